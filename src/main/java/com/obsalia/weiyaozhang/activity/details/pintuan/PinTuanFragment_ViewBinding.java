/*
 * Connects PinTuanFragment's annotated fields to the views of its layout by id, failing at bind
 * time if a required view is missing or of the wrong type. The three clickable views get
 * debouncing listeners that forward to onViewClicked. unbind must be called once: it clears every
 * field and listener, and a second call throws.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PinTuanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private PinTuanFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View qmrlSmsView;
  private View llAddressView;
  private View llPtView;

  /**
   * Each lookup takes a description string that names the field and method, which appears in the
   * error when the view is absent or cast fails.
   */
  public PinTuanFragment_ViewBinding(final PinTuanFragment target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tvComname'", TextView.class);
    // The view is looked up first and then cast, because the same view serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.qmrl_sms, "field 'qmrlSms' and method 'onViewClicked'");
    target.qmrlSms = Utils.castView(view, R.id.qmrl_sms, "field 'qmrlSms'", QMUIRoundLinearLayout.class);
    qmrlSmsView = view;
    // Debouncing forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvPtrs = Utils.findRequiredViewAsType(source, R.id.tv_ptrs, "field 'tvPtrs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pt, "field 'llPt' and method 'onViewClicked'");
    target.llPt = Utils.castView(view, R.id.ll_pt, "field 'llPt'", LinearLayout.class);
    llPtView = view;
    // Same forwarding for the group-list entry, which opens PinTuanListActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'tag'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PinTuanFragment target = this.target;
    // Guards against a second unbind, since all references below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the fragment holds no views after unbinding.
    target.image = null;
    target.tvName = null;
    target.tvComname = null;
    target.qmrlSms = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvSpec = null;
    target.tvCs = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvYf = null;
    target.tvPtrs = null;
    target.llPt = null;
    target.recycler = null;
    target.tag = null;

    // Listeners are removed so the views no longer call back into the fragment.
    qmrlSmsView.setOnClickListener(null);
    qmrlSmsView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPtView.setOnClickListener(null);
    llPtView = null;
  }
}
