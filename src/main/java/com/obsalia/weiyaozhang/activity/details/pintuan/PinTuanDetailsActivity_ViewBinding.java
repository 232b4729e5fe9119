/*
 * Wires the views of the PinTuanDetailsActivity layout into the activity's fields and sends clicks
 * on five of them to its onViewClicked method, then undoes that in unbind. The constructor finds
 * each view by id under the source view, casts it to the field's type and stores it on the target.
 * Clickable views also get a DebouncingOnClickListener and are kept in this object's own fields so
 * unbind can remove the listener later. unbind works once: a second call throws because target is
 * already null.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;

public class PinTuanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks the bindings as already
   * released.
   */
  private PinTuanDetailsActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other four View fields below
   * serve the same purpose.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvKefuView;

  private View tvAddCartView;

  private View tvLjgmView;

  public PinTuanDetailsActivity_ViewBinding(PinTuanDetailsActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PinTuanDetailsActivity_ViewBinding(final PinTuanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if no view with this id exists under source; the text names the field
    // and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tab1 gets no listener, so unbind only has to null its field.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljgm, "field 'tvLjgm' and method 'onViewClicked'");
    target.tvLjgm = Utils.castView(view, R.id.tv_ljgm, "field 'tvLjgm'", TextView.class);
    tvLjgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first while the activity's fields are still
    // cleared through it; that order is what makes a second call fail the null check.
    PinTuanDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tab1 = null;
    target.ivShare = null;
    target.llLayout = null;
    target.content = null;
    target.tvKefu = null;
    target.tvAddCart = null;
    target.tvLjgm = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvLjgmView.setOnClickListener(null);
    tvLjgmView = null;
  }
}
