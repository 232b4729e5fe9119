/*
 * Connects AddressManagementActivity's top bar, add button and list to its fields, with lookups
 * starting at the window's decor view unless a source view is passed. Clicks on the add button
 * call the activity's no-argument onViewClicked. unbind clears the three fields and the listener,
 * and it throws if called a second time.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
    private AddressManagementActivity target;

    private View viewQbtAdda;

    public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.qbt_adda, "field 'qbtAdda' and method 'onViewClicked'");
        target.qbtAdda = Utils.castView(view, R.id.qbt_adda, "field 'qbtAdda'", QMUIRoundButton.class);
        viewQbtAdda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, since only one control routes to it.
                target.onViewClicked();
            }
        });
        // recycler is bound without a listener; item clicks are not handled here.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        AddressManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.qbtAdda = null;
        target.recycler = null;

        // Removing the listener releases the activity it captures, even if the button outlives
        // this binding.
        viewQbtAdda.setOnClickListener(null);
        viewQbtAdda = null;
    }
}
