/*
 * Runs once per fragment view. The constructor looks up each id under source, casts it, and stores
 * it in the fragment's field. For the clickable views it also keeps the view in a private field
 * and attaches a listener that forwards to the fragment. unbind reverses both steps and must come
 * after the constructor, at most once per instance. The private view fields exist only so unbind
 * can reach the listeners again, including the one on ll_ysxy, which the fragment has no field
 * for.
 */
package com.obsalia.weiyaozhang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.obsalia.weiyaozhang.R;

/**
 * Binds MyFragment's views and sends every clickable one to onViewClicked(View). ll_ysxy has a
 * click handler but no field.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks a binding that has
   * already been released.
   */
  private MyFragment target;

  /**
   * Each of these 17 fields holds a view that got a click listener, for unbind to detach; views
   * that are only assigned to fragment fields get no entry here.
   */
  private View viewQivHead;
  private View viewTvBt;
  private View viewLlDfk;
  private View viewLlDfh;
  private View viewLlDsh;
  private View viewLlDpj;
  private View viewLlSh;
  private View viewLlFpzs;
  private View viewLlMyDzgl;
  private View viewLlMySc;
  private View viewLlMyYhq;
  private View viewLlMyMs;
  private View viewLlMyPt;
  private View viewLlMyZzgl;
  private View viewLlAllOrder;
  private View viewLlMyXx;
  private View viewLlYsxy;

  /**
   * Every lookup is a required one, so if the layout under source lacks any of these ids, or has a
   * different widget class there, ButterKnife throws IllegalStateException here, and the message
   * carries the quoted description naming the field or method.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener are found first as plain View so the same object
    // can be cast for the field and kept for the listener; field-only views use
    // findRequiredViewAsType in one step instead.
    view = Utils.findRequiredView(source, R.id.qiv_head, "field 'qivHead' and method 'onViewClicked'");
    target.qivHead = Utils.castView(view, R.id.qiv_head, "field 'qivHead'", QMUIRadiusImageView.class);
    viewQivHead = view;
    // The clicked view is passed on unchanged, so onViewClicked has to tell the views apart by
    // their ids; ButterKnife's debouncing drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    viewTvBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only: no listener is attached, so there is no private view field to clear later.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dfk, "field 'llDfk' and method 'onViewClicked'");
    target.llDfk = Utils.castView(view, R.id.ll_dfk, "field 'llDfk'", LinearLayout.class);
    viewLlDfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dfh, "field 'llDfh' and method 'onViewClicked'");
    target.llDfh = Utils.castView(view, R.id.ll_dfh, "field 'llDfh'", LinearLayout.class);
    viewLlDfh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "field 'llDsh' and method 'onViewClicked'");
    target.llDsh = Utils.castView(view, R.id.ll_dsh, "field 'llDsh'", LinearLayout.class);
    viewLlDsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dpj, "field 'llDpj' and method 'onViewClicked'");
    target.llDpj = Utils.castView(view, R.id.ll_dpj, "field 'llDpj'", LinearLayout.class);
    viewLlDpj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sh, "field 'llSh' and method 'onViewClicked'");
    target.llSh = Utils.castView(view, R.id.ll_sh, "field 'llSh'", LinearLayout.class);
    viewLlSh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fpzs, "field 'll_fpzs' and method 'onViewClicked'");
    target.ll_fpzs = Utils.castView(view, R.id.ll_fpzs, "field 'll_fpzs'", LinearLayout.class);
    viewLlFpzs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These badge and text views are only assigned to fields; clicks on them are not forwarded.
    target.bivSh = Utils.findRequiredViewAsType(source, R.id.biv_sh, "field 'bivSh'", BGABadgeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_dzgl, "field 'llMyDzgl' and method 'onViewClicked'");
    target.llMyDzgl = Utils.castView(view, R.id.ll_my_dzgl, "field 'llMyDzgl'", LinearLayout.class);
    viewLlMyDzgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sc, "field 'llMySc' and method 'onViewClicked'");
    target.llMySc = Utils.castView(view, R.id.ll_my_sc, "field 'llMySc'", LinearLayout.class);
    viewLlMySc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_yhq, "field 'llMyYhq' and method 'onViewClicked'");
    target.llMyYhq = Utils.castView(view, R.id.ll_my_yhq, "field 'llMyYhq'", LinearLayout.class);
    viewLlMyYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_ms, "field 'llMyMs' and method 'onViewClicked'");
    target.llMyMs = Utils.castView(view, R.id.ll_my_ms, "field 'llMyMs'", LinearLayout.class);
    viewLlMyMs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pt, "field 'llMyPt' and method 'onViewClicked'");
    target.llMyPt = Utils.castView(view, R.id.ll_my_pt, "field 'llMyPt'", LinearLayout.class);
    viewLlMyPt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_zzgl, "field 'llMyZzgl' and method 'onViewClicked'");
    target.llMyZzgl = Utils.castView(view, R.id.ll_my_zzgl, "field 'llMyZzgl'", LinearLayout.class);
    viewLlMyZzgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    viewLlAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bivDfk = Utils.findRequiredViewAsType(source, R.id.biv_dfk, "field 'bivDfk'", BGABadgeImageView.class);
    target.bivDsh = Utils.findRequiredViewAsType(source, R.id.biv_dsh, "field 'bivDsh'", BGABadgeImageView.class);
    target.bivDfh = Utils.findRequiredViewAsType(source, R.id.biv_dfh, "field 'bivDfh'", BGABadgeImageView.class);
    target.bivDpj = Utils.findRequiredViewAsType(source, R.id.biv_dpj, "field 'bivDpj'", BGABadgeImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_xx, "field 'llMyXx' and method 'onViewClicked'");
    target.llMyXx = Utils.castView(view, R.id.ll_my_xx, "field 'llMyXx'", LinearLayout.class);
    viewLlMyXx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bivMsg = Utils.findRequiredViewAsType(source, R.id.biv_msg, "field 'bivMsg'", BGABadgeImageView.class);
    // Looked up without a cast, and nothing is written to the fragment, so unbind has only this
    // listener to remove.
    view = Utils.findRequiredView(source, R.id.ll_ysxy, "method 'onViewClicked'");
    viewLlYsxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call it when the fragment's view goes away; afterwards the fragment's bound fields are all
   * null until a new binding is made.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call fails loudly rather than doing nothing, because this.target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field written by the constructor means the fragment no longer refers to views
    // from the released layout; code that reads them after this sees null.
    target.qivHead = null;
    target.tvBt = null;
    target.ll_layout = null;
    target.llDfk = null;
    target.llDfh = null;
    target.llDsh = null;
    target.llDpj = null;
    target.llSh = null;
    target.ll_fpzs = null;
    target.bivSh = null;
    target.tvName = null;
    target.tvUser = null;
    target.llMyDzgl = null;
    target.llMySc = null;
    target.llMyYhq = null;
    target.llMyMs = null;
    target.llMyPt = null;
    target.llMyZzgl = null;
    target.llAllOrder = null;
    target.bivDfk = null;
    target.bivDsh = null;
    target.bivDfh = null;
    target.bivDpj = null;
    target.llMyXx = null;
    target.bivMsg = null;

    // Each listener is an anonymous class that captures target, so removing it drops the view's
    // reference back to the fragment; the private references are then nulled too.
    viewQivHead.setOnClickListener(null);
    viewQivHead = null;
    viewTvBt.setOnClickListener(null);
    viewTvBt = null;
    viewLlDfk.setOnClickListener(null);
    viewLlDfk = null;
    viewLlDfh.setOnClickListener(null);
    viewLlDfh = null;
    viewLlDsh.setOnClickListener(null);
    viewLlDsh = null;
    viewLlDpj.setOnClickListener(null);
    viewLlDpj = null;
    viewLlSh.setOnClickListener(null);
    viewLlSh = null;
    viewLlFpzs.setOnClickListener(null);
    viewLlFpzs = null;
    viewLlMyDzgl.setOnClickListener(null);
    viewLlMyDzgl = null;
    viewLlMySc.setOnClickListener(null);
    viewLlMySc = null;
    viewLlMyYhq.setOnClickListener(null);
    viewLlMyYhq = null;
    viewLlMyMs.setOnClickListener(null);
    viewLlMyMs = null;
    viewLlMyPt.setOnClickListener(null);
    viewLlMyPt = null;
    viewLlMyZzgl.setOnClickListener(null);
    viewLlMyZzgl = null;
    viewLlAllOrder.setOnClickListener(null);
    viewLlAllOrder = null;
    viewLlMyXx.setOnClickListener(null);
    viewLlMyXx = null;
    viewLlYsxy.setOnClickListener(null);
    viewLlYsxy = null;
  }
}
