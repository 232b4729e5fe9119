/*
 * Binds MyDataActivity's eleven views to its fields through ButterKnife's Unbinder contract and
 * routes clicks on ll_head, tv_zhuxiao and ll_ssq to onViewClicked. The constructor looks every
 * view up under the given source view and fails if a required id is absent or has the wrong type.
 * The three clickable views are also kept in fields of their own. unbind clears the activity's
 * fields, detaches those three listeners, and may run only once per binding.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.obsalia.weiyaozhang.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's own field has been
   * nulled.
   */
  private View llHeadView;

  private View tvZhuxiaoView;

  private View llSsqView;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.qivHd = Utils.findRequiredViewAsType(source, R.id.qiv_hd, "field 'qivHd'", QMUIRadiusImageView.class);
    target.llCame = Utils.findRequiredViewAsType(source, R.id.ll_came, "field 'llCame'", LinearLayout.class);
    // Lookup and cast are split so the same view can both fill llHead and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", QMUIRoundFrameLayout.class);
    llHeadView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etYfname = Utils.findRequiredViewAsType(source, R.id.et_yfname, "field 'etYfname'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSsq = Utils.findRequiredViewAsType(source, R.id.tv_ssq, "field 'tvSsq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "field 'tv_zhuxiao' and method 'onViewClicked'");
    target.tv_zhuxiao = Utils.castView(view, R.id.tv_zhuxiao, "field 'tv_zhuxiao'", TextView.class);
    tvZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ssq, "field 'llSsq' and method 'onViewClicked'");
    target.llSsq = Utils.castView(view, R.id.ll_ssq, "field 'llSsq'", LinearLayout.class);
    llSsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.qivHd = null;
    target.llCame = null;
    target.llHead = null;
    target.etName = null;
    target.etYfname = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSsq = null;
    target.tv_zhuxiao = null;
    target.llSsq = null;

    // Listeners are removed after the fields are nulled, using the stored view references that do
    // not depend on the activity.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    tvZhuxiaoView.setOnClickListener(null);
    tvZhuxiaoView = null;
    llSsqView.setOnClickListener(null);
    llSsqView = null;
  }
}
