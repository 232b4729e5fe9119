package com.obsalia.weiyaozhang.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

/**
 * Binds the four views of BKZQActivity and clears them on unbind.
 */
public class BKZQActivity_ViewBinding implements Unbinder {
  private BKZQActivity target;

  public BKZQActivity_ViewBinding(BKZQActivity target) {
    // Looks up views from the window's decor view, so call this only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BKZQActivity_ViewBinding(BKZQActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or of another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BKZQActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tabSegment = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
