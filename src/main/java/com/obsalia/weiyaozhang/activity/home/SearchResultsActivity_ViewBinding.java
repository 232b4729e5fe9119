/*
 * Binds the twelve views SearchResultsActivity uses, including its tab segment, two lists, refresh
 * layout, bounce scroll view and the four sort or filter labels, by looking each one up by id in a
 * source view and casting it to the field's type. unbind releases them in the same order. Every
 * lookup is required, so a layout missing any of these ids or holding a different view type fails
 * at construction rather than later when the field is used.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.util.BounceScrollView;

public class SearchResultsActivity_ViewBinding implements Unbinder {
  private SearchResultsActivity target;

  /**
   * Searches the whole decor view, so setContentView has to have run first.
   */
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultsActivity_ViewBinding(SearchResultsActivity target, View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The refresh layout is looked up and cast like the rest, so its id must resolve to that exact
    // widget type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvHd1 = Utils.findRequiredViewAsType(source, R.id.tv_hd1, "field 'tvHd1'", TextView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.bsv = Utils.findRequiredViewAsType(source, R.id.bsv, "field 'bsv'", BounceScrollView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultsActivity target = this.target;
    // Guards against releasing twice; target becomes null before fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind.
    target.ll_layout = null;
    target.iv_back = null;
    target.tabSegment = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvHd1 = null;
    target.recycler2 = null;
    target.bsv = null;
    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_jiage = null;
    target.tv_shaixuan = null;
  }
}
