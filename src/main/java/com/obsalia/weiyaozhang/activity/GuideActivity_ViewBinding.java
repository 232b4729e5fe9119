/*
 * Connects the guide screen's pager, next button and indicator container to its fields, taking
 * each required view from the given root, or from the window's decor view when only the activity
 * is given. unbind nulls those fields, and a second call throws because target has already been
 * cleared.
 */
package com.obsalia.weiyaozhang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.in_viewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'in_viewpager'", ViewPager.class);
        target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
        target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A null target means unbind already ran, so the call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.in_viewpager = null;
        target.bt_next = null;
        target.ll_indicator = null;
    }
}
