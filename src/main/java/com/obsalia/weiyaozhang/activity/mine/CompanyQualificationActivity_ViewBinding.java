/*
 * ButterKnife binding for CompanyQualificationActivity: looks up the top bar and the two
 * RecyclerViews by id, assigns them to the activity's fields, and clears them again on unbind.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class CompanyQualificationActivity_ViewBinding implements Unbinder {
  private CompanyQualificationActivity target;

  public CompanyQualificationActivity_ViewBinding(CompanyQualificationActivity target) {
    // The activity's decor view serves as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyQualificationActivity_ViewBinding(CompanyQualificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.rv_phone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rv_phone'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyQualificationActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
    target.rv_phone = null;
  }
}
