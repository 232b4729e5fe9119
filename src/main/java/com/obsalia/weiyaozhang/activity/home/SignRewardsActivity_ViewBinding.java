/*
 * Binds SignRewardsActivity's fourteen views, a top bar, four icons, three separator views, four
 * labels and two message texts, to its fields by id, and nulls them on unbind. Lookups are
 * required; the three vw fields use findRequiredView, which returns a plain View with no type
 * cast, while every other field is cast to its declared widget type. The target reference tracks
 * whether the binding is still active.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;

public class SignRewardsActivity_ViewBinding implements Unbinder {
  private SignRewardsActivity target;

  /**
   * Depends on the activity's content view already being attached to its window.
   */
  public SignRewardsActivity_ViewBinding(SignRewardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignRewardsActivity_ViewBinding(SignRewardsActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.iva1 = Utils.findRequiredViewAsType(source, R.id.iva1, "field 'iva1'", ImageView.class);
    // No cast check here, so any view type under this id is accepted.
    target.vw2 = Utils.findRequiredView(source, R.id.vw2, "field 'vw2'");
    target.iva2 = Utils.findRequiredViewAsType(source, R.id.iva2, "field 'iva2'", ImageView.class);
    target.vw3 = Utils.findRequiredView(source, R.id.vw3, "field 'vw3'");
    target.iva3 = Utils.findRequiredViewAsType(source, R.id.iva3, "field 'iva3'", ImageView.class);
    target.vw4 = Utils.findRequiredView(source, R.id.vw4, "field 'vw4'");
    target.iva4 = Utils.findRequiredViewAsType(source, R.id.iva4, "field 'iva4'", ImageView.class);
    target.tva1 = Utils.findRequiredViewAsType(source, R.id.tva1, "field 'tva1'", TextView.class);
    target.tva2 = Utils.findRequiredViewAsType(source, R.id.tva2, "field 'tva2'", TextView.class);
    target.tva3 = Utils.findRequiredViewAsType(source, R.id.tva3, "field 'tva3'", TextView.class);
    target.tva4 = Utils.findRequiredViewAsType(source, R.id.tva4, "field 'tva4'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SignRewardsActivity target = this.target;
    // Calling unbind twice raises an error instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears fields in the same order they were bound, releasing all fourteen.
    target.topbar = null;
    target.iva1 = null;
    target.vw2 = null;
    target.iva2 = null;
    target.vw3 = null;
    target.iva3 = null;
    target.vw4 = null;
    target.iva4 = null;
    target.tva1 = null;
    target.tva2 = null;
    target.tva3 = null;
    target.tva4 = null;
    target.tvMsg = null;
    target.tvTitle = null;
  }
}
