/*
 * Connects RegisterTypeActivity's annotated fields and click method to its views, the way
 * ButterKnife does. The constructor looks up each view by id, fails if one is missing or of the
 * wrong type, writes it into the activity's field and, for clickable ids, keeps a reference and
 * installs a debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls
 * the activity's fields, detaches each listener and drops the references, and may run only once
 * per instance.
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

public class RegisterTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and relies on that null to detect a second call.
   */
  private RegisterTypeActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener; topbar and tvDate
   * have none because they take no clicks.
   */
  private View ivDateView;
  private View ivYyzzView;
  private View ivQygsView;
  private View ivYpjyxkzView;
  private View ivYpjyzlglView;
  private View ivKpxxView;
  private View ivZlbzxysView;
  private View ivCgrzView;
  private View ivCgrfView;
  private View ivByzView;
  private View ivFrwtsView;
  private View ivShzView;
  private View ivShfView;
  private View tvBtView;
  private View cbXyView;
  private View tvCbView;
  private View tvSyscView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs.
   */
  public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each block finds a required view by id, casts it into the activity's field, keeps it and
   * attaches a click listener; the description strings name the field and method in the error
   * thrown when an id is missing or the view has another type.
   */
  public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if it is of another type.
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable runs on
    // the main thread; the flag is shared by all such listeners, so quick taps on two different
    // slots yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same find, cast, keep and listen steps repeat for each image slot; every listener passes
    // the clicked view, and onViewClicked tells slots apart by its id.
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
    view = Utils.findRequiredView(source, R.id.iv_cgrz, "field 'ivCgrz' and method 'onViewClicked'");
    target.ivCgrz = Utils.castView(view, R.id.iv_cgrz, "field 'ivCgrz'", ImageView.class);
    ivCgrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cgrf, "field 'ivCgrf' and method 'onViewClicked'");
    target.ivCgrf = Utils.castView(view, R.id.iv_cgrf, "field 'ivCgrf'", ImageView.class);
    ivCgrfView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_shz, "field 'ivShz' and method 'onViewClicked'");
    target.ivShz = Utils.castView(view, R.id.iv_shz, "field 'ivShz'", ImageView.class);
    ivShzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shf, "field 'ivShf' and method 'onViewClicked'");
    target.ivShf = Utils.castView(view, R.id.iv_shf, "field 'ivShf'", ImageView.class);
    ivShfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topbar and tvDate are only looked up and cast, with no listener and no kept reference.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tvBt's listener reaches the branch of onViewClicked that checks the agreement box and calls
    // register.
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cbXy also forwards clicks to onViewClicked, which runs after the checkbox has toggled
    // itself.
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
    // Last binding; once the constructor returns, every bound field of the activity is non-null
    // until unbind.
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
    RegisterTypeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Nulls the activity's view fields; the activity reads null from any of them after this.
    target.ivDate = null;
    target.ivYyzz = null;
    target.ivQygs = null;
    target.ivYpjyxkz = null;
    target.ivYpjyzlgl = null;
    target.ivKpxx = null;
    target.ivZlbzxys = null;
    target.ivCgrz = null;
    target.ivCgrf = null;
    target.ivByz = null;
    target.ivFrwts = null;
    target.ivShz = null;
    target.ivShf = null;
    target.topbar = null;
    target.tvDate = null;
    target.tvBt = null;
    target.cbXy = null;
    target.tvCb = null;
    target.tvSysc = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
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
    ivKpxxView.setOnClickListener(null);
    ivKpxxView = null;
    ivZlbzxysView.setOnClickListener(null);
    ivZlbzxysView = null;
    ivCgrzView.setOnClickListener(null);
    ivCgrzView = null;
    ivCgrfView.setOnClickListener(null);
    ivCgrfView = null;
    ivByzView.setOnClickListener(null);
    ivByzView = null;
    ivFrwtsView.setOnClickListener(null);
    ivFrwtsView = null;
    ivShzView.setOnClickListener(null);
    ivShzView = null;
    ivShfView.setOnClickListener(null);
    ivShfView = null;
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
