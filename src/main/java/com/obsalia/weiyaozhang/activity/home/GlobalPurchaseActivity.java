/*
 * Builds a screen that lists categories in one RecyclerView and the goods of the checked category
 * in another, with an image header above the goods. initView creates that header image and then
 * calls getClassify. getClassify sets up both adapters and fetches the categories, then checks the
 * first one and calls getGoods for it. Tapping a category unchecks the others and, if it ends up
 * checked, calls getGoods and swaps the header image. getGoods stores the requested id in
 * classifyId so that replies to older requests are ignored, and the nested Data classes mirror the
 * goods reply.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class GlobalPurchaseActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    @BindView(R.id.rv_type1)
    RecyclerView rvType1;
    @BindView(R.id.rv_type2)
    RecyclerView rvType2;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Category adapter. Each item carries a check flag, and the click handler keeps that flag true
     * on at most one item.
     */
    private BaseQuickAdapter<Beans.Classify.DataBean, BaseViewHolder> adapterc;
    /**
     * Goods adapter. Each accepted getGoods reply replaces its whole list, and headerImg is
     * attached to it as a header view.
     */
    private BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapterd;

    /**
     * Built in code rather than bound from the layout, because it is added to the goods adapter as
     * a header view.
     */
    ImageView headerImg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("全球购", R.color.color_EE8B3B);
        // Must be created before getClassify runs, because getClassify passes it to addHeaderView.
        headerImg =new ImageView(this);
        headerImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This bundled image shows until the first category reply hands a category image for
        // headerImg to Utils.Image.setImage.
        headerImg.setImageResource(R.mipmap.all_top);
        getClassify();
        // Opens the same search, with the same argument, as the qll_sm handler onViewClicked.
        tv_search.setOnClickListener(view -> {
            SearchActivity.start(this, 2);
        });

    }


    /**
     * Sets up both adapters and their RecyclerViews first, then asks APP.CLASSIFY for the
     * categories. The reply checks the first category and loads its goods and header image.
     */
    private void getClassify() {
        adapterc = new BaseQuickAdapter<Beans.Classify.DataBean, BaseViewHolder>(R.layout.item_classify) {
            @Override
            protected void convert(BaseViewHolder helper, Beans.Classify.DataBean item) {
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // The check state is read from the bean, not from the view, so a recycled holder
                // does not show the state of the row it held before.
                checkBox.setChecked(item.getCheck());
                checkBox.setText(item.getName());
                // The listener is set again on every bind, so item and helper always refer to the
                // row the holder shows now.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap that unchecks the only checked box loads nothing and leaves the
                        // goods and header as they were, so no category is checked afterwards.
                        if (checkBox.isChecked()) {
                            getGoods(item.getClassify_id());
                            Utils.Image.setImage(GlobalPurchaseActivity.this, item.getImg(), headerImg);
                        }
                        // keep at most one category checked
                        getData().get(helper.getLayoutPosition()).setCheck(checkBox.isChecked());
                        // Example: rows 0 to 3 with row 0 checked, and the user taps row 2. Row 2
                        // is set true, this loop clears row 0, and only row 2 stays checked.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).getCheck() && helper.getLayoutPosition() != i) {
                                getData().get(i).setCheck(false);
                            }
                        }
                        // Every row is rebound so that boxes cleared in the loop redraw as
                        // unchecked.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        adapterd = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_global_purchase) {
            @Override
            protected void convert(BaseViewHolder helper, Data.DataBean.ListBean item) {
                // Each goods row shows the cover, name, merchant, price and sales labels, and the
                // original price with strike-through.
                Utils.Image.setImage(GlobalPurchaseActivity.this, item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_yaofang, item.getMerchant_name());
                helper.setText(R.id.tv_price, "价格:¥" + item.getMin_price());
                helper.setText(R.id.tv_gg, "销量:" + item.getSold_num());
                TextView yPrice = helper.getView(R.id.tv_oprice);
                yPrice.setText("¥" + item.getMin_original_price());
                yPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                helper.getView(R.id.qrl).setOnClickListener(v -> {
                    // Passes the id of the first SKU, so each goods item must hold at least one
                    // sku entry.
                    ProductDetailsActivity.start(GlobalPurchaseActivity.this,item.getGoods_id(),item.getMerchant_id(),item.getSku().get(0).getSku_id());
                });
            }
        };
        // The header is attached before the adapter goes to its RecyclerView. BaseQuickAdapter
        // keeps header views apart from the data list, so later setList calls leave the image in
        // place.
        adapterd.addHeaderView(headerImg);
        Utils.RV.setLMV(rvType1, this, adapterc);
        Utils.RV.setLMV(rvType2, this, adapterd);

        // map is shared with getGoods, so it is cleared before each request to drop keys left from
        // the last one, such as classify_id.
        map.clear();
        map.put("category", 3);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CLASSIFY, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                Beans.Classify retDetail = ZHttp.getInstance().getRetDetail(Beans.Classify.class, result);
                // get(0) needs at least one category in the reply. The first category starts
                // checked so the list agrees with the goods and header loaded just below.
                retDetail.getData().get(0).setCheck(true);
                adapterc.setList(retDetail.getData());
                // Loading the goods through getGoods also sets classifyId, which the stale-reply
                // check depends on.
                getGoods(retDetail.getData().get(0).getClassify_id());
                Utils.Image.setImage(GlobalPurchaseActivity.this, retDetail.getData().get(0).getImg(), headerImg);
            }

            // Failures are ignored, and the lists stay empty under the bundled header.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Category whose goods were asked for last.
     */
    private int classifyId;

    /**
     * Queries APP.GOODS for one category and shows the result. When id is 0, classify_id is left
     * out, so only category 3 is sent.
     */
    public void getGoods(int id) {
        // Set before sending, so a later call replaces it. Example: tapping category 5 and then 7
        // leaves classifyId at 7, and if 5's reply arrives last, 5 != 7 and it is dropped.
        classifyId = id;
        // Cleared so that keys from the category request, or from an earlier goods request, do not
        // reach this query.
        map.clear();
        if (id != 0) {
            map.put("classify_id", id);
        }
        // The category value 3 is sent on every goods request, as it is on the category request.
        map.put("category", 3);
        ZHttp.getInstance().request(HttpMethod.GET, APP.GOODS, map, new ZCallback() {
            @Override
            public void onSuccess(String res) {
                // A reply for a category tapped before the last one is dropped, so it cannot
                // replace the goods of the category now checked.
                if (id != classifyId) return;
                // The whole list is replaced rather than appended.
                adapterd.setList(ZHttp.getInstance().getRetDetail(Data.class, res).getData().getList());
            }

            // On failure the goods already shown stay in place, even if the header has switched to
            // another category.
            @Override
            public void onError(String error) {

            }
        });
    }


    @Override
    public int getContentViewId() {
        // Every id that GlobalPurchaseActivity_ViewBinding looks up must exist in this layout, or
        // the required-view lookup throws.
        return R.layout.activity_global_purchase;
    }

    /**
     * Reached through the generated binding, which debounces repeated taps.
     */
    @OnClick(R.id.qll_sm)
    public void onViewClicked() {
        SearchActivity.start(this, 2);
    }


    /**
     * Shape of the goods reply parsed by ZHttp.getRetDetail: err and msg at the top, then a page
     * object whose list holds the goods. getGoods reads only that list and sends no page key.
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
         * Page wrapper of the goods reply. getGoods passes only its list to the adapter and
         * ignores has_more, page and limit.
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
             * One goods entry. The adapter reads cover_url, name, merchant_name, min_price,
             * min_original_price, sold_num, goods_id, merchant_id and the first sku entry.
             */
            public static class ListBean {

                private int goods_id;
                private String cover_url;
                private int category;
                private String name;
                private String zhuzhi;
                private String manufacturer;
                private String brand_name;
                private int stock_num;
                private int sold_num;
                /**
                 * Prices are kept as text and shown exactly as received, after a currency sign.
                 */
                private String min_price;
                private String min_original_price;
                private int logistics_score;
                private int goods_score;
                private int service_score;
                private int score;
                private int merchant_id;
                private String merchant_type;
                private int company_count;
                private String merchant_name;
                private List<String> banner;
                private List<SkuBean> sku;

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

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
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

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getMerchant_id() {
                    return merchant_id;
                }

                public void setMerchant_id(int merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public String getMerchant_type() {
                    return merchant_type;
                }

                public void setMerchant_type(String merchant_type) {
                    this.merchant_type = merchant_type;
                }

                public int getCompany_count() {
                    return company_count;
                }

                public void setCompany_count(int company_count) {
                    this.company_count = company_count;
                }

                public List<String> getBanner() {
                    return banner;
                }

                public void setBanner(List<String> banner) {
                    this.banner = banner;
                }

                public List<SkuBean> getSku() {
                    return sku;
                }

                public void setSku(List<SkuBean> sku) {
                    this.sku = sku;
                }

                public String getMerchant_name() {
                    return merchant_name;
                }

                public void setMerchant_name(String merchant_name) {
                    this.merchant_name = merchant_name;
                }

                /**
                 * One variant of a goods entry. Only sku_id of the first entry is read, to open
                 * the detail page.
                 */
                public static class SkuBean {

                    private int sku_id;
                    private String price;
                    private String original_price;
                    private String spec;
                    private int goods_id;
                    private int merchant_id;
                    private String merchant_type;
                    private int stock_num;
                    private int sold_num;
                    private String validity_date;

                    public int getSku_id() {
                        return sku_id;
                    }

                    public void setSku_id(int sku_id) {
                        this.sku_id = sku_id;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getOriginal_price() {
                        return original_price;
                    }

                    public void setOriginal_price(String original_price) {
                        this.original_price = original_price;
                    }

                    public String getSpec() {
                        return spec;
                    }

                    public void setSpec(String spec) {
                        this.spec = spec;
                    }

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(int goods_id) {
                        this.goods_id = goods_id;
                    }

                    public int getMerchant_id() {
                        return merchant_id;
                    }

                    public void setMerchant_id(int merchant_id) {
                        this.merchant_id = merchant_id;
                    }

                    public String getMerchant_type() {
                        return merchant_type;
                    }

                    public void setMerchant_type(String merchant_type) {
                        this.merchant_type = merchant_type;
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

                    public String getValidity_date() {
                        return validity_date;
                    }

                    public void setValidity_date(String validity_date) {
                        this.validity_date = validity_date;
                    }
                }
            }
        }
    }
}
