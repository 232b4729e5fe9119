/*
 * Binds a fragment's view fields the same way, and also attaches click handling to three of the
 * views. For ivSm, qllSm and ivGd, the constructor looks up the raw view, casts it into the field
 * and installs a debounced listener that forwards to target.onViewClicked. It also keeps each raw
 * view in its own field. unbind clears the fragment's fields, then detaches those three listeners
 * using the kept views. After that, the views no longer refer back to the fragment.
 */
package com.obsalia.weiyaozhang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.listener.PullToLeftViewGroup;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value makes a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Raw views kept only so unbind can remove the listener that was set on them. The field casts
   * alone would not reach the view if the fragment's field changed.
   */
  private View ivSmView;

  private View qllSmView;

  private View ivGdView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here, so the uncast view can receive the listener. The
    // description mentions the method, so an error for a missing view also names onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_sm, "field 'ivSm' and method 'onViewClicked'");
    target.ivSm = Utils.castView(view, R.id.iv_sm, "field 'ivSm'", ImageView.class);
    ivSmView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its reset runs, so a
    // rapid double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and a single handler on the fragment tells the three
        // sources apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qll_sm, "field 'qllSm' and method 'onViewClicked'");
    target.qllSm = Utils.castView(view, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
    qllSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gd, "field 'ivGd' and method 'onViewClicked'");
    target.ivGd = Utils.castView(view, R.id.iv_gd, "field 'ivGd'", BGABadgeImageView.class);
    ivGdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are fields only, with no listener, so unbind needs no raw references for
    // them.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.rvHm = Utils.findRequiredViewAsType(source, R.id.rv_hm, "field 'rvHm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pull_group_ms = Utils.findRequiredViewAsType(source, R.id.pull_group_ms, "field 'pull_group_ms'", PullToLeftViewGroup.class);
    target.pull_group_medical = Utils.findRequiredViewAsType(source, R.id.pull_group_medical, "field 'pull_group_medical'", PullToLeftViewGroup.class);
    target.rl_ms_more = Utils.findRequiredViewAsType(source, R.id.rl_ms_more, "field 'rl_ms_more'", RelativeLayout.class);
    target.rl_medical_more = Utils.findRequiredViewAsType(source, R.id.rl_medical_more, "field 'rl_medical_more'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
    target.tv_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tv_customer_num'", TextView.class);
    target.tv_online_business = Utils.findRequiredViewAsType(source, R.id.tv_online_business, "field 'tv_online_business'", TextView.class);
    target.tv_online_merchant = Utils.findRequiredViewAsType(source, R.id.tv_online_merchant, "field 'tv_online_merchant'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rv_top_recommend_list = Utils.findRequiredViewAsType(source, R.id.rv_top_recommend_list, "field 'rv_top_recommend_list'", RecyclerView.class);
    target.rv_medical = Utils.findRequiredViewAsType(source, R.id.rv_medical, "field 'rv_medical'", RecyclerView.class);
    target.rv_choice = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rv_choice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSm = null;
    target.qllSm = null;
    target.ivGd = null;
    target.llLayout = null;
    target.banner = null;
    target.rvHm = null;
    target.refreshLayout = null;
    target.pull_group_ms = null;
    target.pull_group_medical = null;
    target.rl_ms_more = null;
    target.rl_medical_more = null;
    target.recycler = null;
    target.tv_sale_num = null;
    target.tv_customer_num = null;
    target.tv_online_business = null;
    target.tv_online_merchant = null;
    target.tv_tips = null;
    target.rv_top_recommend_list = null;
    target.rv_medical = null;
    target.rv_choice = null;

    // Each listener is an anonymous class holding target. Setting it to null breaks the last link
    // from these views back to the fragment. This step relies on the constructor having completed,
    // so that all three fields are non-null.
    ivSmView.setOnClickListener(null);
    ivSmView = null;
    qllSmView.setOnClickListener(null);
    qllSmView = null;
    ivGdView.setOnClickListener(null);
    ivGdView = null;
  }
}
