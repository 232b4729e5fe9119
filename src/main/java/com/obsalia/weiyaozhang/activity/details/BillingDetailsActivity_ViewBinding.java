/*
 * Fills BillingDetailsActivity's view fields from a root view and wires its clickable views to one
 * shared listener. Each lookup fails with an exception naming the missing field or method if the
 * layout lacks that id. unbind undoes all of it: it nulls the fields, removes the listeners and
 * drops the target, so a second call throws.
 */
package com.obsalia.weiyaozhang.activity.details;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;

/**
 * Binds BillingDetailsActivity's views and routes the address, invoice and submit clicks to
 * onViewClicked.
 */
public class BillingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is how a second unbind is detected.
     */
    private BillingDetailsActivity target;

    /**
     * Each view field keeps one clickable view only so that unbind can remove its listener. Views
     * bound only as data fields are not kept.
     */
    private View view7f0901c4;

    private View view7f0901c5;

    private View view7f0901c6;

    private View view7f0901c7;

    private View view7f0901ca;

    private View view7f0901d0;

    public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
        // Without an explicit root, lookups search the activity's whole window from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A single debouncing listener serves all six click targets, so rapid repeated taps are
        // collapsed before onViewClicked runs.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // tv_address is both a bound field and a click target, so its lookup message names both.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f0901c4 = view;
        view.setOnClickListener(click);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The three radio buttons are looked up only to attach the click listener. They get no
        // field in the activity.
        view = Utils.findRequiredView(source, R.id.rb_f, "method 'onViewClicked'");
        view7f0901c5 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rb_pp, "method 'onViewClicked'");
        view7f0901c6 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rb_zp, "method 'onViewClicked'");
        view7f0901c7 = view;
        view.setOnClickListener(click);
        target.llKp = Utils.findRequiredViewAsType(source, R.id.ll_kp, "field 'llKp'", LinearLayout.class);
        target.llZp = Utils.findRequiredViewAsType(source, R.id.ll_zp, "field 'llZp'", LinearLayout.class);
        target.etFptt = Utils.findRequiredViewAsType(source, R.id.et_fptt, "field 'etFptt'", EditText.class);
        target.etFpsh = Utils.findRequiredViewAsType(source, R.id.et_fpsh, "field 'etFpsh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_daoru, "method 'onViewClicked'");
        view7f0901ca = view;
        view.setOnClickListener(click);
        target.etKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'etKhh'", EditText.class);
        target.etYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'etYhzh'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvHeji1 = Utils.findRequiredViewAsType(source, R.id.tv_heji1, "field 'tvHeji1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        view7f0901d0 = view;
        view.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        BillingDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.recycler = null;
        target.llKp = null;
        target.llZp = null;
        target.etFptt = null;
        target.etFpsh = null;
        target.etKhh = null;
        target.etYhzh = null;
        target.etPhone = null;
        target.etAddress = null;
        target.tvHeji1 = null;

        // Removing each listener stops these views from holding the listener, whose closure
        // references the activity.
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f0901c6.setOnClickListener(null);
        view7f0901c6 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
    }
}
