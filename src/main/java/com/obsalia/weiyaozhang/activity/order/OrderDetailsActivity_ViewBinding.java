/*
 * Binds OrderDetailsActivity's view fields to views in its layout, from the address and totals
 * texts through the lower sections, and routes taps on qrb1 and qrb2 to onViewClicked. Every id is
 * looked up in the source passed to the two-argument constructor, and the one-argument form uses
 * the decor view. unbind clears every field and both listeners, and throws if the binding was
 * already cleared.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Both clickable views are held so that unbind can remove their listeners.
   */
  private View qrb1ClickView;

  private View qrb2ClickView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires its id, so a missing view fails here rather than later, when it is used.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // qrb1 and qrb2 share one handler, which receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.qrb1, "field 'qrb1' and method 'onViewClicked'");
    target.qrb1 = Utils.castView(view, R.id.qrb1, "field 'qrb1'", QMUIRoundButton.class);
    qrb1ClickView = view;
    // Ignores a tap that follows too closely on one just handled, so a quick double press runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb2, "field 'qrb2' and method 'onViewClicked'");
    target.qrb2 = Utils.castView(view, R.id.qrb2, "field 'qrb2'", QMUIRoundButton.class);
    qrb2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llb = Utils.findRequiredViewAsType(source, R.id.llb, "field 'llb'", LinearLayout.class);
    target.spTk = Utils.findRequiredViewAsType(source, R.id.sp_tk, "field 'spTk'", Spinner.class);
    target.etTkms = Utils.findRequiredViewAsType(source, R.id.et_tkms, "field 'etTkms'", EditText.class);
    target.llSqtk = Utils.findRequiredViewAsType(source, R.id.ll_sqtk, "field 'llSqtk'", LinearLayout.class);
    target.tvTk = Utils.findRequiredViewAsType(source, R.id.tv_tk, "field 'tvTk'", TextView.class);
    target.llTkxx = Utils.findRequiredViewAsType(source, R.id.ll_tkxx, "field 'llTkxx'", LinearLayout.class);
    target.tvFplx = Utils.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
    target.tvFptt = Utils.findRequiredViewAsType(source, R.id.tv_fptt, "field 'tvFptt'", TextView.class);
    target.tvFpsh = Utils.findRequiredViewAsType(source, R.id.tv_fpsh, "field 'tvFpsh'", TextView.class);
    // etKhh through etAddress are bound as TextView, so code using these fields sees them only as
    // TextView.
    target.etKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'etKhh'", TextView.class);
    target.etYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'etYhzh'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.llZp = Utils.findRequiredViewAsType(source, R.id.ll_zp, "field 'llZp'", LinearLayout.class);
    target.llKp = Utils.findRequiredViewAsType(source, R.id.ll_kp, "field 'llKp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvAddress = null;
    target.recycler = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.qrb1 = null;
    target.qrb2 = null;
    target.llb = null;
    target.spTk = null;
    target.etTkms = null;
    target.llSqtk = null;
    target.tvTk = null;
    target.llTkxx = null;
    target.tvFplx = null;
    target.tvFptt = null;
    target.tvFpsh = null;
    target.etKhh = null;
    target.etYhzh = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llZp = null;
    target.llKp = null;

    // The click views are this binding's own fields, so they are still set after target's fields
    // are cleared and can have their listeners removed here.
    qrb1ClickView.setOnClickListener(null);
    qrb1ClickView = null;
    qrb2ClickView.setOnClickListener(null);
    qrb2ClickView = null;
  }
}
