/*
 * Lists the user's orders a page at a time from GET /user/order, for one category and one status.
 * The category comes from the Intent and stays fixed, while the status is changed through the tab
 * segment. Pull-to-refresh, load-more, tab changes and onResume all set page and call the single
 * getData. Its answer replaces the list on page 1 and is appended otherwise. stateText is also
 * used by OrderDetailsActivity to name an order's status.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * The user's orders of one category (0 normal, 1 flash sale, 2 group buy), one tab per status,
 * paged from GET /user/order. A row opens OrderDetailsActivity.
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Tab i lists the orders of status STATUS[i]; 0 means every status.
     */
    private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成", "售后"};
    /**
     * Status 3 has no tab.
     */
    private static final int[] STATUS = {0, 1, 2, 4, 5, 6, 7};
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    private static final int LIMIT = 10;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int category = 0;
    private int status = 0;
    private int page = 1;
    private BaseQuickAdapter<OrderDetailsActivity.Data.DataBean, BaseViewHolder> adapter;

    /**
     * status is the query filter and tab is the selected index. They are read separately, so a
     * caller wanting the 待收货 list passes status 4 with tab 3.
     */
    public static void start(Activity activity, int category, int status, int tab) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("status", status);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    /**
     * The tab name of an order status, e.g. 4 gives 待收货.
     */
    static String stateText(int status) {
        // The loop starts at 1, so 0 and any status absent from STATUS, such as 3, give an empty
        // string.
        for (int i = 1; i < STATUS.length; i++) {
            if (STATUS[i] == status) return TABS[i];
        }
        return "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        category = getIntent().getIntExtra("category", 0);
        // Used as the filter of the first query, before the tab listener has run.
        status = getIntent().getIntExtra("status", 0);
        initTopBar(category == 1 ? "秒杀订单" : category == 2 ? "拼团订单" : "我的订单");

        adapter = new BaseQuickAdapter<OrderDetailsActivity.Data.DataBean, BaseViewHolder>(R.layout.item_my_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderDetailsActivity.Data.DataBean item) {
                StringBuilder goods = new StringBuilder();
                int num = 0;
                for (OrderDetailsActivity.Data.DataBean.OrderSkusBean sku : item.getOrderSkus()) {
                    // Goods are joined one per line, with no line break before the first.
                    goods.append(goods.length() == 0 ? "" : "\n").append(sku.getGoods_name()).append("  x").append(sku.getNum());
                    // Sums quantities, not lines: two goods with num 2 and 1 show 共3件.
                    num += sku.getNum();
                }
                holder.setText(R.id.tv_order_no, "订单编号：" + item.getOrder_no());
                holder.setText(R.id.tv_status, stateText(item.getStatus()));
                holder.setText(R.id.tv_name, item.getMerchant_name());
                holder.setText(R.id.tv_goods, goods.toString());
                holder.setText(R.id.tv_total, "共" + num + "件  实付：¥" + item.getAmount_total());
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                OrderDetailsActivity.start(this, adapter.getItem(position).getOrder_no(), category));
        Utils.RV.setLMV(recycler, this, adapter);

        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh restarts at the first page, which replaces the list.
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page is raised before the request, so getData asks for the next page and appends it.
            page++;
            getData();
        });

        QMUITabBuilder builder = tabSegment.tabBuilder();
        for (String tab : TABS) {
            tabSegment.addTab(builder.setText(tab).build(this));
        }
        tabSegment.notifyDataChanged();
        // Selected before the listener is added; onResume makes the first request.
        tabSegment.selectTab(getIntent().getIntExtra("tab", 0));
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Maps the tab index to the status that is sent; for example, index 3 sends status
                // 4.
                status = STATUS[index];
                page = 1;
                getData();
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    /**
     * Reloads the first page on every return, so an order changed in its details shows its new
     * state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    private void getData() {
        // The inherited map is cleared so that no parameter from an earlier request goes along
        // with this one.
        map.clear();
        map.put("category", category);
        map.put("status", status);
        map.put("page", page);
        map.put("limit", LIMIT);
        ZHttp.getInstance().request(HttpMethod.GET, "/user/order", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                List<OrderDetailsActivity.Data.DataBean> list = ZHttp.getInstance().getRetDetail(Bean.class, result).getData();
                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A full page of 10 leaves load-more on. A page of 7 turns it off until an answer
                // with 10 rows arrives again.
                refreshLayout.setEnableLoadMore(list.size() == LIMIT);
            }

            @Override
            public void onError(String error) {
                // Both are stopped so that the refresh or load-more indicator does not stay up.
                // The rows are left as they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Answer of GET /user/order: one page of orders.
     */
    public static class Bean {
        private List<OrderDetailsActivity.Data.DataBean> data;

        public List<OrderDetailsActivity.Data.DataBean> getData() {
            return data;
        }
    }
}
