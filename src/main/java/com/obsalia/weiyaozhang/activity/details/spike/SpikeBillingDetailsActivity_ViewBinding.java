/*
 * Wires SpikeBillingDetailsActivity's view fields and click handling to its layout, and later
 * tears that wiring down. The constructor looks up each required id under a root view, checks its
 * type and stores it on the activity. Six of those views also get a debounced click listener that
 * forwards to the activity's onViewClicked, and each of the six is kept in a private field. unbind
 * must run once, after construction: it nulls every activity field the constructor set, then
 * detaches those six listeners.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class SpikeBillingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SpikeBillingDetailsActivity target;
    /**
     * Views that carry a click listener, held only so unbind can clear those listeners; each is
     * assigned in the constructor right after its lookup.
     */
    private View view7f0903fa;
    private View view7f090310;
    private View view7f090319;
    private View view7f090313;
    private View view7f090463;
    private View view7f090423;

    /**
     * Searches from the window's decor view, so the activity's content must already be set;
     * otherwise the required lookups below fail with an IllegalStateException.
     */
    public SpikeBillingDetailsActivity_ViewBinding(SpikeBillingDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpikeBillingDetailsActivity_ViewBinding(SpikeBillingDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws an IllegalStateException carrying the quoted
        // description if the id is absent under source. The AsType form also throws when the view
        // is not of the given class, so a layout that drops or retypes one of these ids fails at
        // bind time rather than later with a null field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f0903fa = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes it. DebouncingOnClickListener drops a click that arrives before the main thread
        // re-enables clicking, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click bound in this class reaches this same method, with the clicked view
                // as its only argument.
                target.onViewClicked(v);
            }
        });
        target.tvComname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tvComname'", TextView.class);
        target.qivImage = Utils.findRequiredViewAsType(source, R.id.qiv_image, "field 'qivImage'", QMUIRadiusImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // etAmount is looked up and cast as TextView, so the layout view must be a TextView or a
        // subclass of it.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextView.class);
        target.tvHeji1 = Utils.findRequiredViewAsType(source, R.id.tv_heji1, "field 'tvHeji1'", TextView.class);
        target.tvHeji2 = Utils.findRequiredViewAsType(source, R.id.tv_heji2, "field 'tvHeji2'", TextView.class);
        // The three radio buttons, tv_pay and tv_daoru follow the same pattern as tv_address: look
        // up, cast, remember for unbind, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.rb_f, "field 'rbF' and method 'onViewClicked'");
        target.rbF = Utils.castView(view, R.id.rb_f, "field 'rbF'", RadioButton.class);
        view7f090310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_zp, "field 'rbZp' and method 'onViewClicked'");
        target.rbZp = Utils.castView(view, R.id.rb_zp, "field 'rbZp'", RadioButton.class);
        view7f090319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_pp, "field 'rbPp' and method 'onViewClicked'");
        target.rbPp = Utils.castView(view, R.id.rb_pp, "field 'rbPp'", RadioButton.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etFptt = Utils.findRequiredViewAsType(source, R.id.et_fptt, "field 'etFptt'", EditText.class);
        target.etFpsh = Utils.findRequiredViewAsType(source, R.id.et_fpsh, "field 'etFpsh'", EditText.class);
        target.llKp = Utils.findRequiredViewAsType(source, R.id.ll_kp, "field 'llKp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'etKhh'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.llZp = Utils.findRequiredViewAsType(source, R.id.ll_zp, "field 'llZp'", LinearLayout.class);
        target.etYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'etYhzh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_daoru, "field 'tv_daoru' and method 'onViewClicked'");
        target.tv_daoru = Utils.castView(view, R.id.tv_daoru, "field 'tv_daoru'", TextView.class);
        view7f090423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SpikeBillingDetailsActivity target = this.target;
        // Clearing this.target first marks the binder as used, so a second call throws here
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the views be collected with the layout even
        // if the activity object lives on.
        target.topbar = null;
        target.tvAddress = null;
        target.tvComname = null;
        target.qivImage = null;
        target.tvName = null;
        target.tvGg = null;
        target.tvPrice = null;
        target.etAmount = null;
        target.tvHeji1 = null;
        target.tvHeji2 = null;
        target.rbF = null;
        target.rbZp = null;
        target.rbPp = null;
        target.etFptt = null;
        target.etFpsh = null;
        target.llKp = null;
        target.tvPay = null;
        target.etKhh = null;
        target.etPhone = null;
        target.etAddress = null;
        target.llZp = null;
        target.etYhzh = null;
        target.tv_daoru = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener; the stored field is cleared right after.
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
        view7f090319.setOnClickListener(null);
        view7f090319 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
    }
}
