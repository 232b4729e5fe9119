/*
 * Connects the views of a company-details screen to the matching fields of a
 * CompanyDetailsActivity, and clears them again later. The constructor looks up each of the
 * sixteen views by its layout id under a root view. It stores each one, cast to the field's type,
 * straight into the activity's field. unbind nulls the same fields and the stored target. The
 * activity must have its content view set before construction, because every lookup is required,
 * and unbind may run only once per binding.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.chatting.CircleImageView;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards, which is how a second unbind is
   * detected.
   */
  private CompanyDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout;
   * calling this before the layout is set would leave the ids unfound.
   */
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class stops construction with an
   * exception that carries the quoted field description, so the layout and the field types must
   * stay in step.
   */
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target, View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", CoordinatorLayout.class);
    target.rv_goods_search = Utils.findRequiredViewAsType(source, R.id.rv_goods_search, "field 'rv_goods_search'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_gwc = Utils.findRequiredViewAsType(source, R.id.iv_gwc, "field 'iv_gwc'", ImageView.class);
    target.iv_company_image = Utils.findRequiredViewAsType(source, R.id.iv_company_image, "field 'iv_company_image'", CircleImageView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_baoyou = Utils.findRequiredViewAsType(source, R.id.tv_baoyou, "field 'tv_baoyou'", TextView.class);
    target.qurb_ckzz = Utils.findRequiredViewAsType(source, R.id.qurb_ckzz, "field 'qurb_ckzz'", QMUIRoundButton.class);
    target.qrb_ckxl = Utils.findRequiredViewAsType(source, R.id.qrb_ckxl, "field 'qrb_ckxl'", QMUIRoundButton.class);
    target.qrb_dlsp = Utils.findRequiredViewAsType(source, R.id.qrb_dlsp, "field 'qrb_dlsp'", QMUIRoundButton.class);
    target.rv_cate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rv_cate'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the assignments below still have
    // an object to write to.
    CompanyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.rv_goods_search = null;
    target.srl_refresh = null;
    target.iv_back = null;
    target.iv_gwc = null;
    target.iv_company_image = null;
    target.tv_company_name = null;
    target.tv_baoyou = null;
    target.qurb_ckzz = null;
    target.qrb_ckxl = null;
    target.qrb_dlsp = null;
    target.rv_cate = null;
    target.banner = null;
    target.rv_goods = null;
    target.et_search = null;
    target.tv_search = null;
  }
}
