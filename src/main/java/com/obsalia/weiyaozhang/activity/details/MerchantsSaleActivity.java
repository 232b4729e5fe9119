/*
 * Shows the merchants selling one product, identified by a goods_id passed in the launching
 * intent, as a paged list with three sort tabs. initView wires the tabs, the adapter and the
 * pull-to-refresh handlers, then loads the first page. Every load goes through getData, which
 * reads the shared page and type fields. Tab selection and pull-down reset page to 1, pull-up
 * increments it, and the response callback replaces the list on page 1 and appends to it
 * otherwise. Each row opens the product detail screen for that merchant's SKU, and Bean models the
 * parsed response.
 */
package com.obsalia.weiyaozhang.activity.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class MerchantsSaleActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_merchants_sal;
    }

    /**
     * These view fields are assigned by MerchantsSaleActivity_ViewBinding from these ids, so the
     * layout must contain every one of them.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The product whose merchants are listed; it is 0 when the intent had no goods_id extra, and
     * getData then requests /goods/0/company.
     */
    public int goods_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("在售商家", R.color.top_lan);
        goods_id = getIntent().getIntExtra("goods_id", 0);
        // setTab and setAdapter run before getData so that adapter and refreshLayout already exist
        // when the request's success callback writes into them.
        setTab();
        setAdapter();
        getData();


        // Pull-down goes back to page 1 so the reply replaces the list. finishRefresh(2000) closes
        // the spinner after two seconds, whether or not the reply has arrived.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
            refreshlayout.finishRefresh(2000);
        });
        // Pull-up asks for the next page, for example going from page 2 to 3, and the reply is
        // appended. onError steps page back if that request fails.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getData();
            refreshlayout.finishLoadMore(2000);
        });
    }

    /**
     * Puts goods_id under the same key that initView reads it from.
     */
    public static void start(Activity context, int goods_id) {
        Intent intent = new Intent(context, MerchantsSaleActivity.class);
        intent.putExtra("goods_id", goods_id);
        context.startActivity(intent);
    }

    /**
     * Builds three tabs whose indexes 0, 1 and 2 map to the distance, price and sold_num keys in
     * getData. Reordering the addTab calls therefore changes which sort key each label sends.
     */
    private void setTab() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        // With no indicator, the selected tab shows only through the gray-to-red text color and,
        // on the price tab, its icon.
        tabSegment.setIndicator(null);
        tabSegment.addTab(tabBuilder.setText("距离最近").build(this));

        // The price tab uses its own builder so that its right-side icons, which swap between the
        // normal and selected drawables, do not carry over to the other tabs.
        QMUITabBuilder jgsx = tabSegment.tabBuilder();
        jgsx.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        jgsx.setIconPosition(QMUITab.ICON_POSITION_RIGHT);


        tabSegment.addTab(jgsx
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.saxdef))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.saxse))
                .setText("价格升序").build(this));


        // Reuses the first builder with only the text changed, so this tab gets the same colors
        // and no icon.
        tabSegment.addTab(tabBuilder.setText("销量排行").build(this));

        tabSegment.notifyDataChanged();
        // The initial tab is selected before the listener is added below, so the first page comes
        // from the getData call in initView rather than from onTabSelected.
        tabSegment.selectTab(0);

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int index) {
                // Switching the sort starts over at page 1, so the reply replaces rows in the
                // previous order instead of being appended after them. Load-more is switched back
                // on for the new list.
                type = index;
                page = 1;
                getData();
                refreshLayout.setEnableLoadMore(true);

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
     * Created in setAdapter and then filled or extended by getData's success callback.
     */
    private BaseQuickAdapter<Bean.DataBean.ListBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter = new BaseQuickAdapter<Bean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sku) {
            @Override
            protected void convert(BaseViewHolder helper, Bean.DataBean.ListBean item) {
                // The image comes from the nested goods object, not from the row's own cover_url.
                Utils.Image.setImage(MerchantsSaleActivity.this, item.getGoods().getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                // min_price is a String and is concatenated as received, so "12.50" shows as
                // "售价：¥12.50".
                helper.setText(R.id.tv_price, "售价：¥" + item.getMin_price());

                helper.setText(R.id.tv_julie, item.getDistance());
                helper.getView(R.id.ll_layout).setOnClickListener(v -> {
                    // The detail screen gets this activity's goods_id plus the row's company and
                    // SKU ids, so each row opens the same product at a different merchant.
                    ProductDetailsActivity.start(MerchantsSaleActivity.this, goods_id, item.getCompany_id(), item.getSku_id());
                });

                ((QMUIRoundButton) helper.getView(R.id.qurb_xl)).setText("销量：" + item.getSold_num());
                ((QMUIRoundButton) helper.getView(R.id.qurb_pf)).setText("评分：" + item.getScore());
                helper.getView(R.id.tv_ckxl).setOnClickListener(v -> {
                    // The coordinates are passed as strings; adding "" turns a double such as
                    // 116.4 into "116.4".
                    Utils.show(MerchantsSaleActivity.this, item.getLng() + "", item.getLat() + "");
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * page is 1-based and shared by the refresh listeners, the tab listener and getData's
     * callbacks. type holds the selected tab index, from 0 to 2.
     */
    int page = 1;
    int type = 0;//默认距离

    private void getData() {
        // The request map is reused across calls, so clearing it keeps an earlier sort key from
        // being sent along with the new one after a tab switch, for example distance=1 together
        // with price=1. Each request then carries page, a fixed limit of 16 and one sort flag.
        map.clear();
        map.put("page", page);
        map.put("limit", 16);
        // The selected tab chooses the one sort flag that is sent; a type outside 0 to 2 would
        // send none.
        switch (type) {
            case 0:
                map.put("distance", 1);
                break;
            case 1:
                map.put("price", 1);
                break;
            case 2:
                map.put("sold_num", 1);
                break;
        }
        // The goods id is placed in the path, so goods_id 42 requests /goods/42/company.
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/" + goods_id + "/company", map, new ZCallback() {
            @Override
            public void onSuccess(String res) {
                Bean.DataBean datas = ZHttp.getInstance().getRetDetail(Bean.class, res).getData();

                // page is read when the reply arrives. On page 1 the adapter's rows are replaced;
                // on any higher page the new rows are appended after the existing ones.
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(datas.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(datas.getList());
                }
            }

            // On failure the list keeps its rows, and the spinner is closed only by the listener's
            // delayed finish. A failed later page is asked for again by the next load-more.
            @Override
            public void onError(String ex) {
                // page never drops below 1, so a failed first page is requested again as page 1.
                if (page > 1) page--;
            }
        });
    }


    /**
     * The parsed merchants response: err and msg sit at the top level, and the page of rows sits
     * under data.
     */
    public static class Bean {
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
         * The paging block of the response; getData hands its list straight to the adapter.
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
             * One merchant's offer for the product, bound to one item_sku row.
             */
            public static class ListBean {

                private int sku_id;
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
                /**
                 * Kept as a String and shown verbatim in tv_julie, so any unit must already be
                 * part of the text.
                 */
                private String distance;
                private int score;
                private int logistics_score;
                private int goods_score;
                private int service_score;
                /**
                 * Nested product data; the row's image URL is read from here.
                 */
                private GoodsBean goods;
                private int stock_num;
                private int sold_num;
                /**
                 * Prices are strings, so the row shows them exactly as received, with no rounding
                 * or formatting beyond the label prefix.
                 */
                private String min_price;
                private String min_original_price;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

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

                public GoodsBean getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                public int getStock_num() {
                    return stock_num;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public int getSold_num() {
                    return sold_num;
                }

                public void setSold_num(int sold_num) {
                    this.sold_num = sold_num;
                }

                public String getMin_price() {
                    return min_price;
                }

                public void setMin_price(String min_price) {
                    this.min_price = min_price;
                }

                public String getMin_original_price() {
                    return min_original_price;
                }

                public void setMin_original_price(String min_original_price) {
                    this.min_original_price = min_original_price;
                }

                /**
                 * Product summary nested in each merchant row, carrying its own id, name and cover
                 * image URL.
                 */
                public static class GoodsBean {

                    private int goods_id;
                    private String cover_url;
                    private int category;
                    private int classify_id;
                    private String name;
                    private String zhuzhi;
                    private String manufacturer;
                    private List<?> banner;

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(int goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getCover_url() {
                        return cover_url;
                    }

                    public void setCover_url(String cover_url) {
                        this.cover_url = cover_url;
                    }

                    public int getCategory() {
                        return category;
                    }

                    public void setCategory(int category) {
                        this.category = category;
                    }

                    public int getClassify_id() {
                        return classify_id;
                    }

                    public void setClassify_id(int classify_id) {
                        this.classify_id = classify_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getZhuzhi() {
                        return zhuzhi;
                    }

                    public void setZhuzhi(String zhuzhi) {
                        this.zhuzhi = zhuzhi;
                    }

                    public String getManufacturer() {
                        return manufacturer;
                    }

                    public void setManufacturer(String manufacturer) {
                        this.manufacturer = manufacturer;
                    }

                    public List<?> getBanner() {
                        return banner;
                    }

                    public void setBanner(List<?> banner) {
                        this.banner = banner;
                    }
                }
            }
        }
    }
}
