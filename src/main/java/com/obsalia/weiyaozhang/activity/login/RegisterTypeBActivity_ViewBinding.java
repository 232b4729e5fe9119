/*
 * Binds the registration activity's views to its fields and routes their clicks to one handler,
 * then undoes all of it on request. The constructor looks each view up by id under a root view,
 * casts it to the field's type and stores it on the activity. Of these, 21 views also get a
 * debouncing click listener that forwards to the activity's onViewClicked, which tells them apart
 * by id. The same 21 views are kept in this object's own fields so that unbind can detach their
 * listeners after clearing the activity's fields. unbind may run once per binding, and the target
 * reference doubles as the bound flag.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class RegisterTypeBActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. The constructor sets it and unbind nulls it, so a null value
   * means the binding has been cleared and a second unbind call throws.
   */
  private RegisterTypeBActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can still remove that listener
   * after the activity's own fields are nulled. topbar and tvDate have no entry here because no
   * listener is attached to them.
   */
  private View ivDateView;
  private View ivYyzzView;
  private View ivQygsView;
  private View ivYpjyxkzView;
  private View ivYpjyzlglView;
  private View ivKhxkzView;
  private View ivKpxxView;
  private View ivZlbzxysView;
  private View ivCgryzmView;
  private View ivCgryfmView;
  private View ivByzView;
  private View ivFrwtsView;
  private View ivShrzmView;
  private View ivShrfmView;
  private View ivYzymView;
  private View ivYbnsrzmView;
  private View ivZltxdcbView;
  private View tvBtView;
  private View cbXyView;
  private View tvCbView;
  private View tvSyscView;

  /**
   * Uses the window's decor view as the search root, so every id must be found in the activity's
   * current content. Call it after the layout is set, or the required lookups throw.
   */
  public RegisterTypeBActivity_ViewBinding(RegisterTypeBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for all lookups. Each required lookup throws IllegalStateException with the
   * quoted description when the id is missing, and castView throws when the view has another type.
   * A layout change that drops or retypes any of these ids therefore makes binding fail at once
   * rather than leave a null field.
   */
  public RegisterTypeBActivity_ViewBinding(final RegisterTypeBActivity target, View source) {
    this.target = target;

    // topbar and tvDate are only assigned, and no click handling is wired for them.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the activity
    // field, saved in the matching field here, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run once after a click, so a fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view, so the
        // activity must switch on v.getId(). A new clickable id needs a case there as well as a
        // block here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
    target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    ivYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qygs, "field 'ivQygs' and method 'onViewClicked'");
    target.ivQygs = Utils.castView(view, R.id.iv_qygs, "field 'ivQygs'", ImageView.class);
    ivQygsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ypjyxkz, "field 'ivYpjyxkz' and method 'onViewClicked'");
    target.ivYpjyxkz = Utils.castView(view, R.id.iv_ypjyxkz, "field 'ivYpjyxkz'", ImageView.class);
    ivYpjyxkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ypjyzlgl, "field 'ivYpjyzlgl' and method 'onViewClicked'");
    target.ivYpjyzlgl = Utils.castView(view, R.id.iv_ypjyzlgl, "field 'ivYpjyzlgl'", ImageView.class);
    ivYpjyzlglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_khxkz, "field 'ivKhxkz' and method 'onViewClicked'");
    target.ivKhxkz = Utils.castView(view, R.id.iv_khxkz, "field 'ivKhxkz'", ImageView.class);
    ivKhxkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kpxx, "field 'ivKpxx' and method 'onViewClicked'");
    target.ivKpxx = Utils.castView(view, R.id.iv_kpxx, "field 'ivKpxx'", ImageView.class);
    ivKpxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zlbzxys, "field 'ivZlbzxys' and method 'onViewClicked'");
    target.ivZlbzxys = Utils.castView(view, R.id.iv_zlbzxys, "field 'ivZlbzxys'", ImageView.class);
    ivZlbzxysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cgryzm, "field 'ivCgryzm' and method 'onViewClicked'");
    target.ivCgryzm = Utils.castView(view, R.id.iv_cgryzm, "field 'ivCgryzm'", ImageView.class);
    ivCgryzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cgryfm, "field 'ivCgryfm' and method 'onViewClicked'");
    target.ivCgryfm = Utils.castView(view, R.id.iv_cgryfm, "field 'ivCgryfm'", ImageView.class);
    ivCgryfmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_byz, "field 'ivByz' and method 'onViewClicked'");
    target.ivByz = Utils.castView(view, R.id.iv_byz, "field 'ivByz'", ImageView.class);
    ivByzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frwts, "field 'ivFrwts' and method 'onViewClicked'");
    target.ivFrwts = Utils.castView(view, R.id.iv_frwts, "field 'ivFrwts'", ImageView.class);
    ivFrwtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shrzm, "field 'ivShrzm' and method 'onViewClicked'");
    target.ivShrzm = Utils.castView(view, R.id.iv_shrzm, "field 'ivShrzm'", ImageView.class);
    ivShrzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shrfm, "field 'ivShrfm' and method 'onViewClicked'");
    target.ivShrfm = Utils.castView(view, R.id.iv_shrfm, "field 'ivShrfm'", ImageView.class);
    ivShrfmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yzym, "field 'ivYzym' and method 'onViewClicked'");
    target.ivYzym = Utils.castView(view, R.id.iv_yzym, "field 'ivYzym'", ImageView.class);
    ivYzymView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ybnsrzm, "field 'ivYbnsrzm' and method 'onViewClicked'");
    target.ivYbnsrzm = Utils.castView(view, R.id.iv_ybnsrzm, "field 'ivYbnsrzm'", ImageView.class);
    ivYbnsrzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zltxdcb, "field 'ivZltxdcb' and method 'onViewClicked'");
    target.ivZltxdcb = Utils.castView(view, R.id.iv_zltxdcb, "field 'ivZltxdcb'", ImageView.class);
    ivZltxdcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets a plain click listener, not a checked-change listener, so each tap on it
    // also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_xy, "field 'cbXy' and method 'onViewClicked'");
    target.cbXy = Utils.castView(view, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
    cbXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cb, "field 'tvCb' and method 'onViewClicked'");
    target.tvCb = Utils.castView(view, R.id.tv_cb, "field 'tvCb'", TextView.class);
    tvCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sysc, "field 'tvSysc' and method 'onViewClicked'");
    target.tvSysc = Utils.castView(view, R.id.tv_sysc, "field 'tvSysc'", TextView.class);
    tvSyscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled before the clean-up, so a
    // repeated call hits the null check and throws instead of running twice.
    RegisterTypeBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, and code that reads
    // these fields after unbind sees null.
    target.topbar = null;
    target.tvDate = null;
    target.ivDate = null;
    target.ivYyzz = null;
    target.ivQygs = null;
    target.ivYpjyxkz = null;
    target.ivYpjyzlgl = null;
    target.ivKhxkz = null;
    target.ivKpxx = null;
    target.ivZlbzxys = null;
    target.ivCgryzm = null;
    target.ivCgryfm = null;
    target.ivByz = null;
    target.ivFrwts = null;
    target.ivShrzm = null;
    target.ivShrfm = null;
    target.ivYzym = null;
    target.ivYbnsrzm = null;
    target.ivZltxdcb = null;
    target.tvBt = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvSysc = null;

    // Removing each listener breaks the link from the view back to the activity, because the
    // anonymous listener classes capture target.
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    ivYyzzView.setOnClickListener(null);
    ivYyzzView = null;
    ivQygsView.setOnClickListener(null);
    ivQygsView = null;
    ivYpjyxkzView.setOnClickListener(null);
    ivYpjyxkzView = null;
    ivYpjyzlglView.setOnClickListener(null);
    ivYpjyzlglView = null;
    ivKhxkzView.setOnClickListener(null);
    ivKhxkzView = null;
    ivKpxxView.setOnClickListener(null);
    ivKpxxView = null;
    ivZlbzxysView.setOnClickListener(null);
    ivZlbzxysView = null;
    ivCgryzmView.setOnClickListener(null);
    ivCgryzmView = null;
    ivCgryfmView.setOnClickListener(null);
    ivCgryfmView = null;
    ivByzView.setOnClickListener(null);
    ivByzView = null;
    ivFrwtsView.setOnClickListener(null);
    ivFrwtsView = null;
    ivShrzmView.setOnClickListener(null);
    ivShrzmView = null;
    ivShrfmView.setOnClickListener(null);
    ivShrfmView = null;
    ivYzymView.setOnClickListener(null);
    ivYzymView = null;
    ivYbnsrzmView.setOnClickListener(null);
    ivYbnsrzmView = null;
    ivZltxdcbView.setOnClickListener(null);
    ivZltxdcbView = null;
    tvBtView.setOnClickListener(null);
    tvBtView = null;
    cbXyView.setOnClickListener(null);
    cbXyView = null;
    tvCbView.setOnClickListener(null);
    tvCbView = null;
    tvSyscView.setOnClickListener(null);
    tvSyscView = null;
  }
}
