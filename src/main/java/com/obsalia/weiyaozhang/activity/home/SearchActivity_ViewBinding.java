/*
 * Looks up each of SearchActivity's eleven annotated views by id and assigns it to the matching
 * field, then clears them all on unbind. Construction must happen after the layout is set, since
 * every lookup is required and fails when the id is absent or the view has a different type; the
 * target reference is the only state, and it marks whether the bindings are still live.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when this id cannot be found.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ssjl = Utils.findRequiredViewAsType(source, R.id.tv_ssjl, "field 'ssjl'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.flLs = Utils.findRequiredViewAsType(source, R.id.fl_ls, "field 'flLs'", TagFlowLayout.class);
    target.tfl_faxian = Utils.findRequiredViewAsType(source, R.id.tfl_faxian, "field 'tfl_faxian'", TagFlowLayout.class);
    target.llHs = Utils.findRequiredViewAsType(source, R.id.ll_hs, "field 'llHs'", LinearLayout.class);
    target.ll_banners = Utils.findRequiredViewAsType(source, R.id.ll_banners, "field 'll_banners'", LinearLayout.class);
    target.rv_search_lx = Utils.findRequiredViewAsType(source, R.id.rv_search_lx, "field 'rv_search_lx'", RecyclerView.class);
    target.nsv_container = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsv_container'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws; clearing target first means the bindings cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree.
    target.ll_layout = null;
    target.iv_back = null;
    target.ssjl = null;
    target.etSearch = null;
    target.tv_search = null;
    target.flLs = null;
    target.tfl_faxian = null;
    target.llHs = null;
    target.ll_banners = null;
    target.rv_search_lx = null;
    target.nsv_container = null;
  }
}
