/*
 * Binds SearchMerchantActivity's top bar, search box, list, refresh layout and search button, and
 * routes clicks on that button to the activity's onClick. The button view is kept in its own field
 * so that unbind can detach the listener after the activity's references are cleared. unbind must
 * run at most once.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class SearchMerchantActivity_ViewBinding implements Unbinder {
  private SearchMerchantActivity target;

  /**
   * Kept beside the target because unbind removes the click listener from this view.
   */
  private View qrbtssView;

  public SearchMerchantActivity_ViewBinding(SearchMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMerchantActivity_ViewBinding(final SearchMerchantActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up untyped first, so the same view serves both as the cast field and as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.qrbtss, "field 'qrbtss' and method 'onClick'");
    target.qrbtss = Utils.castView(view, R.id.qrbtss, "field 'qrbtss'", QMUIRoundButton.class);
    qrbtssView = view;
    // The debouncing listener drops taps that arrive too close together, so one press triggers one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etSearch = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.qrbtss = null;

    // Removing the listener drops its captured reference to the target.
    qrbtssView.setOnClickListener(null);
    qrbtssView = null;
  }
}
