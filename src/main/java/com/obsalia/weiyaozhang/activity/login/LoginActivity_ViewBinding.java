/*
 * Wires the login screen's views into LoginActivity's fields and sends clicks on eight of them to
 * the single onViewClicked handler, which has to tell them apart by view id. The constructor looks
 * up each required view under the given root, casts it and stores it on the activity. For each
 * clickable view it also keeps its own reference, so unbind can later detach that view's listener.
 * Construction must happen after the activity's layout is set, and unbind undoes everything once;
 * a second unbind call throws.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view* field holds a view that got a click listener; it is kept here because unbind must
   * clear the listener even after the activity's own fields are nulled.
   */
  private View viewContent;

  private View viewCbXy;

  private View viewTvCode;

  private View viewTvCb;

  private View viewTvSysc;

  private View viewBtLogin;

  private View viewBtRegister;

  private View viewIvDown;

  /**
   * The window's decor view is the search root, so the content layout must already be attached or
   * the lookups below fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", QMUIWindowInsetLayout.class);
    viewContent = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'etPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_xy, "field 'cbXy' and method 'onViewClicked'");
    target.cbXy = Utils.castView(view, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    viewCbXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onViewClicked'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    viewTvCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sysc, "field 'tvSysc' and method 'onViewClicked'");
    target.tvSysc = Utils.castView(view, R.id.tv_sysc, "field 'tvSysc'", TextView.class);
    viewTvSysc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", QMUIRoundButton.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", QMUIRoundButton.class);
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rv_history and tv_phone are bound without listeners, so they have no view* field and unbind
    // only nulls them.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second call fail here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.content = null;
    target.etPasswd = null;
    target.cbXy = null;
    target.tvCode = null;
    target.tvCb = null;
    target.tvSysc = null;
    target.btLogin = null;
    target.btRegister = null;
    target.rv_history = null;
    target.iv_down = null;
    target.tv_phone = null;

    // The listeners are anonymous classes holding the activity, so clearing them drops the
    // reference each view keeps to it.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewCbXy.setOnClickListener(null);
    viewCbXy = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvCb.setOnClickListener(null);
    viewTvCb = null;
    viewTvSysc.setOnClickListener(null);
    viewTvSysc = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
  }
}
