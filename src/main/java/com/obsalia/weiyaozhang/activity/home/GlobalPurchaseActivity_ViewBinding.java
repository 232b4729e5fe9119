/*
 * Binds GlobalPurchaseActivity's views. The constructor finds each bound id under the source view,
 * stores it in the activity's field, and puts a debounced listener on qll_sm that calls
 * onViewClicked. unbind nulls those fields, removes that listener, and throws if it is called a
 * second time.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;

public class GlobalPurchaseActivity_ViewBinding implements Unbinder {
  private GlobalPurchaseActivity target;

  private View qllSmView;

  @UiThread
  public GlobalPurchaseActivity_ViewBinding(GlobalPurchaseActivity target) {
    // Uses the window's decor view as the root so every id in the activity's layout can be found.
    // The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalPurchaseActivity_ViewBinding(final GlobalPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // This view is kept in qllSmView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.qll_sm, "field 'qllSm' and method 'onViewClicked'");
    target.qllSm = Utils.castView(view, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
    qllSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvType1 = Utils.findRequiredViewAsType(source, R.id.rv_type1, "field 'rvType1'", RecyclerView.class);
    target.rvType2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rvType2'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalPurchaseActivity target = this.target;
    // target was nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.qllSm = null;
    target.rvType1 = null;
    target.rvType2 = null;
    target.tv_search = null;

    // The anonymous listener holds the activity through target, so removing it drops that
    // reference.
    qllSmView.setOnClickListener(null);
    qllSmView = null;
  }
}
