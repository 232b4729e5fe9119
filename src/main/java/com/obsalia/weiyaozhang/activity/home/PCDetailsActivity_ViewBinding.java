/*
 * ButterKnife binding for PCDetailsActivity: it looks up each annotated view by id, checks its
 * type and stores it in the activity's fields, and unbind clears them again.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;

public class PCDetailsActivity_ViewBinding implements Unbinder {
  private PCDetailsActivity target;

  @UiThread
  public PCDetailsActivity_ViewBinding(PCDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups need the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PCDetailsActivity_ViewBinding(PCDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has the wrong view
    // type, naming the field in its error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvName = null;
    target.tvSales = null;
    target.tvMsg = null;
    target.image = null;
    target.tabSegment = null;
    target.recycler = null;
  }
}
