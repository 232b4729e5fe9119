/*
 * Binds the registration form's nine views onto RegisterActivity and sends clicks on the region
 * text, the locate icon and the next button to onViewClicked. The constructor finds and casts each
 * required view under the given root. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind nulls every bound field and listener, and throws if the bindings
 * are already cleared.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvSsq;

  private View viewIvDw;

  private View viewTvBt;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the decor view as the root means the activity must have set its layout before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes these lookups throw, with the quoted field named in
    // the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etYfmc = Utils.findRequiredViewAsType(source, R.id.et_yfmc, "field 'etYfmc'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etTgm = Utils.findRequiredViewAsType(source, R.id.et_tgm, "field 'etTgm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ssq, "field 'tvSsq' and method 'onViewClicked'");
    target.tvSsq = Utils.castView(view, R.id.tv_ssq, "field 'tvSsq'", TextView.class);
    viewTvSsq = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on the next button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dw, "field 'ivDw' and method 'onViewClicked'");
    target.ivDw = Utils.castView(view, R.id.iv_dw, "field 'ivDw'", ImageView.class);
    viewIvDw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    viewTvBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etYfmc = null;
    target.etPhone = null;
    target.etTgm = null;
    target.tvSsq = null;
    target.etAddress = null;
    target.ivDw = null;
    target.spType = null;
    target.tvBt = null;

    // Clearing the listeners removes the anonymous classes' hold on the activity.
    viewTvSsq.setOnClickListener(null);
    viewTvSsq = null;
    viewIvDw.setOnClickListener(null);
    viewIvDw = null;
    viewTvBt.setOnClickListener(null);
    viewTvBt = null;
  }
}
