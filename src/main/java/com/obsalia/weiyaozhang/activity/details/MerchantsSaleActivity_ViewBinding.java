/*
 * Binds the five annotated view fields of MerchantsSaleActivity by resource id, then clears them
 * again on unbind.
 */
package com.obsalia.weiyaozhang.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class MerchantsSaleActivity_ViewBinding implements Unbinder {
  private MerchantsSaleActivity target;

  public MerchantsSaleActivity_ViewBinding(MerchantsSaleActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantsSaleActivity_ViewBinding(MerchantsSaleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is of another type, so the
    // layout must contain all five.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MerchantsSaleActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvSx = null;
    target.tabSegment = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
