/*
 * Fills CloudMedicineActivity's twenty view fields from its layout by resource id, and clears all
 * of them again when unbind is called. The one-argument constructor searches the activity's whole
 * window. The two-argument constructor takes an explicit root view and does the lookups. Between
 * construction and unbind, the activity's fields point at live views. After unbind they are null,
 * and the binding can no longer be used.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class CloudMedicineActivity_ViewBinding implements Unbinder {
  private CloudMedicineActivity target;

  public CloudMedicineActivity_ViewBinding(CloudMedicineActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run in this constructor, so the fields are set before the constructor returns and
   * before the activity code that uses them.
   */
  public CloudMedicineActivity_ViewBinding(CloudMedicineActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent under source or the view is
    // not of the given class. The quoted field name ends up in that error message, which shows
    // which binding broke.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.qllSm = Utils.findRequiredViewAsType(source, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.ll_paixu = Utils.findRequiredViewAsType(source, R.id.ll_paixu, "field 'll_paixu'", LinearLayout.class);
    target.ll_kong_cate = Utils.findRequiredViewAsType(source, R.id.ll_kong_cate, "field 'll_kong_cate'", LinearLayout.class);
    target.tv_selected_label = Utils.findRequiredViewAsType(source, R.id.tv_selected_label, "field 'tv_selected_label'", TextView.class);
    target.tv_select_kong = Utils.findRequiredViewAsType(source, R.id.tv_select_kong, "field 'tv_select_kong'", TextView.class);
    target.tv_kongqudao = Utils.findRequiredViewAsType(source, R.id.tv_kongqudao, "field 'tv_kongqudao'", TextView.class);
    target.tv_kongjiage = Utils.findRequiredViewAsType(source, R.id.tv_kongjiage, "field 'tv_kongjiage'", TextView.class);
    target.tv_kongzhongduan = Utils.findRequiredViewAsType(source, R.id.tv_kongzhongduan, "field 'tv_kongzhongduan'", TextView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.tv_shangjia = Utils.findRequiredViewAsType(source, R.id.tv_shangjia, "field 'tv_shangjia'", TextView.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so the rest of the method
    // works on the local and the binding is already marked as cleared.
    CloudMedicineActivity target = this.target;
    // A second unbind call finds target null and throws, so the fields are cleared at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any activity code that
    // touches these fields afterwards would get a NullPointerException.
    target.llLayout = null;
    target.iv_back = null;
    target.qllSm = null;
    target.recycler = null;
    target.banner = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.tv_search = null;
    target.ll_paixu = null;
    target.ll_kong_cate = null;
    target.tv_selected_label = null;
    target.tv_select_kong = null;
    target.tv_kongqudao = null;
    target.tv_kongjiage = null;
    target.tv_kongzhongduan = null;
    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_jiage = null;
    target.tv_shangjia = null;
    target.tv_shaixuan = null;
  }
}
