/*
 * Binds the four rating-filter radio buttons, the list and the refresh layout of a
 * PinTuanEvaluationFragment under a given root view, and sends clicks on the four buttons to its
 * onViewClicked. Each button is also kept in a field here so unbind can remove its listener.
 * unbind clears the fragment's fields and these, and a second call throws.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class PinTuanEvaluationFragment_ViewBinding implements Unbinder {
  private PinTuanEvaluationFragment target;

  private View rbAllView;

  private View rbHaopinView;

  private View rbZongpinView;

  private View rbCapingView;

  /**
   * There is no one-argument constructor; the caller passes the view to search in as source.
   */
  public PinTuanEvaluationFragment_ViewBinding(final PinTuanEvaluationFragment target, View source) {
    this.target = target;

    View view;
    // All four buttons share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_haopin, "field 'rbHaopin' and method 'onViewClicked'");
    target.rbHaopin = Utils.castView(view, R.id.rb_haopin, "field 'rbHaopin'", RadioButton.class);
    rbHaopinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zongpin, "field 'rbZongpin' and method 'onViewClicked'");
    target.rbZongpin = Utils.castView(view, R.id.rb_zongpin, "field 'rbZongpin'", RadioButton.class);
    rbZongpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_caping, "field 'rbCaping' and method 'onViewClicked'");
    target.rbCaping = Utils.castView(view, R.id.rb_caping, "field 'rbCaping'", RadioButton.class);
    rbCapingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler and refreshLayout have no listeners, so unbind only nulls their fields.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be nulled before the fragment's fields are
    // cleared; a repeated call then hits the null check.
    PinTuanEvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAll = null;
    target.rbHaopin = null;
    target.rbZongpin = null;
    target.rbCaping = null;
    target.recycler = null;
    target.refreshLayout = null;

    // Removing each listener releases the anonymous listener that captures the fragment.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbHaopinView.setOnClickListener(null);
    rbHaopinView = null;
    rbZongpinView.setOnClickListener(null);
    rbZongpinView = null;
    rbCapingView.setOnClickListener(null);
    rbCapingView = null;
  }
}
