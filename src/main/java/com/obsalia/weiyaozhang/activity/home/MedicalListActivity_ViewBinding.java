/*
 * Fills MedicalListActivity's four view fields by looking each id up in a root view, which
 * defaults to the window's decor view, and checks each one against its expected class. unbind sets
 * those fields and the target to null, so a second call throws IllegalStateException.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class MedicalListActivity_ViewBinding implements Unbinder {
  private MedicalListActivity target;

  public MedicalListActivity_ViewBinding(MedicalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalListActivity_ViewBinding(MedicalListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the message names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MedicalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tabSegment = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
