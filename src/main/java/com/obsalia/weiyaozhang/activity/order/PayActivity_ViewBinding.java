/*
 * Binds PayActivity's top bar, the three channel radio buttons and the pay text from a root view.
 * A click on any of the last four goes to onViewClicked with the clicked view, and the activity
 * tells them apart by id. The four clickable views are also kept here so unbind can detach their
 * listeners; unbind clears every field and throws if it is called twice.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View rbZfbView;

  private View rbWxView;

  private View rbYlView;

  private View tvPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    // With only the activity given, its window decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // Each clickable view is looked up once, cast to its field's type and stored; a missing id or
    // a wrong type throws at bind time, naming the field.
    view = Utils.findRequiredView(source, R.id.rb_zfb, "field 'rbZfb' and method 'onViewClicked'");
    target.rbZfb = Utils.castView(view, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    rbZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx, "field 'rbWx' and method 'onViewClicked'");
    target.rbWx = Utils.castView(view, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    rbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yl, "field 'rbYl' and method 'onViewClicked'");
    target.rbYl = Utils.castView(view, R.id.rb_yl, "field 'rbYl'", RadioButton.class);
    rbYlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // Debouncing means a fast double tap on pay calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rbZfb = null;
    target.rbWx = null;
    target.rbYl = null;
    target.tvPay = null;

    // Each listener is cleared so the views stop referencing the activity once it is unbound.
    rbZfbView.setOnClickListener(null);
    rbZfbView = null;
    rbWxView.setOnClickListener(null);
    rbWxView = null;
    rbYlView.setOnClickListener(null);
    rbYlView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
