/*
 * Connects the activity's topbar, recycler and refreshLayout fields to their views by id, failing
 * with the field's name if a view is missing or of the wrong type. unbind nulls those fields and
 * may be called only once.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class PinTuanListActivity_ViewBinding implements Unbinder {
  private PinTuanListActivity target;

  public PinTuanListActivity_ViewBinding(PinTuanListActivity target) {
    // The window's decor view is used as the root, so all three ids must exist in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PinTuanListActivity_ViewBinding(PinTuanListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PinTuanListActivity target = this.target;
    // target is cleared on the first call, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
