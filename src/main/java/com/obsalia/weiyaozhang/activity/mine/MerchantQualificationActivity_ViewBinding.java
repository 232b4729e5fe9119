/*
 * Binds MerchantQualificationActivity's top bar and list fields to views found by id, and unbind
 * clears them again. There are no click bindings, so those two fields are all that is set and
 * reset.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class MerchantQualificationActivity_ViewBinding implements Unbinder {
  private MerchantQualificationActivity target;

  public MerchantQualificationActivity_ViewBinding(MerchantQualificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantQualificationActivity_ViewBinding(MerchantQualificationActivity target,
      View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantQualificationActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
  }
}
