/*
 * Searches shops through GET /company with page, limit 16 and the last keyword, then shows them in
 * a list. Nothing is requested in initView; the first request comes from onClick or a
 * pull-to-refresh. A refresh or a new search resets page to 1, and load-more increments it. The
 * success callback uses page to choose between replacing and appending the list, and the error
 * callback rolls page back.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.CompanyBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

/**
 * 搜索商家: lists the shops whose name matches the keyword, 16 per page; a row opens the shop.
 */
public class SearchMerchantActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.qrbtss)
    QMUIRoundButton qrbtss;

    private BaseQuickAdapter<CompanyBean.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * This holds the keyword as of the last 搜索, so refresh and load-more keep using it even after
     * the box's text changes.
     */
    private String keyword = "";
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_merchant;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("搜索商家");
        // The item_sku row layout is reused for shops. The counts go in tv_price and the like and
        // score texts go in the two badge ids.
        adapter = new BaseQuickAdapter<CompanyBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sku) {
            @Override
            protected void convert(BaseViewHolder holder, CompanyBean.DataBean.ListBean item) {
                Utils.Image.setImage(SearchMerchantActivity.this, item.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_price, "品种：" + item.getClassify_count() + "         药品数：" + item.getGoods_count());
                holder.setText(R.id.tv_julie, item.getDistance());
                holder.setText(R.id.qurb_xl, "收藏：" + item.getLike());
                holder.setText(R.id.qurb_pf, "评分：" + item.getScore());
                holder.getView(R.id.ll_layout).setOnClickListener(v -> CompanyDetailsActivity.start(SearchMerchantActivity.this, item.getCompany_id()));
                // Longitude and latitude are passed to Utils.show as strings.
                holder.getView(R.id.tv_ckxl).setOnClickListener(v -> Utils.show(SearchMerchantActivity.this, item.getLng() + "", item.getLat() + ""));
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh restarts at page 1 with the current keyword, which is empty until the
            // first search.
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
    }

    /**
     * 搜索: an empty box lists every shop.
     */
    public void onClick() {
        closeKeybord();
        keyword = etSearch.getText().toString().trim();
        page = 1;
        getData();
    }

    private void getData() {
        map.clear();
        map.put("page", page);
        map.put("limit", 16);
        map.put("keyword", keyword);
        ZHttp.getInstance().request(HttpMethod.GET, "/company", map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                CompanyBean.DataBean data = ZHttp.getInstance().getRetDetail(CompanyBean.class, ret).getData();
                // Page 1 replaces the list and warns when it is empty. Later pages append.
                // Load-more is never disabled here, so it keeps requesting further pages.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setList(data.getList());
                    if (data.getList().isEmpty()) T("暂无相关商家");
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(data.getList());
                }
            }

            @Override
            public void onError(String msg) {
                // a failed later page is asked for again by the next load-more
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
