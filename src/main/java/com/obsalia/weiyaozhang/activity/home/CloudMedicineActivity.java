/*
 * Lists one shop's goods from GET /goods/getRecommend, pages of 16. The state fields keyword,
 * sort, kx_style and selectMap go into every request. Any change to them goes through reload,
 * which recolors the selection and restarts at page 1. The banner comes from a separate GET
 * /company/{id}. Each row's cart icon opens a bottom sheet. That sheet keeps the tapped spec's
 * index, minimum and stock in the spec, min and stock fields, checks the quantity against them,
 * then posts to APP.CART.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.SKUBean;
import com.obsalia.weiyaozhang.dialog.ShaixuanPopwin;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * 代理商品: the goods of one shop (int extra "company_id"), with the shop's banner, a keyword
 * search, the 控 options, the sort row and the filter popup, as 在售药品 has them.
 */
public class CloudMedicineActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_paixu)
    LinearLayout ll_paixu;
    @BindView(R.id.ll_kong_cate)
    LinearLayout ll_kong_cate;
    @BindView(R.id.tv_selected_label)
    TextView tv_selected_label;
    @BindView(R.id.tv_select_kong)
    TextView tv_select_kong;
    @BindView(R.id.tv_kongqudao)
    TextView tv_kongqudao;
    @BindView(R.id.tv_kongjiage)
    TextView tv_kongjiage;
    @BindView(R.id.tv_kongzhongduan)
    TextView tv_kongzhongduan;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_shangjia)
    TextView tv_shangjia;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;

    /**
     * Tapping sortViews[i] sends SORTS[i]. showSelection colors view i red when sort equals
     * SORTS[i]. Since "" is the default, the first sort view starts red.
     */
    private static final String[] SORTS = {"", "sold_num", "price", "distance"};

    /**
     * A missing extra gives 0, and both requests then use company 0.
     */
    private int company_id;
    private int page = 1;
    private String keyword = "";
    private String sort = "";
    /**
     * "0", "1" or "2" for 控渠道, 控价格 and 控终端; null sends none.
     */
    private String kx_style;
    /**
     * Merged into the request last with putAll, so any key it shares with the fixed parameters
     * replaces that value.
     */
    private Map<String, Object> selectMap = new HashMap<>();
    private TextView[] sortViews;
    private TextView[] kongViews;
    private BaseQuickAdapter<SKUBean.DataBean.ListBean, BaseViewHolder> adapter;
    private ShaixuanPopwin popwin;
    private QMUIBottomSheet bottomSheet;

    @Override
    public int getContentViewId() {
        return R.layout.activity_cloud_medicine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Top padding of the status bar height keeps the header below the status bar.
        llLayout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        // The arrays must exist before initClick and showSelection index them, and the adapter
        // before getGoods's callback fills it, hence this call order.
        sortViews = new TextView[]{tv_zonghe, tv_xiaoliang, tv_jiage, tv_shangjia};
        kongViews = new TextView[]{tv_kongqudao, tv_kongjiage, tv_kongzhongduan};
        initAdapter();
        setBanner();
        initClick();
        showSelection();
        getGoods();
    }

    private void initClick() {
        iv_back.setOnClickListener(v -> finish());
        tv_search.setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after search.
            return false;
        });
        for (int i = 0; i < sortViews.length; i++) {
            final int index = i;
            sortViews[i].setOnClickListener(v -> {
                sort = SORTS[index];
                reload();
            });
        }
        for (int i = 0; i < kongViews.length; i++) {
            // The index becomes the style string, "0" to "2", matching the field's documented
            // values.
            final String style = String.valueOf(i);
            kongViews[i].setOnClickListener(v -> {
                kx_style = style;
                reload();
            });
        }
        tv_shaixuan.setOnClickListener(v -> {
            // The popup is created once and reused. Its listener is set again on each open,
            // replacing the previous one.
            if (popwin == null) {
                popwin = new ShaixuanPopwin(this);
            }
            popwin.show(tv_shaixuan, keyword);
            popwin.setOnBtnClickListener(new ShaixuanPopwin.OnBtnClickListener() {
                @Override
                public void onReset() {
                    // Reset clears the 控 option, the sort and the filters, but keeps the searched
                    // keyword.
                    kx_style = null;
                    sort = "";
                    selectMap.clear();
                    reload();
                }

                @Override
                public void onComplete(Map<String, Object> map) {
                    // The popup's map replaces selectMap rather than being merged into it.
                    selectMap = map;
                    reload();
                }
            });
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getGoods();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getGoods();
        });
    }

    private void search() {
        closeKeybord();
        keyword = etSearch.getText().toString().trim();
        reload();
    }

    /**
     * A new keyword, sort, 控 option or filter starts again at page 1.
     */
    private void reload() {
        showSelection();
        page = 1;
        getGoods();
    }

    /**
     * Marks the chosen sort in red and the chosen 控 option as selected.
     */
    private void showSelection() {
        for (int i = 0; i < sortViews.length; i++) {
            sortViews[i].setTextColor(ContextCompat.getColor(this, SORTS[i].equals(sort) ? R.color.theme_color_red : R.color.black));
        }
        for (int i = 0; i < kongViews.length; i++) {
            // A null kx_style matches no index, so every 控 button shows unselected.
            boolean selected = String.valueOf(i).equals(kx_style);
            kongViews[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.theme_color_red : R.color.z_hui));
            kongViews[i].setBackgroundResource(selected ? R.drawable.bg_selected_btn : R.drawable.bg_unselected_btn);
        }
    }

    /**
     * The shop's banner from GET /company/{id}: activity_type 1 opens the flash sale, 2 the goods.
     */
    private void setBanner() {
        banner.setAdapter((BGABanner.Adapter<ImageView, Shop.DataBean.BannerBean>) (b, itemView, model, position) ->
                Utils.Image.setImage(this, model.getImages(), itemView));
        banner.setDelegate((BGABanner.Delegate<ImageView, Shop.DataBean.BannerBean>) (b, itemView, model, position) -> {
            // Any activity_type other than 1 or 2 makes a tap do nothing.
            if (model.getActivity_type() == 1) {
                SpikeDetailsActivity.start(this, model.getActivity_id(), model.getSku_id());
            } else if (model.getActivity_type() == 2) {
                ProductDetailsActivity.start(this, model.getGoods_id(), model.getCompany_id(), model.getSku_id());
            }
        });
        ZHttp.getInstance().request(HttpMethod.GET, "/company/" + company_id, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                List<Shop.DataBean.BannerBean> list = ZHttp.getInstance().getRetDetail(Shop.class, result).getData().getBanner();
                // An empty banner list hides the banner instead of showing an empty pager.
                banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                if (!list.isEmpty()) {
                    banner.setData(list, null);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<SKUBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sale_goods_list) {
            @Override
            protected void convert(BaseViewHolder holder, SKUBean.DataBean.ListBean bean) {
                Utils.Image.setImage(CloudMedicineActivity.this, bean.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_norm, bean.getSpec());
                holder.setText(R.id.tv_price, "¥" + bean.getMin_price());
                holder.setText(R.id.tv_purchase_limit, bean.getManufacturer());
                // Only the first sku's is_jxq decides whether the icon shows.
                holder.setVisible(R.id.iv_youxiaoqi, TextUtils.equals(bean.getSku().get(0).getIs_jxq(), "1"));
                TextView orgPrice = holder.getView(R.id.tv_org_price);
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                orgPrice.setText(String.format("¥%s", bean.getMin_original_price()));
                holder.setText(R.id.tv_zaisou, bean.getMerchant_name());
                holder.getView(R.id.iv_gwc).setOnClickListener(v -> showGWC(bean));
                holder.getView(R.id.qul).setOnClickListener(v ->
                        ProductDetailsActivity.start(CloudMedicineActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id()));
            }
        };
        Utils.RV.setLMG(recycler, 2, adapter);
    }

    private void getGoods() {
        map.clear();
        map.put("page", page);
        map.put("limit", 16);
        map.put("company_id", company_id);
        map.put("keyword", keyword);
        map.put("sort", sort);
        map.put("kx_style", kx_style);
        map.putAll(selectMap);
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/getRecommend", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                List<SKUBean.DataBean.ListBean> list = ZHttp.getInstance().getRetDetail(SKUBean.class, result).getData().getList();
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setList(list);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // Load-more stays enabled only after a full page. For example, 16 items keep it on
                // and 9 turn it off. A refresh that returns 16 turns it back on.
                refreshLayout.setEnableLoadMore(list.size() == 16);
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page that failed is asked for again by the next load-more, not skipped.
                if (page > 1) page--;
            }
        });
    }

    /** The sheet's tapped spec, with its minimum (at least 1) and its stock. */
    private int spec, min, stock;

    /**
     * The add-to-cart sheet: the quantity starts at the tapped spec's minimum (at least 1) and must
     * stay between that minimum and the spec's stock. The first spec starts out tapped.
     */
    private void showGWC(SKUBean.DataBean.ListBean bean) {
        // A new sheet and view are built on each tap. The lambdas read the bottomSheet field when
        // clicked, so they dismiss the sheet assigned below.
        View v = View.inflate(this, R.layout.popup_gwc, null);
        EditText etAmount = v.findViewById(R.id.etAmount);
        ((TextView) v.findViewById(R.id.tv_name)).setText(bean.getName());
        Utils.Image.setImage(this, bean.getCover_url(), v.findViewById(R.id.image));
        List<String> specs = new ArrayList<>();
        for (SKUBean.DataBean.ListBean.SkuBean sku : bean.getSku()) {
            specs.add(sku.getSpec());
        }
        TagAdapter<String> tagAdapter = new TagAdapter<String>(specs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(CloudMedicineActivity.this, R.layout.item_fl_gg, null);
                tv.setText(s);
                return tv;
            }
        };
        // Marking tag 0 as selected keeps the flow layout's highlight in line with the manual pick
        // of index 0 below.
        tagAdapter.setSelectedList(0);
        TagFlowLayout fl = v.findViewById(R.id.fl_gg);
        fl.setAdapter(tagAdapter);
        TagFlowLayout.OnTagClickListener pick = (view, position, parent) -> {
            spec = position;
            // For example, a starting_sale of 0 gives 1, and a starting_sale of 5 gives 5.
            min = Math.max(bean.getSku().get(spec).getStarting_sale(), 1);
            stock = bean.getSku().get(spec).getStock_num();
            ((TextView) v.findViewById(R.id.tv_price)).setText(String.format("¥%s", bean.getSku().get(spec).getPrice()));
            ((TextView) v.findViewById(R.id.tv_kc)).setText(String.format("库存：%s", stock));
            etAmount.setText(String.valueOf(min));
            return true;
        };
        fl.setOnTagClickListener(pick);
        // The click handler is called once by hand for index 0, so spec, min, stock, the price and
        // the amount are set before the sheet shows. The null view is never read.
        pick.onTagClick(null, 0, fl);
        v.findViewById(R.id.iv_back).setOnClickListener(view -> bottomSheet.dismiss());
        // The decrease button never goes below min. For example, an amount of 3 with min 2 becomes
        // 2, and a second tap keeps it at 2.
        v.findViewById(R.id.btnDecrease).setOnClickListener(view -> etAmount.setText(String.valueOf(Math.max(amount(etAmount) - 1, min))));
        // The increase button is capped at the larger of stock and min. With stock 10, 10 stays
        // 10. With stock 0 and min 1 the cap is 1, and the buy check then refuses.
        v.findViewById(R.id.btnIncrease).setOnClickListener(view -> etAmount.setText(String.valueOf(Math.min(amount(etAmount) + 1, Math.max(stock, min)))));
        v.findViewById(R.id.qbottom).setOnClickListener(view -> {
            // Checks run in order: zero stock, then below min, which resets the field to min, then
            // above stock, which resets it to stock. Only a passing amount is added. For example,
            // with min 5 and stock 20, typing 3 shows the toast and puts 5 back.
            int amount = amount(etAmount);
            if (stock == 0) {
                T("库存不足");
            } else if (amount < min) {
                T("购买数量不能小于" + min);
                etAmount.setText(String.valueOf(min));
            } else if (amount > stock) {
                T("购买数量超出库存");
                etAmount.setText(String.valueOf(stock));
            } else {
                addCart(bean.getSku().get(spec).getSku_id(), amount);
                bottomSheet.dismiss();
            }
        });
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(v);
        bottomSheet.show();
    }

    private int amount(EditText etAmount) {
        String text = etAmount.getText().toString();
        // Empty text counts as 0, which then fails the min check. Text that is not an int throws
        // NumberFormatException.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void addCart(int sku_id, int num) {
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        // Only a toast reports the result. The sheet has already been dismissed, and nothing else
        // on this screen changes.
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.show("添加购物失败");
            }
        });
    }

    /**
     * The part of GET /company/{id} read here: the shop's banner.
     */
    public static class Shop {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private List<BannerBean> banner;

            public List<BannerBean> getBanner() {
                return banner;
            }

            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            /**
             * Which ids the banner tap uses depends on activity_type: activity_id and sku_id for
             * type 1, and goods_id, company_id and sku_id for type 2.
             */
            public static class BannerBean {

                private String images;
                private int activity_type;
                private int activity_id;
                private int goods_id;
                private int company_id;
                private int sku_id;

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public int getActivity_type() {
                    return activity_type;
                }

                public void setActivity_type(int activity_type) {
                    this.activity_type = activity_type;
                }

                public int getActivity_id() {
                    return activity_id;
                }

                public void setActivity_id(int activity_id) {
                    this.activity_id = activity_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }
            }
        }
    }
}
