/*
 * Looks up twelve views of a PartnerBusinessActivity by resource id and writes them into its
 * fields, then sets those fields back to null in unbind. The constructor does all of the binding
 * at once, and unbind may run only once per binding object.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;

public class PartnerBusinessActivity_ViewBinding implements Unbinder {
  private PartnerBusinessActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public PartnerBusinessActivity_ViewBinding(PartnerBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerBusinessActivity_ViewBinding(PartnerBusinessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.qllSm = Utils.findRequiredViewAsType(source, R.id.qll_sm, "field 'qllSm'", QMUIRoundLinearLayout.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xingji = Utils.findRequiredViewAsType(source, R.id.tv_xingji, "field 'tv_xingji'", TextView.class);
    target.tv_xiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_xiaoshou, "field 'tv_xiaoshou'", TextView.class);
    target.tv_ruzhu = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu, "field 'tv_ruzhu'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local and the field is cleared before the views are nulled, so a
    // second call finds null and throws instead of clearing twice.
    PartnerBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are all null, so code that reads them later gets
    // null.
    target.topbar = null;
    target.qllSm = null;
    target.tvSx = null;
    target.tabSegment = null;
    target.recycler = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.tv_search = null;
    target.tv_zonghe = null;
    target.tv_xingji = null;
    target.tv_xiaoshou = null;
    target.tv_ruzhu = null;
  }
}
