/*
 * Binds the cart screen's views to the activity's fields and makes the pay view call
 * onViewClicked, then undoes both on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument one looks up each view by id through ButterKnife's Utils, which
 * throws if a view is missing or has another type. unbind may run only once, because it clears
 * target first and a second call then throws.
 */
package com.obsalia.weiyaozhang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class GWCActivity_ViewBinding implements Unbinder {
    private GWCActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view that got it.
     */
    private View tvPayView;

    public GWCActivity_ViewBinding(GWCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GWCActivity_ViewBinding(final GWCActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.tvHeji1 = Utils.findRequiredViewAsType(source, R.id.tv_heji1, "field 'tvHeji1'", TextView.class);
        target.tvHeji2 = Utils.findRequiredViewAsType(source, R.id.tv_heji2, "field 'tvHeji2'", TextView.class);
        // A single lookup supplies both the field and the click target, so the field and the
        // listener always refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // ButterKnife's debouncing listener drops a repeat click that comes before it has
        // re-enabled itself after the last handled one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cb_quanxuan = Utils.findRequiredViewAsType(source, R.id.cb_quanxuan, "field 'cb_quanxuan'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Reading and nulling target before the field resets is what makes a second unbind throw
        // instead of running twice.
        GWCActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.iv_back = null;
        target.llLayout = null;
        target.tvHeji1 = null;
        target.tvHeji2 = null;
        target.tvPay = null;
        target.tv_heji = null;
        target.tv_empty = null;
        target.refreshLayout = null;
        target.cb_quanxuan = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // activity.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
