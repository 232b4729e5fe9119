/*
 * Shows a coupon list in three tabs (all, merchant coupons, product coupons) and lets the user
 * claim a coupon or open its explanation screen. Selecting a tab sets use_range, and getCouponList
 * sends it as a query filter, leaving it out when use_range is -1. The reply is parsed into the
 * nested Data classes, and its list replaces the adapter's rows. Claiming sends a PATCH for the
 * coupon id and then reloads the list with the current filter. The item buttons and the tab
 * listener are the only triggers for requests after the first load in initView.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.mine.CouponExplanationActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class CouponAreaActivity extends BaseActivity {
    /**
     * These fields are filled by CouponAreaActivity_ViewBinding from the layout returned by
     * getContentViewId.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_area;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("领券专区", R.color.color_EE8B3B);
        setTab();
        setAdapter();
        // The adapter has to exist before getCouponList, because the fetch callback writes straight
        // into it.
        getCouponList();
    }

    /**
     * A single adapter is created once in setAdapter and reused for every tab; each load swaps its
     * rows instead of creating a new adapter.
     */
    public BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapter;

    private void setAdapter() {

        adapter = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, Data.DataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_time, "有效期：" + item.getValidity_end());
                // Remaining is computed without clamping, e.g. num 100 and received_num 30 shows
                // "剩余：70".
                helper.setText(R.id.tv_sengyu, "剩余：" + (item.getNum() - item.getReceived_num()));
                String typeText = "";
                // A type other than 1, 2 or 3 leaves typeText empty, so only the range label is
                // shown.
                switch (item.getType()) {
                    case 1:
                        // Tenths of the full price, e.g. discount 85 gives "8.5折" and 90 gives "9折".
                        typeText = "折扣券     " + NumberUtils.getDoubleString(item.getDiscount() / 10.0) + "折";
                        break;
                    case 2:
                        // min_amount is a String and is printed as-is, e.g. min_amount "100" with
                        // discount 20 gives "满100减20".
                        typeText = "满减券     " + "满" + item.getMin_amount() + "减" + item.getDiscount();
                        break;
                    case 3:
                        typeText = "抵扣券     " + item.getDiscount() + "元";
                        break;
                }
                // use_range 0 is labelled as a merchant coupon, and every other value as a drug
                // coupon.
                helper.setText(R.id.tv_content, "券类型：" + (item.getUse_range() == 0 ? "商家券" : "药品券") + "     " + typeText);
                helper.getView(R.id.tv_lingqu).setOnClickListener(v -> {
                    // The listener captures this row's item, so a recycled view holder is rebound
                    // to the coupon now shown in it.
                    getCoupon(item.getCoupon_id());
                });
                helper.getView(R.id.tv_sm).setOnClickListener(v -> {
                    // The tapped coupon is handed over through a static field, set just before the
                    // explanation activity is started.
                    CouponExplanationActivity.data = item;
                    starts(CouponExplanationActivity.class);
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);

    }


    private void getCoupon(int couponId) {
        // The PATCH carries no parameters; the coupon id is part of the path.
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/coupon/" + couponId, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("领取成功");
                // Reloading after a successful claim refreshes the remaining counts, using
                // whatever tab filter is active at that moment.
                getCouponList();
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * -1 means no filter. Tab indices map to it as index - 1: tab 0 gives -1, tab 1 gives 0 and
     * tab 2 gives 1.
     */
    int use_range = -1;

    private void getCouponList() {
        // map is reused across requests, so it is cleared first; without this, going back to the
        // "全部" tab would still send the previous use_range.
        map.clear();
        if (use_range != -1)
            map.put("use_range", use_range);
        // The filter value at send time is captured here so the callback can compare it with the
        // one current when the reply arrives.
        int range = use_range;
        ZHttp.getInstance().request(HttpMethod.GET, "/coupon", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply for a tab left before it arrived is dropped.
                if (range != use_range) return;
                // setList replaces the rows rather than appending to them, so each reply shows
                // only that tab's coupons.
                adapter.setList(ZHttp.getInstance().getRetDetail(Data.class, result).getData().getList());
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    private void setTab() {
        QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        // Unselected tabs use the gray attribute and the selected tab the red one, with 12sp text
        // in both states.
        tabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red).setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        // Passing null removes the indicator under the selected tab, so only the text colour marks
        // the selection.
        tabSegment.setIndicator(null);
        tabSegment.addTab(tabBuilder.setText("全部").build(this));
        tabSegment.addTab(tabBuilder.setText("商家券").build(this));
        tabSegment.addTab(tabBuilder.setText("指定商品券").build(this));
        tabSegment.notifyDataChanged();
        // The tab is selected before the listener is added, so this does not trigger a fetch;
        // initView's getCouponList does the first load.
        tabSegment.selectTab(0);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // For example, tapping "指定商品券" (index 2) sets use_range to 1, and the request then
                // sends use_range=1.
                use_range = index - 1;
                getCouponList();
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

    // Click on tv_sx does nothing
    @OnClick(R.id.tv_sx)
    public void onViewClicked() {
    }


    /**
     * Shape of the "/coupon" reply: err and msg at the top, and a data object holding paging
     * values and the coupon list. Only data.list is read by this activity.
     */
    public static class Data {

        private int err;
        private String msg;
        private DataBean data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Holds has_more, page and limit next to the list; getCouponList sends no page parameter
         * and shows only the list from a single reply.
         */
        public static class DataBean {

            private int has_more;
            private int page;
            private int limit;
            private List<ListBean> list;

            public int getHas_more() {
                return has_more;
            }

            public void setHas_more(int has_more) {
                this.has_more = has_more;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One coupon row. The adapter reads name, validity_end, num, received_num, type,
             * discount, min_amount, use_range and coupon_id.
             */
            public static class ListBean {

                private int coupon_id;
                private int sku_id;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                private String name;
                private int type;
                /**
                 * The meaning depends on type: for type 1 it is read as tenths of the price, and
                 * for types 2 and 3 it is shown as an amount.
                 */
                private int discount;
                private String validity_start;
                private String validity_end;
                private String min_amount;
                private int goods_id;
                private int num;
                private int received_num;
                private String explanation;
                private int status;
                private int company_id;
                /**
                 * Uses the same values as the use_range query parameter sent by getCouponList, so
                 * a filtered tab returns coupons with a matching value.
                 */
                private int use_range;

                public int getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(int coupon_id) {
                    this.coupon_id = coupon_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getDiscount() {
                    return discount;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public String getValidity_start() {
                    return validity_start;
                }

                public void setValidity_start(String validity_start) {
                    this.validity_start = validity_start;
                }

                public String getValidity_end() {
                    return validity_end;
                }

                public void setValidity_end(String validity_end) {
                    this.validity_end = validity_end;
                }

                public String getMin_amount() {
                    return min_amount;
                }

                public void setMin_amount(String min_amount) {
                    this.min_amount = min_amount;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getReceived_num() {
                    return received_num;
                }

                public void setReceived_num(int received_num) {
                    this.received_num = received_num;
                }

                public String getExplanation() {
                    return explanation;
                }

                public void setExplanation(String explanation) {
                    this.explanation = explanation;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }

                public int getUse_range() {
                    return use_range;
                }

                public void setUse_range(int use_range) {
                    this.use_range = use_range;
                }
            }
        }
    }
}
