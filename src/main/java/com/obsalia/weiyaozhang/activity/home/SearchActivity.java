/*
 * Lets the user search by typing a keyword, tapping a suggestion, a history tag or a discovery
 * tag, and each of these opens SearchResultsActivity with the same type value this screen was
 * started with. Each text change sends a GET for suggestions, and the reply switches between the
 * suggestion list and the scroll container holding history, discovery tags and banners. Every
 * onResume fetches history, discovery tags and banner groups from "/search" and rebuilds those
 * views. Both requests reuse the inherited map field, clearing it first, so its contents always
 * belong to the request being sent.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.SearchHistoryBean;
import com.obsalia.weiyaozhang.bean.SearchLxListBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.GlideUtils;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.xutils.http.HttpMethod;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_ssjl)
    TextView ssjl;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.fl_ls)
    TagFlowLayout flLs;
    @BindView(R.id.tfl_faxian)
    TagFlowLayout tfl_faxian;
    @BindView(R.id.ll_hs)
    LinearLayout llHs;
    @BindView(R.id.ll_banners)
    LinearLayout ll_banners;
    /**
     * 搜索列表
     */
    @BindView(R.id.rv_search_lx)
    RecyclerView rv_search_lx;

    @BindView(R.id.nsv_container)
    NestedScrollView nsv_container;

    /**
     * Rows for the suggestion list; created in initAdapter before any text change can reach
     * getSearchLxList, which calls setList on it.
     */
    private BaseQuickAdapter<SearchLxListBean.DataBean, BaseViewHolder> adapter;

    /**
     * Read from the "type" extra (0 when absent) and passed unchanged to every
     * SearchResultsActivity.start call.
     */
    public int type = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pushes the layout's content down by the status bar height.
        ll_layout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        type = getIntent().getIntExtra("type", 0);
        // initAdapter must run before initClick, because the text watcher registered there leads
        // to getSearchLxList, whose success path uses adapter.
        initAdapter();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads history, discovery tags and banners each
        // time the screen returns to the foreground, for example after coming back from the
        // results screen.
        getSearchHistory();
    }

    private void initClick() {
        iv_back.setOnClickListener(view -> finish());

        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // 软键盘的搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeybord();
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    SearchResultsActivity.start(this, type, view.getText().toString());
                } else {
                    ToastUtils.show("请输入搜索关键字");
                    return false;
                }
            }
            return false;
        });
        // Same blank check as the keyboard search key, so both entry points behave alike.
        tv_search.setOnClickListener(view -> {
            closeKeybord();
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                SearchResultsActivity.start(this, type, etSearch.getText().toString());
            } else {
                ToastUtils.show("请输入搜索关键字");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //editText输入文本中，每输入一个文字都会执行该方法
                getSearchLxList(etSearch.getText().toString());


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 搜索
     */
    private List<SearchLxListBean.DataBean> searchLxList;

    private void getSearchLxList(String key) {
        map.clear();
        map.put("keyword", key);
        ZHttp.getInstance().request(HttpMethod.GET, "/search/getSearchSelect", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                searchLxList = ZHttp.getInstance().getRetDetail(SearchLxListBean.class, result).getData();
                // The length check uses the box's current text, not the key sent. Example: typing
                // "ab" with 3 results shows the list and hides the container; if the box was
                // cleared before the reply arrived, the container is shown even though results
                // came back.
                if (searchLxList.size() == 0 || etSearch.getText().toString().length() == 0) {
                    rv_search_lx.setVisibility(View.GONE);
                    nsv_container.setVisibility(View.VISIBLE);
                } else {
                    rv_search_lx.setVisibility(View.VISIBLE);
                    nsv_container.setVisibility(View.GONE);
                    adapter.setList(searchLxList);
                }
            }

            // Failures are ignored, so the list and container keep whatever visibility they had.
            @Override
            public void onError(String errormsg) {

            }
        });
    }

    /**
     * 搜索联想列表
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<SearchLxListBean.DataBean, BaseViewHolder>(R.layout.item_search_lx_list) {
            @Override
            protected void convert(BaseViewHolder holder, SearchLxListBean.DataBean bean) {
                holder.setText(R.id.tv_item, bean.getName());
                // Opens results and copies the name into the box; that setText fires onTextChanged
                // and another suggestion request.
                holder.getView(R.id.ll_layout).setOnClickListener(v -> {
                    SearchResultsActivity.start(SearchActivity.this, type, bean.getName());
                    etSearch.setText(bean.getName());
                });
            }
        };
        Utils.RV.setLMV(rv_search_lx, this, adapter);
    }

    private SearchHistoryBean.DataBean searchBean;

    public void getSearchHistory() {
        map.clear();
        ZHttp.getInstance().request(HttpMethod.GET, "/search", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                searchBean = ZHttp.getInstance().getRetDetail(SearchHistoryBean.class, result).getData();
                // bannerBeanList must be set before initBannerLinerLayout reads it; the tag
                // builders read searchBean directly.
                bannerBeanList = searchBean.getAdvertise();
                setSearchRecord();
                setSearchFindings();
                initBannerLinerLayout();
            }

            @Override
            public void onError(String errormsg) {

            }
        });
    }

    /*添加Banner布局*/
    private List<List<SearchHistoryBean.DataBean.AdvertiseBean>> bannerBeanList;

    /**
     * Clearing first stops repeated onResume calls from stacking banners. One banner is added per
     * inner list: 2 groups of 3 ads give 2 banners of 3 images each.
     */
    private void initBannerLinerLayout() {
        ll_banners.removeAllViews();
        for (int i = 0; i < bannerBeanList.size(); i++) {
            ll_banners.addView(createBanner(i));
        }
    }

    private View createBanner(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_banner, null);
        BGABanner banner = view.findViewById(R.id.banner);
        // Images for this banner are its own group; no tip texts are passed.
        banner.setData(bannerBeanList.get(position), null);

        banner.setAdapter((BGABanner.Adapter<ImageView, SearchHistoryBean.DataBean.AdvertiseBean>) (bgaBanner, itemView, model, itemPosition) -> {
            // Null entries are left without an image.
            if (model != null)
                GlideUtils.displayImage(SearchActivity.this, model.getBanner(), itemView);

        });

        banner.setDelegate((bgaBanner, itemView, model, itemPosition) -> {
            // The ad is found by the captured group position and the tapped item position. Type 1
            // opens spike details; type 0 opens product details only when goods and merchant ids
            // are both non-zero; any other type ignores the tap.
            SearchHistoryBean.DataBean.AdvertiseBean bean = bannerBeanList.get(position).get(itemPosition);
            if (bean.getActivity_type() == 1) {
                SpikeDetailsActivity.start(SearchActivity.this, bean.getActivity_id(), bean.getSku_id());
            } else if (bean.getActivity_type() == 0) {
                if (bean.getGoods_id() != 0 && bean.getMerchant_id() != 0) {
                    ProductDetailsActivity.start(SearchActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                }
            }
        });
        return view;
    }

    /*搜索记录*/
    private void setSearchRecord() {
        // A new adapter is built on each refresh from the history list in the latest response.
        final TagAdapter<SearchHistoryBean.DataBean.HistoryBean> tagAdapter = new TagAdapter<SearchHistoryBean.DataBean.HistoryBean>(searchBean.getHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean.DataBean.HistoryBean data) {
                // 获取填充的布局
                View view = View.inflate(SearchActivity.this, R.layout.item_fl_ls, null);
                // 填充内容
                TextView tv = view.findViewById(R.id.flowlayout_tv);
                tv.setText(data.getKeyword());
                return view;
            }
        };
        flLs.setAdapter(tagAdapter);
        flLs.setOnTagClickListener((view, position, parent) -> {
            // Opens results and writes the keyword into the box, which also triggers a suggestion
            // request; returning false leaves the tap unconsumed.
            SearchResultsActivity.start(this, type, tagAdapter.getItem(position).getKeyword());
            etSearch.setText(tagAdapter.getItem(position).getKeyword());
            return false;
        });
    }

    /*搜索发现*/
    private void setSearchFindings() {
        // Same layout and tap handling as the history tags, but built from the discovery list.
        final TagAdapter<SearchHistoryBean.DataBean.FindingsBean> tagAdapter = new TagAdapter<SearchHistoryBean.DataBean.FindingsBean>(searchBean.getFindings()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean.DataBean.FindingsBean data) {
                // 获取填充的布局
                View view = View.inflate(SearchActivity.this, R.layout.item_fl_ls, null);
                // 填充内容
                TextView tv = view.findViewById(R.id.flowlayout_tv);
                tv.setText(data.getKeyword());
                return view;
            }
        };
        tfl_faxian.setAdapter(tagAdapter);
        tfl_faxian.setOnTagClickListener((view, position, parent) -> {
            SearchResultsActivity.start(this, type, tagAdapter.getItem(position).getKeyword());
            etSearch.setText(tagAdapter.getItem(position).getKeyword());
            return false;
        });
    }

    /**
     * The type given here is what this screen forwards to every results launch.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


}
