/*
 * Connects ZYZCActivity's views to its fields and forwards qll_sm clicks to onViewClicked. The
 * constructor fills every field from the given root view, and unbind reverses it once.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;

public class ZYZCActivity_ViewBinding implements Unbinder {
    private ZYZCActivity target;

    /**
     * Kept so that unbind can remove the click listener it added.
     */
    private View qllSmView;

    public ZYZCActivity_ViewBinding(ZYZCActivity target) {
        // When only the activity is given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ZYZCActivity_ViewBinding(final ZYZCActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // findRequiredView fails with the quoted field and method names if the id is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.qll_sm, "field 'qllSm' and method 'onViewClicked'");
        target.qllSm = Utils.castView(view, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
        qllSmView = view;
        // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvType1 = Utils.findRequiredViewAsType(source, R.id.rv_type1, "field 'rvType1'", RecyclerView.class);
        target.rvType2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rvType2'", RecyclerView.class);
        target.tv_search=Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    public void unbind() {
        ZYZCActivity target = this.target;
        // Clearing target is how a second call is detected; it throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.qllSm = null;
        target.rvType1 = null;
        target.rvType2 = null;
        target.tv_search=null;

        // Detaches the listener so the view no longer refers to the activity.
        qllSmView.setOnClickListener(null);
        qllSmView = null;
    }
}
