/*
 * Connects MerchantCouponActivity's top bar and list to its fields, looking them up under the
 * decor view or a given root. unbind nulls those fields again.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class MerchantCouponActivity_ViewBinding implements Unbinder {
  private MerchantCouponActivity target;

  public MerchantCouponActivity_ViewBinding(MerchantCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantCouponActivity_ViewBinding(MerchantCouponActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantCouponActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recycler = null;
  }
}
