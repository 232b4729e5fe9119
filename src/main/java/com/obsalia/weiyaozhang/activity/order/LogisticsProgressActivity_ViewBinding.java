/*
 * Connects LogisticsProgressActivity's view fields to views in its layout and wires a tap on tv_cp
 * to onViewClicked. The one-argument constructor searches the window's decor view. unbind clears
 * each field and the listener, and may run only once per binding.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class LogisticsProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means unbind has already run.
   */
  private LogisticsProgressActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View tvCpClickView;

  public LogisticsProgressActivity_ViewBinding(LogisticsProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsProgressActivity_ViewBinding(final LogisticsProgressActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvYdh = Utils.findRequiredViewAsType(source, R.id.tv_ydh, "field 'tvYdh'", TextView.class);
    // Found once and then cast, so the same view serves as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_cp, "field 'tvCp' and method 'onViewClicked'");
    target.tvCp = Utils.castView(view, R.id.tv_cp, "field 'tvCp'", TextView.class);
    tvCpClickView = view;
    // Forwards a tap to onViewClicked, ignoring taps that follow too closely on one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.qrbtp = Utils.findRequiredViewAsType(source, R.id.qrbtp, "field 'qrbtp'", QMUIRoundButton.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsProgressActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvYdh = null;
    target.tvCp = null;
    target.qrbtp = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.recycler = null;
    target.tvMsg = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // class.
    tvCpClickView.setOnClickListener(null);
    tvCpClickView = null;
  }
}
