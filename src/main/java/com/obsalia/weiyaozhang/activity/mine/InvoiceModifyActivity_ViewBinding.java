/*
 * Connects InvoiceModifyActivity's annotated fields to views in its layout and routes their
 * clicks. The constructor looks up each view by id, casts it, and assigns it to the activity's
 * field. It also installs listeners on the confirm and back views, and both listeners call
 * onViewClicked. unbind later clears those fields and listeners so the views no longer point back
 * into the activity.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;

public class InvoiceModifyActivity_ViewBinding implements Unbinder {
  private InvoiceModifyActivity target;

  /**
   * Kept only so unbind can remove the listeners that the constructor attached.
   */
  private View qbtAddaView;
  private View ivBackView;

  public InvoiceModifyActivity_ViewBinding(InvoiceModifyActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceModifyActivity_ViewBinding(final InvoiceModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error message.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qbt_adda, "field 'qbtAdda' and method 'onViewClicked'");
    target.qbtAdda = Utils.castView(view, R.id.qbt_adda, "field 'qbtAdda'", QMUIRoundButton.class);
    qbtAddaView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_no = Utils.findRequiredViewAsType(source, R.id.et_company_no, "field 'et_company_no'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_company_phone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'et_company_phone'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", EditText.class);
  }

  @Override
  public void unbind() {
    InvoiceModifyActivity target = this.target;
    // A second unbind is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.qbtAdda = null;
    target.iv_back = null;
    target.et_company_name = null;
    target.et_company_no = null;
    target.et_company_address = null;
    target.et_company_phone = null;
    target.et_bank_name = null;
    target.et_bank_no = null;

    // The listeners capture target, so removing them here lets the views stop holding on to the
    // activity.
    qbtAddaView.setOnClickListener(null);
    qbtAddaView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
