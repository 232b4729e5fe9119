/*
 * Binds OrderEvaluationActivity's topbar, recycler and qrbt views from a root view and sends qrbt
 * clicks to onViewClicked. The one-argument constructor uses the activity's window decor view as
 * that root, and unbind undoes the binding and may run only once.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  private OrderEvaluationActivity target;

  private View qrbtView;

  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // A missing id throws here at bind time, with the quoted field name in the message, instead of
    // failing later on use.
    view = Utils.findRequiredView(source, R.id.qrbt, "field 'qrbt' and method 'onViewClicked'");
    target.qrbt = Utils.castView(view, R.id.qrbt, "field 'qrbt'", QMUIRoundButton.class);
    qrbtView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recycler = null;
    target.qrbt = null;

    // Removing the listener stops the button from holding a reference to the activity.
    qrbtView.setOnClickListener(null);
    qrbtView = null;
  }
}
