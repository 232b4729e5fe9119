/*
 * Connects CouponAreaActivity's four view fields to its layout and routes clicks on tv_sx to the
 * activity's onViewClicked. unbind reverses both: it nulls the fields and detaches the click
 * listener. A binding can be unbound only once.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;

public class CouponAreaActivity_ViewBinding implements Unbinder {
  private CouponAreaActivity target;

  /**
   * The clicked view is kept so unbind can remove its listener after the activity's tvSx field has
   * already been nulled.
   */
  private View tvSxView;

  public CouponAreaActivity_ViewBinding(CouponAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponAreaActivity_ViewBinding(final CouponAreaActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The plain view lookup is needed because the same view is used for both the field and the
    // click listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tvSx' and method 'onViewClicked'");
    target.tvSx = Utils.castView(view, R.id.tv_sx, "field 'tvSx'", TextView.class);
    tvSxView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvSx = null;
    target.tabSegment = null;
    target.recycler = null;

    // Removing the listener stops the view from holding the anonymous listener, which holds the
    // activity, after the bindings are cleared.
    tvSxView.setOnClickListener(null);
    tvSxView = null;
  }
}
