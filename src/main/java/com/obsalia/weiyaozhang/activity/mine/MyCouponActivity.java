/*
 * Lists the user's coupons from GET /user/coupon under five filter tabs. Choosing a tab sets the
 * type filter and calls getData, whose success callback replaces the adapter's list with the
 * parsed coupons. The type field is the only state shared between the tab listener and the
 * request, and the inherited map is rebuilt on every request. Each row is built from the coupon's
 * type, use_range and status, and a usable coupon's button opens its company or product page. The
 * nested Data classes mirror the JSON envelope that getRetDetail parses.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * map, initTopBarw and the initView and getContentViewId hooks come from BaseActivity.
 */
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Filter sent as the type query value. The empty string means no filter, so getData leaves the
     * key out; only the tab listener assigns it.
     */
    private String type = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBarw("优惠券", R.drawable.shape_head_lan);
        //初始化tab
        setTab();
        //初始化适配器
        setAdapter();
    }

    private void setTab() {
        int margin = QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // Unselected tabs use the gray_1 color at 14sp and the selected tab the red color at 17sp.
        // With the indicator removed below, color and size are the only cue for the selected tab.
        builder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 14), QMUIDisplayHelper.sp2px(this, 17));
        tabSegment.setIndicator(null);
        // The order of these five tabs must match the index cases in onTabSelected: index 0 is 全部
        // and index 4 is 药品券.
        tabSegment.addTab(builder.setText("全部").build(this));
        tabSegment.addTab(builder.setText("未过期").build(this));
        tabSegment.addTab(builder.setText("已过期").build(this));
        tabSegment.addTab(builder.setText("商家券").build(this));
        tabSegment.addTab(builder.setText("药品券").build(this));
        //刷新tab
        tabSegment.notifyDataChanged();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Maps the tab index to the server filter: 0 gives the empty filter, 1 valid, 2
                // overdue, 3 company and 4 sku. An index outside 0–4 keeps the previous filter and
                // still reloads.
                switch (index) {
                    case 0:
                        type="";
                        break;
                    case 1:
                        type="valid";
                        break;
                    case 2:
                        type="overdue";
                        break;
                    case 3:
                        type="company";
                        break;
                    case 4:
                        type="sku";
                        break;
                }
                // Every selection issues a new request, and the response replaces the whole list
                // instead of appending to it.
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
        // Starts on the 全部 tab, whose filter is the empty string.
        tabSegment.selectTab(0);
    }


    /**
     * Filled only by getData's success callback through setList.
     */
    public BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapter;

    private void setAdapter() {
        // Binds one ListBean into R.layout.item_coupon. Row views are reused, so whatever a branch
        // below leaves unset keeps its value from the coupon the row showed before.
        adapter = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, Data.DataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Only the end date is shown, as the server sends it; validity_start is not
                // displayed.
                helper.setText(R.id.tv_time, "有效期：" + item.getValidity_end());
                String leixing = "";
                String money = "";
                String manzeng = "";
                // Types 1, 2 and 3 each fill the label and the amount. Any other type leaves both
                // empty, so the content line ends after the coupon kind and its spacing.
                switch (item.getType()) {
                    case 1:
                        leixing = "折扣券";
                        // Tenths of the full price without trailing zeros: a discount of 85 shows
                        // "8.5折" and 80 shows "8折".
                        money = NumberUtils.getDoubleString(item.getDiscount() / 10.0) + "折";
                        break;
                    case 2:
                        leixing = "满减券";
                        // Only type 2 sets the threshold text. For types 1 and 3 manzeng stays
                        // empty, so the amount follows the label right after the spacing.
                        manzeng = "满" + item.getMin_amount();
                        money = "减" + item.getDiscount();
                        break;
                    case 3:
                        leixing = "抵扣券";
                        // A discount of 5 shows "5元".
                        money = item.getDiscount() + "元";
                        break;
                }
                // A use_range of 0 is a merchant coupon and any other value a drug coupon. For
                // type 2, min 100 and discount 20 this gives "券类型：商家券     满减券     满100减20". Type 1
                // with discount 85 gives "…     折扣券     8.5折".
                helper.setText(R.id.tv_content, "券类型：" + (item.getUse_range() == 0 ? "商家券" : "药品券") + "     "
                        + (leixing.isEmpty() ? "" : leixing + "     " + manzeng) + money);
                //状态  0可用  2已过期
                TextView tv_lingqu = helper.getView(R.id.tv_lingqu);
                // Only statuses 0 and 2 change the background, button text and click action; other
                // statuses leave them as they were.
                switch (item.getStatus()) {
                    case 0:
                        helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.coupon);
                        tv_lingqu.setText("去使用");
                        // The listener captures this row's item, so rebinding the row to another
                        // coupon replaces the action with that coupon's.
                        tv_lingqu.setOnClickListener(v -> {
                            // A use_range of 0 opens the merchant's company page by company_id.
                            // Any other value opens the product page with goods_id, the merchant's
                            // company_id and sku_id. Both paths read merchant, so this relies on
                            // the response including a merchant object.
                            if (item.getUse_range() == 0) {
                                CompanyDetailsActivity.start(MyCouponActivity.this, item.getMerchant().getCompany_id());
                            } else {
                                ProductDetailsActivity.start(MyCouponActivity.this, item.getGoods_id(), item.getMerchant().getCompany_id(),
                                        item.getSku_id());
                            }
                        });

                        break;
                    case 2:
                        helper.getView(R.id.ll_layout).setBackgroundResource(R.mipmap.yhq_ygq);
                        tv_lingqu.setText("删除");
                        // A reused row drops the 去使用 action of the coupon it showed before.
                        tv_lingqu.setOnClickListener(null);
                        break;
                }
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    private void getData() {
        // Clearing first removes the type key left by an earlier tab. After 已过期 the map holds
        // type=overdue, and switching to 全部 must send no type at all.
        map.clear();
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        // Only limit is sent, with no page value, so each tab shows exactly the list from one
        // response.
        map.put("limit", 20);
        ZHttp.getInstance().request(HttpMethod.GET, "/user/coupon", map, new ZCallback() {
            @Override
            public void onSuccess(String json) {
                // Parses the envelope into Data and passes data.list to the adapter, which
                // replaces what the recycler showed.
                Data bean = ZHttp.getInstance().getRetDetail(Data.class, json);
                Data.DataBean data = bean.getData();
                adapter.setList(data.getList());

            }

            @Override
            public void onError(String message) {

            }
        });


    }


    @Override
    public int getContentViewId() {
        // This layout must contain the topbar, tabSegment and recycler ids that the view binding
        // looks up.
        return R.layout.activity_my_coupon;
    }


    /**
     * Response envelope: err and msg beside a data object that holds the paging values and the
     * coupon list. This screen reads only data.list. has_more, page and limit are carried but not
     * used here.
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
             * One coupon. type picks the display format: 1 is a discount in tenths, 2 a
             * spend-threshold reduction and 3 a fixed amount. status 0 or 2 picks the button.
             * use_range 0 marks a merchant coupon, and any other value a product coupon that
             * navigates with goods_id and sku_id.
             */
            public static class ListBean {

                private int coupon_id;
                private String name;
                private int type;
                private int discount;
                private String validity_start;
                private String validity_end;
                /**
                 * Kept as a string and appended after 满 unchanged, so its number formatting comes
                 * from the server.
                 */
                private String min_amount;
                private int goods_id;
                private int status;
                private MerchantBean merchant;
                private int use_range;
                private int sku_id;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public MerchantBean getMerchant() {
                    return merchant;
                }

                public void setMerchant(MerchantBean merchant) {
                    this.merchant = merchant;
                }

                public int getUse_range() {
                    return use_range;
                }

                public void setUse_range(int use_range) {
                    this.use_range = use_range;
                }

                /**
                 * Merchant attached to a coupon. This screen reads only company_id, for the 去使用
                 * navigation, and carries the other fields unused.
                 */
                public static class MerchantBean {

                    private int company_id;
                    private String name;
                    private String cover_url;
                    private String province;
                    private String city;
                    private String address;
                    private int postage;
                    private int postage_province;
                    private double lng;
                    private double lat;
                    private int like;
                    private String distance;
                    private int score;
                    private int logistics_score;
                    private int goods_score;
                    private int service_score;

                    public int getCompany_id() {
                        return company_id;
                    }

                    public void setCompany_id(int company_id) {
                        this.company_id = company_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCover_url() {
                        return cover_url;
                    }

                    public void setCover_url(String cover_url) {
                        this.cover_url = cover_url;
                    }

                    public String getProvince() {
                        return province;
                    }

                    public void setProvince(String province) {
                        this.province = province;
                    }

                    public String getCity() {
                        return city;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public int getPostage() {
                        return postage;
                    }

                    public void setPostage(int postage) {
                        this.postage = postage;
                    }

                    public int getPostage_province() {
                        return postage_province;
                    }

                    public void setPostage_province(int postage_province) {
                        this.postage_province = postage_province;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }

                    public double getLat() {
                        return lat;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public int getLike() {
                        return like;
                    }

                    public void setLike(int like) {
                        this.like = like;
                    }

                    public String getDistance() {
                        return distance;
                    }

                    public void setDistance(String distance) {
                        this.distance = distance;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public int getLogistics_score() {
                        return logistics_score;
                    }

                    public void setLogistics_score(int logistics_score) {
                        this.logistics_score = logistics_score;
                    }

                    public int getGoods_score() {
                        return goods_score;
                    }

                    public void setGoods_score(int goods_score) {
                        this.goods_score = goods_score;
                    }

                    public int getService_score() {
                        return service_score;
                    }

                    public void setService_score(int service_score) {
                        this.service_score = service_score;
                    }
                }
            }
        }
    }
}
