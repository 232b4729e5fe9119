/*
 * Connects the registration screen's views to fields of RegisterTypeCActivity and routes their
 * clicks into it, as a ButterKnife Unbinder. The constructor looks up each view by id under a
 * source view, casts it, stores it on the activity, and for clickable views keeps a private
 * reference and attaches a debouncing listener. unbind reverses this: it clears the activity's
 * fields, then detaches each listener through the kept references. unbind works once per instance;
 * a second call throws.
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

public class RegisterTypeCActivity_ViewBinding implements Unbinder {
    private RegisterTypeCActivity target;

    /**
     * References to each view that got a click listener, kept here so unbind can detach the
     * listeners after the activity's own fields are already null.
     */
    private View viewIvYljgzyxkz;
    private View viewIvYyzz;
    private View viewIvDate;
    private View viewIvCgryzm;
    private View viewIvCgryfm;
    private View viewIvShrzm;
    private View viewIvShrfm;
    private View viewIvWtskpxx;
    private View viewTvBt;
    private View viewCbXy;
    private View viewTvCb;
    private View viewTvSysc;
    private View viewIvQygs;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public RegisterTypeCActivity_ViewBinding(RegisterTypeCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: if an id is missing from the layout, ButterKnife throws and names
     * the field or method in the quoted description string. No view is optional here.
     */
    public RegisterTypeCActivity_ViewBinding(final RegisterTypeCActivity target, View source) {
        this.target = target;

        View view;
        // topbar and tvDate are looked up and cast in one step and get no listener, so they are
        // the only two of the fifteen bound fields with no kept reference.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_yljgzyxkz, "field 'ivYljgzyxkz' and method 'onViewClicked'");
        target.ivYljgzyxkz = Utils.castView(view, R.id.iv_yljgzyxkz, "field 'ivYljgzyxkz'", ImageView.class);
        viewIvYljgzyxkz = view;
        // ButterKnife's debouncing listener drops a further click that arrives before it has
        // re-enabled itself on the main thread, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen clickable views call the same onViewClicked(View), so the activity
                // has to tell them apart by the passed view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
        target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
        viewIvYyzz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvDate is bound without a listener; the tappable control next to it is ivDate below.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
        target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
        viewIvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cgryzm, "field 'ivCgryzm' and method 'onViewClicked'");
        target.ivCgryzm = Utils.castView(view, R.id.iv_cgryzm, "field 'ivCgryzm'", ImageView.class);
        viewIvCgryzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cgryfm, "field 'ivCgryfm' and method 'onViewClicked'");
        target.ivCgryfm = Utils.castView(view, R.id.iv_cgryfm, "field 'ivCgryfm'", ImageView.class);
        viewIvCgryfm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shrzm, "field 'ivShrzm' and method 'onViewClicked'");
        target.ivShrzm = Utils.castView(view, R.id.iv_shrzm, "field 'ivShrzm'", ImageView.class);
        viewIvShrzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shrfm, "field 'ivShrfm' and method 'onViewClicked'");
        target.ivShrfm = Utils.castView(view, R.id.iv_shrfm, "field 'ivShrfm'", ImageView.class);
        viewIvShrfm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wtskpxx, "field 'ivWtskpxx' and method 'onViewClicked'");
        target.ivWtskpxx = Utils.castView(view, R.id.iv_wtskpxx, "field 'ivWtskpxx'", ImageView.class);
        viewIvWtskpxx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
        target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
        viewTvBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The CheckBox still toggles its own checked state on click; this listener only adds the
        // onViewClicked call.
        view = Utils.findRequiredView(source, R.id.cb_xy, "field 'cbXy' and method 'onViewClicked'");
        target.cbXy = Utils.castView(view, R.id.cb_xy, "field 'cbXy'", CheckBox.class);
        viewCbXy = view;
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
        view = Utils.findRequiredView(source, R.id.iv_qygs, "field 'ivQygs' and method 'onViewClicked'");
        target.ivQygs = Utils.castView(view, R.id.iv_qygs, "field 'ivQygs'", ImageView.class);
        viewIvQygs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a repeated unbind finds
        // null and throws instead of clearing twice.
        RegisterTypeCActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets its views be released once the activity is gone.
        target.topbar = null;
        target.ivYljgzyxkz = null;
        target.ivYyzz = null;
        target.tvDate = null;
        target.ivDate = null;
        target.ivCgryzm = null;
        target.ivCgryfm = null;
        target.ivShrzm = null;
        target.ivShrfm = null;
        target.ivWtskpxx = null;
        target.tvBt = null;
        target.cbXy = null;
        target.tvCb = null;
        target.tvSysc = null;
        target.ivQygs = null;

        // Each listener captures the activity, so removing it from the view keeps a view that
        // outlives this binding from holding the activity.
        viewIvYljgzyxkz.setOnClickListener(null);
        viewIvYljgzyxkz = null;
        viewIvYyzz.setOnClickListener(null);
        viewIvYyzz = null;
        viewIvDate.setOnClickListener(null);
        viewIvDate = null;
        viewIvCgryzm.setOnClickListener(null);
        viewIvCgryzm = null;
        viewIvCgryfm.setOnClickListener(null);
        viewIvCgryfm = null;
        viewIvShrzm.setOnClickListener(null);
        viewIvShrzm = null;
        viewIvShrfm.setOnClickListener(null);
        viewIvShrfm = null;
        viewIvWtskpxx.setOnClickListener(null);
        viewIvWtskpxx = null;
        viewTvBt.setOnClickListener(null);
        viewTvBt = null;
        viewCbXy.setOnClickListener(null);
        viewCbXy = null;
        viewTvCb.setOnClickListener(null);
        viewTvCb = null;
        viewTvSysc.setOnClickListener(null);
        viewTvSysc = null;
        viewIvQygs.setOnClickListener(null);
        viewIvQygs = null;
    }
}
