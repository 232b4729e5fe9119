/*
 * ButterKnife binding for CouponExplanationActivity: looks up the top bar, text views and claim
 * button by id and assigns them to the activity's fields. It also routes clicks on the claim
 * button to onViewClicked. unbind clears the fields and detaches that listener.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class CouponExplanationActivity_ViewBinding implements Unbinder {
  private CouponExplanationActivity target;

  /**
   * Keeps the button that carries the click listener, so unbind can remove the listener after the
   * activity's field has been cleared.
   */
  private View tvLingquView;

  public CouponExplanationActivity_ViewBinding(CouponExplanationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponExplanationActivity_ViewBinding(final CouponExplanationActivity target,
      View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSengyu = Utils.findRequiredViewAsType(source, R.id.tv_sengyu, "field 'tvSengyu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is first looked up untyped and then cast, because the same View reference also
    // receives the listener below.
    view = Utils.findRequiredView(source, R.id.tv_lingqu, "field 'tvLingqu' and method 'onViewClicked'");
    target.tvLingqu = Utils.castView(view, R.id.tv_lingqu, "field 'tvLingqu'", QMUIRoundButton.class);
    tvLingquView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap claims the coupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponExplanationActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvName = null;
    target.tvSengyu = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvLingqu = null;
    target.tvMsg = null;

    // Removing the listener breaks the reference the anonymous listener holds to the activity
    // through target.
    tvLingquView.setOnClickListener(null);
    tvLingquView = null;
  }
}
