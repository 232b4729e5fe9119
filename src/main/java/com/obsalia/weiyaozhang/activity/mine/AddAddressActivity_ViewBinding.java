/*
 * Connects AddAddressActivity's views to its fields and sends clicks on the region text, the
 * confirm button and the locate icon to its onViewClicked(View). Lookups start at the window's
 * decor view unless a source view is passed, and every id is required. unbind clears the fields
 * and detaches the three listeners, and it may run only once.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * Kept for the three clickable views so unbind can remove their listeners.
     */
    private View viewTvSsq;
    private View viewQbtQd;
    private View viewIvDw;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in layout order; the three clickable views also get a debouncing
     * listener that passes the clicked view through.
     */
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ssq, "field 'tvSsq' and method 'onViewClicked'");
        target.tvSsq = Utils.castView(view, R.id.tv_ssq, "field 'tvSsq'", TextView.class);
        viewTvSsq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qbt_qd, "field 'qbtQd' and method 'onViewClicked'");
        target.qbtQd = Utils.castView(view, R.id.qbt_qd, "field 'qbtQd'", QMUIRoundButton.class);
        viewQbtQd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_dw has no field on the activity, so it is only looked up and kept here for its
        // listener, and unbind does not clear a field for it.
        view = Utils.findRequiredView(source, R.id.iv_dw, "method 'onViewClicked'");
        viewIvDw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // Throws on a second call, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.etName = null;
        target.etPhone = null;
        target.tvSsq = null;
        target.etAddress = null;
        target.qbtQd = null;

        // Listeners hold the activity, so they are removed through the kept references once the
        // fields are cleared.
        viewTvSsq.setOnClickListener(null);
        viewTvSsq = null;
        viewQbtQd.setOnClickListener(null);
        viewQbtQd = null;
        viewIvDw.setOnClickListener(null);
        viewIvDw = null;
    }
}
