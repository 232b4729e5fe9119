/*
 * Shows search results for a keyword across six category tabs: goods lists for three categories,
 * company lists for two, and nothing for the coupon tab. The selected tab index is kept in type.
 * Every reload (tab change, pull-to-refresh, load-more, sort tap, filter popup) sets page and then
 * calls the goods or company request that matches type. A first page builds a new adapter for that
 * category and later pages append to it, while an empty first page swaps the list for a
 * recommendation grid. Product rows and recommendations can open a bottom sheet where a spec and
 * quantity are chosen before a cart request is sent.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.bean.CompanyBean;
import com.obsalia.weiyaozhang.bean.RecommendGoodsBean;
import com.obsalia.weiyaozhang.dialog.ShaixuanPopwin;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.BounceScrollView;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class SearchResultsActivity extends BaseActivity {
    @BindView(R.id.bsv)
    BounceScrollView bsv;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;//推荐商品
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.tv_hd1)
    TextView tvHd1;
    /**
     * Sort key sent as "sort" on goods requests: empty for the default order, "sold_num" or
     * "price". It stays null until a sort view is tapped or a reset runs.
     */
    private String paixuId;//排序
    /**
     * Filter values from the popup, merged into each goods request. They are replaced when the
     * popup completes and emptied by a reset.
     */
    private Map<String, Object> selectMap = new HashMap<>();//筛选

    /**
     * The three sort views in display order. Index 0 is the default view, which a reset
     * highlights.
     */
    private TextView[] paixuTextviewList;//排序list
    /**
     * Holds the cart sheet built most recently, and the sheet's back and add buttons dismiss
     * through this field.
     */
    private QMUIBottomSheet bottomSheet;
    /**
     * Goods adapter for the current goods tab. It is rebuilt with a category-specific row layout
     * each time a first page arrives, and later pages append to it.
     */
    public BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Company adapter for tabs 1 and 5, rebuilt on each first page of company results.
     */
    private BaseQuickAdapter<CompanyBean.DataBean.ListBean, BaseViewHolder> adapteryq;
    /**
     * Recommendation adapter, built once in initView and refilled by getRecommend.
     */
    private BaseQuickAdapter<RecommendGoodsBean.DataBean, BaseViewHolder> radapter;

    /**
     * Created on first use and reused for later filter taps.
     */
    private ShaixuanPopwin popwin;
    /**
     * One-based page for the next request. Every action except load-more resets it to 1, and a
     * failed later page steps it back.
     */
    int page = 1;
    /**
     * Selected tab index from 0 to 5, taken from the intent and then from the tab listener.
     * setData and the tab listener both switch on it.
     */
    int type = 0;
    String keyword = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_results;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the top by the status bar height so the content starts below it.
        ll_layout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        // Defaults to the first tab when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        // getStringExtra returns null when the intent has no "keyword" extra, and that null is
        // then sent as the keyword.
        keyword = getIntent().getStringExtra("keyword");
        // The array order matches resetSelected, which treats index 0 as the default sort.
        paixuTextviewList = new TextView[]{tv_zonghe, tv_xiaoliang, tv_jiage};
        // setTab also selects the tab for type, so the screen opens on the requested category.
        setTab();
        Utils.setTextViewStyles(tvHd1);
        // Builds the recommendation adapter up front, because getRecommend fills radapter whenever
        // a first page comes back empty.
        setRAdapter();
        initClick();

    }

    private void initClick() {
        iv_back.setOnClickListener(view -> finish());

        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {

            // Pull-to-refresh reloads the first page of the current tab. finishRefresh(2000)
            // closes the header after a 2000 ms delay.
            page = 1;
            setData();
            refreshLayout.finishRefresh(2000);
        });
        //加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page. The request callbacks undo this step if the
            // request fails, so the same page is asked for next time.
            page++;
            setData();
            refreshLayout.finishLoadMore(2000);
        });

        // An empty sort key asks the server for its default order.
        tv_zonghe.setOnClickListener(view -> {
            paixuId = "";
            paixu(tv_zonghe);
        });
        tv_xiaoliang.setOnClickListener(view -> {
            paixuId = "sold_num";
            paixu(tv_xiaoliang);
        });
        tv_jiage.setOnClickListener(view -> {
            paixuId = "price"  ;
            paixu(tv_jiage);
        });
        // Opens the filter popup below the filter view.
        tv_shaixuan.setOnClickListener(v -> showShaixuanDialog(SearchResultsActivity.this, tv_shaixuan));

    }

    //显示筛选框
    public void showShaixuanDialog(Activity context, View view) {
        // The popup is created once and then reused, so its state can persist between openings.
        if (popwin == null) {
            popwin = new ShaixuanPopwin(context);
        }
        // The current keyword is passed to the popup each time it is shown.
        popwin.show(view,keyword);
        // The listener is set again on every show. onReset clears the sort and filters, and
        // onComplete stores the chosen filters and reloads from page 1 with the current sort.
        popwin.setOnBtnClickListener(new ShaixuanPopwin.OnBtnClickListener() {
            @Override
            public void onReset() {
                resetSelected();
            }

            @Override
            public void onComplete(Map<String, Object> map) {
                selectMap = map;
                page = 1;
                setData();
            }
        });
    }

    /**
     * Restores the default sort and no filters, highlights the first sort view and reloads page 1
     * of the current tab.
     */
    private void resetSelected() {
        paixuId = "";
        selectMap.clear();
        for (TextView textView : paixuTextviewList) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
        }

        paixuTextviewList[0].setTextColor(ContextCompat.getColor(this, R.color.theme_color_red));
        page = 1;
        setData();

    }

    /**
     * Called after paixuId is set. It recolors the views so only the tapped one is red, then
     * reloads from page 1 with the new key.
     */
    private void paixu(TextView tv) {
        for (TextView textView : paixuTextviewList) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_color_red));
        page = 1;
        setData();
    }

    /**
     * Reads type, page, paixuId and selectMap from fields, so callers set those before calling it.
     */
    public void setData() {

        // Dispatches on type, the selected tab, so refresh, load-more, sort and filter reload that
        // tab. Case 3 loads nothing.
        switch (type) {
            case 0://药品类
                getGoods(1);
                break;
            case 1://药企
                getData(0);
                break;
            case 2://全球购
                getGoods(3);
                break;
            case 3://优惠券
                break;
            case 4://中药
                getGoods(2);
                break;
            case 5://云医药
                getData(1);
                break;
        }
    }

    /**
     * 设置类型tab选项
     */
    private void setTab() {
        // Sets gray and red text colors at 12 sp for both states, and an indicator with a 2 dp
        // measure.
        int space = QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        tabSegment.setIndicator(new QMUITabIndicator(space, false, true));
        // Tabs are added in the order of the type values, so a tab's index is its type: goods
        // category 1, companies, goods category 3, coupons, goods category 2, then companies with
        // type=1.
        tabSegment.addTab(builder.setText("药品类").build(this));
        tabSegment.addTab(builder.setText("药企").build(this));
        tabSegment.addTab(builder.setText("全球购").build(this));
        tabSegment.addTab(builder.setText("优惠券").build(this));
        tabSegment.addTab(builder.setText("中药").build(this));
        tabSegment.addTab(builder.setText("云医药").build(this));
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final int index) {
                type = index;
                page = 1;
                if (adapter != null)adapter.setList(new ArrayList<>());
                switch (index) {
                    case 0://药品类
                        getGoods(1);
                        break;
                    case 1://药企
                        getData(0);
                        break;
                    case 2://全球购
                        getGoods(3);
                        break;
                    case 3://优惠券
                        break;
                    case 4://中药
                        getGoods(2);
                        break;
                    case 5://云医药
                        getData(1);
                        break;
                }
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

        // Selects the tab passed in the intent, then refreshes the segment so the added tabs are
        // shown.
        tabSegment.selectTab(type);
        tabSegment.notifyDataChanged();

    }


    /**
     * Starts this screen with the tab index to open and the search keyword as intent extras.
     */
    public static void start(Activity activity, int type, String keyword) {
        Intent intent = new Intent(activity, SearchResultsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);

    }
    /**
     * Index of the spec tag chosen in the open cart sheet, used to pick the sku_id. Each sheet
     * resets it to 0.
     */
    private int indexgg = 0;
    /**
     * stype is sent as "category" and is 1, 2 or 3, called for tabs 0, 4 and 2. The inherited map
     * is cleared first because getData and addCart fill the same map.
     */
    public void getGoods(int stype) {
        map.clear();
        map.put("page", page);
        map.put("limit", 20);
        map.put("keyword", keyword);
        map.put("category", stype);
        map.put("sort", paixuId);
        // Filter entries are put last, so an entry with the same key as page, limit, keyword,
        // category or sort replaces that value.
        if (selectMap != null) {
            for (Map.Entry<String, Object> entry : selectMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }


        // The loading dialog is closed in both callbacks.
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.GET, "/goods", map, new ZCallback() {


            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                Beans.Goods data = ZHttp.getInstance().getRetDetail(Beans.Goods.class, result);
                Beans.Goods.DataBean goodsData = data.getData();
                // An empty first page hides the list and shows the recommendation view instead.
                if (page == 1 && goodsData.getList().size() == 0) {
                    bsv.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    getRecommend();
                } else {
                    bsv.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);



                    // A first page builds a new adapter whose row layout matches stype and
                    // attaches it to recycler. Only 1, 2 and 3 reach this switch.
                    if (page == 1) {
                        switch (stype) {
                            case 1:
                                setYPAdapter(goodsData.getList());
                                break;
                            case 2:
                                setZYAdapter(goodsData.getList());
                                break;
                            case 3:
                                setQQGAdapter(goodsData.getList());
                                break;
                        }

                        refreshLayout.finishRefresh(2000);
                        // setList sets the same first page on the freshly built adapter.
                        adapter.setList(goodsData.getList());

                    } else {
                        refreshLayout.finishLoadMore(2000);
                        // A later page appends to the adapter built by the earlier first page of
                        // this tab.
                        adapter.addData(goodsData.getList());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ZHttp.disDialog();
                // A page that failed is asked for again by the next load-more, not skipped.
                if (page > 1) page--;
            }
        });

    }

    /**
     * Stock of the SKU selected in the open cart sheet, checked by the add and increase buttons.
     */
    private int kucun = 0;
    /**
     * Starting quantity of the selected SKU in showGWC. A value of 0 or less means there is none.
     */
    private int startSale;

    /**
     * Company search with 16 rows per page and distance 1. A non-zero stype adds type=1, which tab
     * 5 uses. Sort and filter values are not sent, and no loading dialog is shown.
     */
    private void getData(int stype) {
        map.clear();
        map.put("page", page);
        map.put("limit", 16);
        map.put("keyword", keyword);
        map.put("distance",1);
        if(stype!=0)map.put("type",1);
        ZHttp.getInstance().request(HttpMethod.GET, "/company", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                CompanyBean data = ZHttp.getInstance().getRetDetail(CompanyBean.class, result);
                CompanyBean.DataBean companyData = data.getData();
                // As with goods, an empty first page switches to the recommendation view.
                if (page == 1 && companyData.getList().size() == 0) {
                    bsv.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    getRecommend();
                }
                else {
                    bsv.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);



                    if (page == 1) {
                        // A first page builds a new company adapter and attaches it before the
                        // rows are set.
                        setYQAdapter();

                        refreshLayout.finishRefresh(2000);
                        adapteryq.setList(companyData.getList());

                    } else {
                        refreshLayout.finishLoadMore(2000);
                        adapteryq.addData(companyData.getList());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Steps page back so the next load-more retries the failed page.
                if (page > 1) page--;
            }
        });

    }

    /**
     * Company rows show cover, name, category and goods counts, likes and score. Tapping the row
     * opens the company details for its company_id.
     */
    private void setYQAdapter() {
        adapteryq = new BaseQuickAdapter<CompanyBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sku) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, CompanyBean.DataBean.ListBean bean) {
                Utils.Image.setImage(SearchResultsActivity.this, bean.getCover_url(), baseViewHolder.getView(R.id.image));
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_price, "品种："+ bean.getClassify_count()+"         药品数："+bean.getGoods_count());
                baseViewHolder.getView(R.id.ll_layout).setOnClickListener(view -> {
                    CompanyDetailsActivity.start(SearchResultsActivity.this, bean.getCompany_id());

                });
                QMUIRoundButton qurb_xl = baseViewHolder.getView(R.id.qurb_xl);
                qurb_xl.setText("收藏："+bean.getLike());
                QMUIRoundButton qurb_pf = baseViewHolder.getView(R.id.qurb_pf);
                qurb_pf.setText("评分："+bean.getScore());

                // Passes the company's longitude and latitude as strings to Utils.show.
                baseViewHolder.getView(R.id.tv_ckxl).setOnClickListener(view -> {

                    Utils.show(SearchResultsActivity.this,bean.getLng()+"",bean.getLat()+"");
                });
                // Any exception while setting the distance is dropped, so the row still finishes
                // binding.
                try {
                baseViewHolder.setText(R.id.tv_julie, bean.getDistance());
                } catch (Exception e){

                }

            }
        };
        // Attaches the company adapter to the same recycler that the goods adapters use.
        Utils.RV.setLMV(recycler, this, adapteryq);


    }

    /**
     * 全球购
     */
    private void setQQGAdapter(List<Beans.Goods.DataBean.ListBean> list) {
        // Cross-border rows show the minimum price, the struck-through original minimum price and
        // the sales count. Tapping opens product details for the row's goods, merchant and SKU
        // ids.
        adapter = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_serch_qqg, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, Beans.Goods.DataBean.ListBean bean) {
                Utils.Image.setImage(SearchResultsActivity.this, bean.getCover_url() , baseViewHolder.getView(R.id.image));
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_yaofang, bean.getMerchant_name());
                baseViewHolder.setText(R.id.tv_price, "¥ " + bean.getMin_price());
                baseViewHolder.setText(R.id.tv_xiaoliang, "销量：" + bean.getSold_num());
                TextView textview = baseViewHolder.getView(R.id.tv_oprice);
                textview.setText("¥" + bean.getMin_original_price());
                textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                baseViewHolder.getView(R.id.qrl).setOnClickListener(view -> {

                    ProductDetailsActivity.start(SearchResultsActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
            }
        };

        // Attached through Utils.RV.setLMG with 2, the same call used for the Chinese-medicine and
        // recommendation lists.
        Utils.RV.setLMG(recycler, 2, adapter);
    }

    /**
     * 中药
     */
    private void setZYAdapter(List<Beans.Goods.DataBean.ListBean> list) {
        // Chinese-medicine rows show the store price and the market price as separate labelled
        // texts, with no strike-through.
        adapter = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_serch_zy, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, Beans.Goods.DataBean.ListBean bean) {
                Utils.Image.setImage(SearchResultsActivity.this, bean.getCover_url() , baseViewHolder.getView(R.id.image));
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_yaofang, bean.getMerchant_name());
                baseViewHolder.setText(R.id.tv_price, "本店价：" + "¥ " + bean.getMin_price());
                baseViewHolder.setText(R.id.tv_oprice, "市场价：¥" + bean.getMin_original_price());
                baseViewHolder.getView(R.id.qrl).setOnClickListener(view -> {

                    ProductDetailsActivity.start(SearchResultsActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
            }
        };

        Utils.RV.setLMG(recycler, 2, adapter);
    }

    /**
     * 药品
     */
    public void setYPAdapter(List<Beans.Goods.DataBean.ListBean> list) {
        // Drug rows read the first SKU for the badge and the spec, so each item needs at least one
        // SKU. The cart icon opens showGWC for that item.
        adapter = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_serch_yp, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, Beans.Goods.DataBean.ListBean dataBean) {
                Utils.Image.setImage(SearchResultsActivity.this, dataBean.getCover_url(), baseViewHolder.getView(R.id.image));
                baseViewHolder.setText(R.id.tv_name, dataBean.getName());
                baseViewHolder.setText(R.id.tv_yaofang, dataBean.getMerchant_name());
                // TextUtils.equals is true only when is_jxq is exactly "1", and null gives false,
                // so the badge is hidden in every other case.
                baseViewHolder.setVisible(R.id.iv_jxq, TextUtils.equals(dataBean.getSku().get(0).getIs_jxq(),"1"));
                baseViewHolder.setText(R.id.tv_price, "价格：¥ " + dataBean.getMin_price()); //最低价
                baseViewHolder.setText(R.id.tv_purchase_limit, dataBean.getManufacturer()); //生产商
                baseViewHolder.setText(R.id.tv_gg, dataBean.getSku().get(0).getSpec());
                baseViewHolder.getView(R.id.qrl).setOnClickListener(view -> {

                    ProductDetailsActivity.start(SearchResultsActivity.this, dataBean.getGoods_id(), dataBean.getMerchant_id(), dataBean.getSku_id());
                });
                baseViewHolder.getView(R.id.iv_gwc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showGWC(dataBean);
                    }
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);


    }

    /**
     * 购物车
     */
    private void showGWC(Beans.Goods.DataBean.ListBean dataBean) {
        // Builds a new cart sheet on each call. It starts on the first SKU: that SKU's stock fills
        // kucun, its starting quantity fills startSale and the quantity field, and indexgg is 0 to
        // match the preselected first tag.
        View inflatedView;

        inflatedView = View.inflate(this, R.layout.popup_gwc, null);

        ImageView image = inflatedView.findViewById(R.id.image);
        inflatedView.findViewById(R.id.iv_back).setOnClickListener((v) -> {
            bottomSheet.dismiss();
        });
        TextView tv_price = inflatedView.findViewById(R.id.tv_price);

        TextView tv_kc = inflatedView.findViewById(R.id.tv_kc);
        TextView tv_name = inflatedView.findViewById(R.id.tv_name);
        EditText etAmount = inflatedView.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = inflatedView.findViewById(R.id.qbottom);
        kucun = dataBean.getSku().get(0).getStock_num();
        indexgg = 0;
        tv_name.setText(dataBean.getName());
        startSale = dataBean.getSku().get(0).getStarting_sale();
        // With no starting quantity, the field's text is not set here.
        if(startSale>0)etAmount.setText(String.format("%s",startSale));
        // Opens with the goods' minimum price, and a tag tap switches to that SKU's own price.
        tv_price.setText(String.format("¥%s",dataBean.getMin_price()));
        tv_kc.setText(String.format("库存：%s",kucun));
        Utils.Image.setImage(this, dataBean.getCover_url(), image);
        TagFlowLayout fl_gg = inflatedView.findViewById(R.id.fl_gg);

        // listgg is also used by showRecommendGWC and is rebuilt here with one spec per SKU, so
        // tag positions equal SKU indexes.
        listgg.clear();
        for(int i=0;i<dataBean.getSku().size();i++){
            listgg.add(dataBean.getSku().get(i).getSpec());
        }
        TagAdapter<String> adapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) View.inflate(SearchResultsActivity.this, R.layout.item_fl_gg, null);
                textView.setText(s);
                return textView;
            }
        };
        // Preselects the first tag, which matches indexgg and kucun set from SKU 0 above.
        adapter.setSelectedList(0);
        fl_gg.setAdapter(adapter);
        // A tag shows the tapped SKU's price and stock, records the tapped index in indexgg and
        // resets the quantity to that SKU's starting quantity, or to 1 when there is none.
        fl_gg.setOnTagClickListener((view, i, flowLayout) -> {
            tv_price.setText(String.format("¥%s",dataBean.getSku().get(i).getPrice()));
            tv_kc.setText(String.format("库存：%s",dataBean.getSku().get(i).getStock_num()));
            startSale = dataBean.getSku().get(i).getStarting_sale();
            if(startSale>0) etAmount.setText(""+startSale);
            else  etAmount.setText("1");
            kucun = dataBean.getSku().get(i).getStock_num();
            indexgg=i;
            return true;
        });
        qbottom.setText("加入购物车");
        qbottom.setOnClickListener((v) -> {

            // The checks run in this order: no stock, below the starting quantity (an empty field
            // counts as below it), empty or "0", above stock. With startSale 5 and stock 100, an
            // entry of 3 is reset to 5, and an entry of 120 is reset to 100. Each case stops
            // without adding.
            if(kucun ==0) {
                T("库存不足");
                return;
            }
            if(startSale>0 && (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < startSale) ) {
                T("购买数量不能小于起购数量");
                etAmount.setText(startSale+"");
                return;
            }
            // Without a starting quantity, an empty field or "0" resets the quantity to 1 instead
            // of adding.
            if(!"0".equals(etAmount.getText().toString()) && !TextUtils.isEmpty(etAmount.getText().toString())){
                if(Integer.parseInt(etAmount.getText().toString()) > kucun){
                    T("购买数量超出库存");
                    etAmount.setText(""+kucun);
                    return;
                }
                // Adds the SKU chosen by the last tag tap, or the first SKU if none was tapped,
                // then closes the sheet.
                addCart(dataBean.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());

                bottomSheet.dismiss();
            } else {
                etAmount.setText("1");
                T("购买数量不能小于1");
            }

        });


        inflatedView.findViewById(R.id.btnDecrease).setOnClickListener((View v) -> {

            // With a starting quantity, decrementing stops at it. With startSale 5, 6 becomes 5,
            // and 5 or an empty field becomes 5 with a message. Without one, the floor is 1.
            if(startSale>0 ) {

                if(TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText(""+startSale);
                    return;
                }

                // Above the starting quantity, decrements by exactly one.
                etAmount.setText(""+(Integer.parseInt(etAmount.getText().toString())-1));

            } else {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {

                    etAmount.setText("1");
                } else {

                    // Without a starting quantity, 3 becomes 2, while 1 or 0 becomes 1.
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) > 1 ? Integer.parseInt(etAmount.getText().toString()) - 1 : 1));
                }
            }
        });
        inflatedView.findViewById(R.id.btnIncrease).setOnClickListener((View v) -> {

            // Increment stops at kucun: with stock 3, 2 becomes 3 and 3 stays 3. An empty field
            // becomes 1.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {

                etAmount.setText("1");
            } else {
                if(kucun > Integer.parseInt(etAmount.getText().toString()) )
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) + 1));

            }
        });


        // The new sheet is stored in bottomSheet before it is shown, so the back and add buttons
        // dismiss this sheet.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(inflatedView);
        bottomSheet.show();

    }
    /**
     * Spec labels shown as tags in the open cart sheet, in SKU order.
     */
    List<String> listgg = new ArrayList<>();
    /**
     * 购物车
     */
    private void showRecommendGWC(RecommendGoodsBean.DataBean dataBean) {
        // Builds the same sheet as showGWC for a recommended item, but stock and price come from
        // the item itself rather than from each SKU, and there is no starting quantity.
        View inflatedView = View.inflate(this, R.layout.popup_gwc, null);
        ImageView image = inflatedView.findViewById(R.id.image);
        inflatedView.findViewById(R.id.iv_back).setOnClickListener((v) -> {
            bottomSheet.dismiss();
        });
        TextView tv_price = inflatedView.findViewById(R.id.tv_price);

        TextView tv_kc = inflatedView.findViewById(R.id.tv_kc);
        TextView tv_name = inflatedView.findViewById(R.id.tv_name);
        EditText etAmount = inflatedView.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = inflatedView.findViewById(R.id.qbottom);
        kucun = dataBean.getStock_num();
        indexgg = 0;
        tv_name.setText(dataBean.getName());

        tv_price.setText(String.format("¥%s",dataBean.getMin_price()));
        tv_kc.setText(String.format("库存：%s",kucun));
        Utils.Image.setImage(SearchResultsActivity.this, dataBean.getCover_url(), image);
        TagFlowLayout fl_gg = inflatedView.findViewById(R.id.fl_gg);

        listgg.clear();
        for(int i=0;i<dataBean.getSku().size();i++){
            listgg.add(dataBean.getSku().get(i).getSpec());
        }


        TagAdapter<String> adapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) View.inflate(SearchResultsActivity.this, R.layout.item_fl_gg, null);
                textView.setText(s);
                return textView;
            }
        };
        adapter.setSelectedList(0);
        fl_gg.setAdapter(adapter);
        // A tag tap keeps the item's price and stock, resets the quantity to 1 and only changes
        // which SKU is added.
        fl_gg.setOnTagClickListener((view, i, flowLayout) -> {
            tv_price.setText(String.format("¥%s",dataBean.getMin_price()));
            tv_kc.setText(String.format("库存：%s",dataBean.getStock_num()));
            etAmount.setText("1");
            kucun = dataBean.getStock_num();
            indexgg=i;
            return true;
        });
        qbottom.setText("加入购物车");
        qbottom.setOnClickListener((v) -> {

            if(kucun ==0) {
                T("库存不足");
                return;
            }
            // An empty field or "0" resets to 1. A quantity above the item's stock is capped to
            // it, so 12 with stock 10 becomes 10 and nothing is added.
            if(!"0".equals(etAmount.getText().toString()) && !TextUtils.isEmpty(etAmount.getText().toString())){
                if(Integer.parseInt(etAmount.getText().toString()) > dataBean.getStock_num()){
                    T("购买数量超出库存");
                    etAmount.setText(""+dataBean.getStock_num());
                    return;
                }
                // The recommended item's cart entry uses the sku_id of the tapped spec.
                addCart(dataBean.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());

                bottomSheet.dismiss();
            } else {
                etAmount.setText("1");
                T("购买数量不能小于1");
            }

        });


        inflatedView.findViewById(R.id.btnDecrease).setOnClickListener((View v) -> {

            // Decrement floor is 1: 3 becomes 2, 1 or 0 becomes 1, and an empty field becomes 1.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {

                etAmount.setText("1");
            } else {

                etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) > 1 ? Integer.parseInt(etAmount.getText().toString()) - 1 : 1));
            }
        });
        inflatedView.findViewById(R.id.btnIncrease).setOnClickListener((View v) -> {

            if (TextUtils.isEmpty(etAmount.getText().toString())) {

                etAmount.setText("1");
            } else {
                // Increments only while the quantity is below the item's stock.
                if(kucun > Integer.parseInt(etAmount.getText().toString()) )
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) + 1));

            }
        });


        // Replaces bottomSheet so this sheet's buttons dismiss it.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(inflatedView);
        bottomSheet.show();

    }

    /**
     * Recommendation grid in recycler2, which sits in the view shown for an empty first page.
     * Tapping a card opens details with its first SKU, and the cart icon opens showRecommendGWC.
     */
    private void setRAdapter() {
        radapter = new BaseQuickAdapter<RecommendGoodsBean.DataBean, BaseViewHolder>(R.layout.item_recom) {

            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, RecommendGoodsBean.DataBean bean) {
                Utils.Image.setImage(SearchResultsActivity.this, bean.getCover_url() , baseViewHolder.getView(R.id.image));
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_price, "¥ " + bean.getMin_price());
                TextView textview = baseViewHolder.getView(R.id.tv_oprice);
                textview.setText("¥" + bean.getMin_original_price());
                baseViewHolder.setText(R.id.tv_sales, "销量：" + bean.getSold_num());
                textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                baseViewHolder.setText(R.id.tv_yaofang, bean.getMerchant_name());
                baseViewHolder.getView(R.id.qrl).setOnClickListener(view -> {

                    ProductDetailsActivity.start(SearchResultsActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku().get(0).getSku_id());
                });
                baseViewHolder.getView(R.id.iv_gwc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRecommendGWC(bean);
                    }
                });
            }
        };
        // Attached once, and getRecommend later replaces its rows.
        Utils.RV.setLMG(recycler2, 2, radapter);
    }

    /**
     * Clears the inherited map and posts sku_id and the quantity text as num to APP.CART. A
     * success shows a message, and an error is ignored.
     */
    public void addCart(int sku_id, String num) {
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);

        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("添加购物成功");

            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
    /**
     * 获取推荐商品
     */
    public void getRecommend() {
        // Requests recommendations with no parameters and replaces radapter's rows. It runs each
        // time a goods or company search returns an empty first page, and errors leave the grid as
        // it was.
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/recommend", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                RecommendGoodsBean data = ZHttp.getInstance().getRetDetail(RecommendGoodsBean.class, result);
                radapter.setList(data.getData());
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

}
