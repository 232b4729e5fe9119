/*
 * Connects SpikeEvaluationFragment to its layout. The constructor finds each required view in
 * source, casts it to the field's type and assigns it. For the four radio buttons it also keeps
 * the view and installs a debouncing click listener that forwards to onViewClicked. unbind
 * reverses this by clearing the fragment's view fields and removing those listeners, and it may
 * run once per binding.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class SpikeEvaluationFragment_ViewBinding implements Unbinder {
  private SpikeEvaluationFragment target;

  /**
   * The four click views are kept so unbind can detach their listeners.
   */
  private View allClickView;

  private View haopinClickView;

  private View zongpinClickView;

  private View capingClickView;

  public SpikeEvaluationFragment_ViewBinding(final SpikeEvaluationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    allClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_haopin, "field 'rbHaopin' and method 'onViewClicked'");
    target.rbHaopin = Utils.castView(view, R.id.rb_haopin, "field 'rbHaopin'", RadioButton.class);
    haopinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_zongpin, "field 'rbZongpin' and method 'onViewClicked'");
    target.rbZongpin = Utils.castView(view, R.id.rb_zongpin, "field 'rbZongpin'", RadioButton.class);
    zongpinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_caping, "field 'rbCaping' and method 'onViewClicked'");
    target.rbCaping = Utils.castView(view, R.id.rb_caping, "field 'rbCaping'", RadioButton.class);
    capingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so only the field is set.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpikeEvaluationFragment target = this.target;
    // A second unbind fails here instead of repeating work on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAll = null;
    target.rbHaopin = null;
    target.rbZongpin = null;
    target.rbCaping = null;
    target.recycler = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the fragment that those listeners
    // hold.
    allClickView.setOnClickListener(null);
    allClickView = null;
    haopinClickView.setOnClickListener(null);
    haopinClickView = null;
    zongpinClickView.setOnClickListener(null);
    zongpinClickView = null;
    capingClickView.setOnClickListener(null);
    capingClickView = null;
  }
}
