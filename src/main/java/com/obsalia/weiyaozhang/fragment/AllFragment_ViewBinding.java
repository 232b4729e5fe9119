/*
 * Wires a fragment's view fields to views in an inflated hierarchy and releases them again. The
 * constructor looks up each id under the given root, checks its type and stores it on the target
 * fragment. unbind later sets every one of those fields to null. A lookup that fails throws, so
 * the fragment never runs with some fields set and others null.
 */
package com.obsalia.weiyaozhang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class AllFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null after unbind, which marks this binding as
   * spent.
   */
  private AllFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class. The quoted
   * string names the field in that error message, e.g. "field 'tv_jiage'".
   */
  public AllFragment_ViewBinding(AllFragment target, View source) {
    this.target = target;

    target.qllSm = Utils.findRequiredViewAsType(source, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvType2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rvType2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_gwc = Utils.findRequiredViewAsType(source, R.id.iv_gwc, "field 'iv_gwc'", ImageView.class);
    target.ll_cate_shangpin = Utils.findRequiredViewAsType(source, R.id.ll_cate_shangpin, "field 'll_cate_shangpin'", LinearLayout.class);
    target.rv_top_shangpin_list = Utils.findRequiredViewAsType(source, R.id.rv_top_shangpin_list, "field 'rv_top_shangpin_list'", RecyclerView.class);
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
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the lines below can still reach the
    // fragment.
    AllFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding a destroyed view tree alive.
    // Fragment code that runs after this sees null in each field.
    target.qllSm = null;
    target.llLayout = null;
    target.rvType2 = null;
    target.refreshLayout = null;
    target.iv_gwc = null;
    target.ll_cate_shangpin = null;
    target.rv_top_shangpin_list = null;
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
    target.view_mask = null;
  }
}
