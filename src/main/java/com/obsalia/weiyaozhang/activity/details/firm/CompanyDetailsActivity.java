/*
 * Shows one seller's storefront: a header with name, cover image, postage text and banner, a
 * category column, a paged goods list, a keyword search list, and a bottom sheet for adding one
 * spec of a product to the cart. initView reads the seller id from the intent, creates each list
 * adapter before firing the request whose callback fills that list, and then wires the click and
 * refresh handlers. Every request goes through ZHttp with the inherited map as its parameter
 * holder, and each request method clears and refills that map first. The shared fields page and
 * classify_id carry the list position and category filter between the refresh, load-more, category
 * and search handlers.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.CloudMedicineActivity;
import com.obsalia.weiyaozhang.activity.mine.CompanyQualificationActivity;
import com.obsalia.weiyaozhang.adapter.CateListAdapter;
import com.obsalia.weiyaozhang.adapter.CompanyGoodsListAdapter;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.chatting.CircleImageView;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.GlideUtils;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.x;

public class CompanyDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_gwc)
    ImageView iv_gwc;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;

    /**
     * A click opens CloudMedicineActivity with this seller's id as company_id; see initClick.
     */
    @BindView(R.id.qrb_dlsp)//代理商品
            QMUIRoundButton qrb_dlsp;
    @BindView(R.id.qrb_ckxl)
    QMUIRoundButton qrb_ckxl;
    @BindView(R.id.qurb_ckzz)
    QMUIRoundButton qurb_ckzz;

    //商品列表
    public CompanyGoodsListAdapter goodsAdapter;
    /**
     * Backing list of goodsAdapter. It is created once in initGoodsAdapter and then only cleared
     * and appended in place, so the adapter always holds the same instance.
     */
    public List<Beans.Goods.DataBean.ListBean> goodsList;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.iv_company_image)
    CircleImageView iv_company_image;
    @BindView(R.id.tv_baoyou)
    TextView tv_baoyou;


    //搜索商品列表
    @BindView(R.id.rv_goods_search)
    RecyclerView rv_goods_search;
    /**
     * Second adapter and list, kept apart from goodsAdapter so that a keyword search does not
     * overwrite the paged goods list or its page counter.
     */
    public CompanyGoodsListAdapter searchAdapter;
    public List<Beans.Goods.DataBean.ListBean> searchList;
    /**
     * Wraps the normal category and goods area. searchGoods hides it when results arrive and shows
     * rv_goods_search in its place.
     */
    @BindView(R.id.ll_container)
    CoordinatorLayout ll_container;

    //banner
    @BindView(R.id.banner)
    BGABanner banner;


    //商家id
    public int id;

    //商品搜索的关键字
    public String keyword;


    //分类列表
    public Classify classify;
    /**
     * Category column data. Entry 0 is always the local "全部商品" row with classify_id -1, which is
     * added before the server categories.
     */
    private CateListAdapter cateAdapter;
    private List<Classify.DataBean> cateList;
    /**
     * 1-based page for getGoodsList. Pull-to-refresh and a category tap reset it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    public int page = 1;
    /**
     * -1 means no category filter, so the classify_id parameter is left out of the goods and
     * search requests. The "全部商品" row sets it back to -1.
     */
    public int classify_id = -1;

    /**
     * Taken from the intent's "isyyy" extra with false as the default; start() does not put this
     * extra.
     */
    public boolean isyyy = false;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    /**
     * Seller details from /company/{id}. It stays null until that request succeeds, which is why
     * setCompanyInfo checks it.
     */
    public Data.DataBean data = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id defaults to 0 when the intent carries no "id" extra, and every request then uses
        // seller 0.
        id = getIntent().getIntExtra("id", 0);
        isyyy = getIntent().getBooleanExtra("isyyy", false);
        // Each list adapter and its backing list is created before the request whose callback
        // fills it (initCateAdapter before getCateList, initGoodsAdapter before getGoodsList),
        // because the callbacks call clear() and notifyDataSetChanged() on those fields.
        getCompanyInfo();
        setBanner();
        initCateAdapter();
        getCateList();
        initGoodsAdapter();

        initSearchAdapter();
        getGoodsList();
        initClick();


    }

    private void setBanner() {
        // Each banner page loads the BannerBean image URL into the page's ImageView. A null model
        // leaves the view as it is.
        banner.setAdapter((banner, view, model, position) -> {
            Data.DataBean.BannerBean item = (Data.DataBean.BannerBean) model;
            if (item != null) {
                GlideUtils.displayImage(this, item.getImages(), (ImageView) view);
            }
        });
        // The null check on activity_type matters because switching on a null Integer unboxes it
        // and throws a NullPointerException.
        banner.setDelegate((banner, itemView, model, position) -> {
            Data.DataBean.BannerBean item = (Data.DataBean.BannerBean) model;
            if (item == null || item.getActivity_type() == null) return;

            // activity_type 1 opens the spike detail screen and 2 opens the product detail screen.
            // Any other value, or none, does nothing when tapped.
            switch (item.getActivity_type()) {
                case 1:
                    SpikeDetailsActivity.start(this, item.getActivity_id(), item.getSku_id());
                    break;
                case 2:
                    ProductDetailsActivity.start(this, item.getGoods_id(), item.getCompany_id(), item.getSku_id());
                    break;
            }
        });
    }

    /**
     * Installs every click, search and refresh handler. All of them use the seller id read in
     * initView.
     */
    private void initClick() {
        iv_back.setOnClickListener(v -> finish());
        iv_gwc.setOnClickListener(v -> starts(GWCActivity.class));
        qurb_ckzz.setOnClickListener(v -> {//查看资质
            Intent intent = new Intent(this, CompanyQualificationActivity.class);
            intent.putExtra("company_id", id);
            startActivity(intent);
        });

        // Opens MerchantCouponActivity for this seller id.
        qrb_ckxl.setOnClickListener(v -> MerchantCouponActivity.start(this, id));


        qrb_dlsp.setOnClickListener(v -> {//代理商品
            Intent intent = new Intent(this, CloudMedicineActivity.class);
            intent.putExtra("company_id", id);
            startActivity(intent);
        });

        // The keyword is trimmed before the empty check, so input made only of spaces gets the
        // "cannot be empty" toast and sends no request.
        tv_search.setOnClickListener(v -> {
            keyword = et_search.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                T("搜索关键字不能为空");
                return;
            }
            searchGoods();
        });

        // Pull-to-refresh goes back to page 1, so the success handler replaces goodsList instead
        // of appending to it. The current classify_id filter is kept.
        srl_refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getGoodsList();
        });
        // Load-more asks for the next page. For example, after pages 1 and 2 have loaded, page
        // becomes 3 and those 16 items are appended.
        srl_refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getGoodsList();
        });

    }

    /**
     * Fetches the seller record from a path built from the id. For example, id 42 requests
     * "/company/42" with no parameters. On success the header is filled; on error nothing changes
     * and the header keeps its layout defaults.
     */
    private void getCompanyInfo() {
        ZHttp.getInstance().request(HttpMethod.GET, "/company/" + id, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // getRetDetail parses the raw response into the Data envelope, and only its inner
                // DataBean is kept.
                data = ZHttp.getInstance().getRetDetail(Data.class, result).getData();
                setCompanyInfo();
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * Fills the header from data. It does nothing while data is null.
     */
    private void setCompanyInfo() {
        if (data != null) {
            x.image().bind(iv_company_image, data.getCover_url());
            tv_company_name.setText(data.getName());
            // The four postage values fill the placeholders in order: postage, postage_amount,
            // postage_province, postage_province_amount. The two pairs are split by a line break.
            tv_baoyou.setText(String.format("省内：¥%s   省内包邮：¥%s\n省外：¥%s   省外包邮：¥%s",
                    data.getPostage(), data.getPostage_amount(), data.getPostage_province(), data.getPostage_province_amount()));
            // Passing the banner list gives BGABanner its models. The adapter set in setBanner
            // then draws each one, and the delegate handles taps.
            banner.setData(data.getBanner(), null);
        }
    }


    /**
     * Loads this seller's categories into the column. On success and on error alike, the list
     * begins with the synthetic "全部商品" row, so the column is never empty and the user can always
     * go back to the unfiltered list.
     */
    private void getCateList() {
        map.clear();
        map.put("company_id", id);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CLASSIFY, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                classify = ZHttp.getInstance().getRetDetail(Classify.class, result);
                cateList.clear();
                // This row is built locally with classify_id -1. Tapping it clears the filter in
                // getGoodsList and searchGoods.
                Classify.DataBean allGoods = new Classify.DataBean();
                allGoods.setName("全部商品");
                allGoods.setClassify_id(-1);
                cateList.add(allGoods);
                cateList.addAll(classify.getData());
                cateAdapter.notifyDataSetChanged();
            }

            // On failure only the "全部商品" row is shown, so the goods list can still be browsed
            // without a filter.
            @Override
            public void onError(String message) {
                cateList.clear();
                Classify.DataBean allGoods = new Classify.DataBean();
                allGoods.setName("全部商品");
                allGoods.setClassify_id(-1);
                cateList.add(allGoods);
                cateAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Sets up the vertical category column. A tap marks the row as selected and reloads goods for
     * that category.
     */
    private void initCateAdapter() {
        cateList = new ArrayList<Classify.DataBean>();
        cateAdapter = new CateListAdapter(this, cateList);
        rv_cate.setLayoutManager(new LinearLayoutManager(this));
        rv_cate.setAdapter(cateAdapter);
        cateAdapter.setOnCateClickListener((position, data) -> {
            // Page is reset before the request so the success handler takes the page == 1 branch
            // and replaces the old category's goods instead of appending to them.
            page = 1;
            cateAdapter.setSelectIndex(position);
            classify_id = data.getClassify_id();
            getGoodsList();
        });
    }

    /**
     * Requests one page of 16 goods for this seller, filtered by classify_id unless it is -1. Page
     * 1 replaces goodsList and ends the refresh animation; any later page is appended and ends the
     * load-more animation.
     */
    private void getGoodsList() {
        map.clear();
        map.put("page", page);
        // The page size is fixed at 16. For example, page 3 covers items 33 to 48 of the seller's
        // goods.
        map.put("limit", 16);
        map.put("company_id", id);
        if (classify_id != -1) {
            map.put("classify_id", classify_id);
        }
        ZHttp.getInstance().request(HttpMethod.GET, APP.GOODS, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                Beans.Goods.DataBean goodsPage = ZHttp.getInstance().getRetDetail(Beans.Goods.class, result).getData();

                // Page decides whether to replace or append. A category tap or pull-to-refresh has
                // already set it to 1, and load-more has raised it.
                if (page == 1) {
                    goodsList.clear();
                    goodsList.addAll(goodsPage.getList());
                    goodsAdapter.notifyDataSetChanged();
                    srl_refresh.finishRefresh();
                } else {
                    goodsList.addAll(goodsPage.getList());
                    goodsAdapter.notifyDataSetChanged();
                    srl_refresh.finishLoadMore();
                }

            }

            @Override
            public void onError(String message) {
                // Both animations are finished because the error path does not know which gesture
                // started the request. A failed later page is asked for again by the next
                // load-more.
                if (page > 1) page--;
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }
        });
    }

    /**
     * Runs a keyword search over the same goods endpoint as getGoodsList, but sends no page or
     * limit. It keeps the current category filter. Results replace searchList on each search.
     */
    private void searchGoods() {
        map.clear();
        map.put("company_id", id);
        if (classify_id != -1) {
            map.put("classify_id", classify_id);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        ZHttp.getInstance().request(HttpMethod.GET, APP.GOODS, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                Beans.Goods.DataBean goodsPage = ZHttp.getInstance().getRetDetail(Beans.Goods.class, result).getData();
                searchList.clear();
                searchList.addAll(goodsPage.getList());
                searchAdapter.notifyDataSetChanged();
                // Switches the screen from the category and goods area to the search list.
                ll_container.setVisibility(View.GONE);
                rv_goods_search.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Sets up the main goods list. A row tap opens product details, and the cart icon opens the
     * add-to-cart sheet for that row.
     */
    public void initGoodsAdapter() {
        goodsList = new ArrayList<Beans.Goods.DataBean.ListBean>();
        goodsAdapter = new CompanyGoodsListAdapter(this, goodsList);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnGoodsItemClickListener((position, data) -> {
            // The company id passed is this screen's seller id, not one read from the item.
            ProductDetailsActivity.start(this, data.getGoods_id(), id, data.getSku_id());
        });

        goodsAdapter.setOnGwcClickListener((position, data) -> {
            showGWC(data);
        });

    }

    /**
     * The three fields below belong to the bottom sheet that is open at the moment. showGWC resets
     * them from SKU 0, and a tag tap overwrites them from the tapped SKU. The decrease, increase
     * and add buttons read them when clicked.
     */
    private int indexgg = 0;
    /**
     * Stock of the selected SKU. The add button rejects the request when it is 0, and the amount
     * is capped at this value.
     */
    private int kucun = 0;
    /**
     * Minimum order amount of the selected SKU. A value of 0 or less means there is no minimum,
     * and the floor is then 1.
     */
    private int startSale;

    private QMUIBottomSheet bottomSheet;

    /**
     * Builds a new bottom sheet on every call. data.getSku() must hold at least one entry, because
     * entry 0 supplies the starting stock and quantity.
     */
    private void showGWC(Beans.Goods.DataBean.ListBean data) {
        View view = View.inflate(this, R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> bottomSheet.dismiss());
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_kc = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etAmount = view.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = view.findViewById(R.id.qbottom);
        // SKU 0 is the spec selected at first, matching setSelectedList(0) below, so stock,
        // minimum and indexgg all start from it.
        kucun = data.getSku().get(0).getStock_num();
        indexgg = 0;
        tv_name.setText(data.getName());
        startSale = data.getSku().get(0).getStarting_sale();
        if (startSale > 0) {
            // With no minimum, the amount field keeps whatever text the popup layout gives it.
            etAmount.setText(String.format("%s", startSale));
        }
        // Before any tag is tapped the price shown is the product's min_price. A tag tap replaces
        // it with that SKU's own price.
        tv_price.setText(String.format("¥%s", data.getMin_price()));
        tv_kc.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(this, data.getCover_url(), view.findViewById(R.id.image));

        TagFlowLayout fl = view.findViewById(R.id.fl_gg);
        // listgg is a shared field that is cleared and refilled here. The tag positions therefore
        // match the indexes in data.getSku(), which is what the tag click handler and indexgg rely
        // on.
        listgg.clear();
        for (int i = 0; i < data.getSku().size(); i++) {
            listgg.add(data.getSku().get(i).getSpec());
        }
        TagAdapter tagAdapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(CompanyDetailsActivity.this, R.layout.item_fl_gg, null);
                tv.setText(s);
                return tv;
            }
        };
        // The first tag is selected before the adapter is attached, so the highlighted spec
        // matches indexgg 0.
        tagAdapter.setSelectedList(0);
        fl.setAdapter(tagAdapter);
        // A tag tap reloads price, stock and minimum from the tapped SKU, and resets the amount
        // to that minimum, or to 1 if there is none. It stores the position in indexgg. Returning
        // true consumes the click.
        fl.setOnTagClickListener((view1, position, parent) -> {
            tv_price.setText(String.format("¥%s", data.getSku().get(position).getPrice()));
            tv_kc.setText(String.format("库存：%s", data.getSku().get(position).getStock_num()));
            startSale = data.getSku().get(position).getStarting_sale();
            if (startSale > 0) {
                etAmount.setText(String.format(startSale + ""));
            } else {
                etAmount.setText("1");
            }
            kucun = data.getSku().get(position).getStock_num();
            indexgg = position;
            return true;
        });
        qbottom.setText("加入购物车");
        // Checks run in this order: zero stock; below the minimum (reset to the minimum); "0" or
        // empty (reset to 1); above the stock (clamped to it). Only input that passes all four is
        // sent to the cart with the chosen spec's sku_id, and then the sheet closes.
        qbottom.setOnClickListener(v -> {
            if (kucun == 0) {
                T("库存不足");
            } else {
                // For example, with startSale 5, kucun 20 and amount "3", the amount is reset to
                // "5". An amount of "25" is cut to "20", and "10" calls addCart with the SKU at
                // indexgg and "10".
                if (startSale > 0 && !TextUtils.isEmpty(etAmount.getText()) && Integer.parseInt(etAmount.getText().toString()) < startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText(startSale + "");
                } else {
                    if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                        etAmount.setText("1");
                        T("购买数量不能小于1");
                    } else if (Integer.parseInt(etAmount.getText().toString()) > kucun) {
                        T("购买数量超出库存");
                        etAmount.setText(kucun + "");
                    } else {
                        // The SKU chosen is data.getSku().get(indexgg), so the cart gets the spec
                        // whose tag was last tapped, or SKU 0 if no tag was tapped.
                        addCart(data.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());
                        bottomSheet.dismiss();
                    }
                }

            }
        });
        // With a minimum, the amount never drops below it. For example, with startSale 5 the value
        // 7 becomes 6, and 5 or an empty field becomes 5 with a toast. Without a minimum the floor
        // is 1, and an empty field becomes 1.
        view.findViewById(R.id.btnDecrease).setOnClickListener(v -> {
            if (startSale > 0) {
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText(startSale + "");
                } else {
                    etAmount.setText((Integer.parseInt(etAmount.getText().toString()) - 1) + "");
                }
            } else {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    etAmount.setText(Integer.parseInt(etAmount.getText().toString()) > 1 ? Integer.parseInt(etAmount.getText().toString()) - 1 + "" : 1 + "");
                }
            }
        });
        // Raises the amount by one only while it is below kucun, and turns an empty field into 1.
        // For example, with kucun 10 the value 9 becomes 10, and 10 stays 10. There is no toast
        // when the cap is reached.
        view.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
            } else {
                if (kucun > Integer.parseInt(etAmount.getText().toString())) {
                    etAmount.setText((Integer.parseInt(etAmount.getText().toString()) + 1) + "");
                }
            }

        });

        // The sheet is built and shown only after all listeners are attached, so a tap on the
        // close or add buttons always finds bottomSheet set.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();

    }

    /**
     * Spec labels for the tag layout. It is refilled by each showGWC call.
     */
    List<String> listgg = new ArrayList<>();//规格

    //加入购物车
    public void addCart(int sku_id, String num) {
        // Posts the SKU id and amount to the cart endpoint. The amount is sent as the text from
        // the amount field. The loading dialog is shown first and closed on both success and
        // error, each with its own toast.
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String message) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }

    /**
     * The search list is set up like the main list: a row tap opens product details with this
     * seller's id, and the cart icon opens the same add-to-cart sheet.
     */
    public void initSearchAdapter() {
        searchList = new ArrayList<Beans.Goods.DataBean.ListBean>();
        searchAdapter = new CompanyGoodsListAdapter(this, searchList);
        rv_goods_search.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_search.setAdapter(searchAdapter);
        searchAdapter.setOnGoodsItemClickListener((position, data) -> {
            ProductDetailsActivity.start(this, data.getGoods_id(), id, data.getSku_id());
        });

        searchAdapter.setOnGwcClickListener((position, data) -> {
            showGWC(data);
        });

    }


    /**
     * Opens this screen for the given seller id. Only "id" is put in the intent, so isyyy falls
     * back to false.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, CompanyDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Parsed response of the category request: err, msg, and the data list that getCateList
     * appends after the "全部商品" row.
     */
    public static class Classify {

        private int err;
        private String msg;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One category row. classify_id is sent as the goods filter when the row is tapped; the
         * value -1 is taken locally by the "全部商品" row.
         */
        public static class DataBean {
            /**
             * Starts false and is not written by this file's code.
             */
            private boolean check = false;

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            private int classify_id;
            private String name;
            private String img;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }

    /**
     * Parsed response of the /company/{id} request. getCompanyInfo keeps only its inner data.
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
         * Seller record. setCompanyInfo uses name, cover_url, the four postage fields and banner;
         * the other fields are parsed but not read by this activity.
         */
        public static class DataBean {

            private int company_id;
            private String name;
            private String cover_url;
            /**
             * These postage values are ints and are printed through %s in the header text.
             */
            private int postage;
            private int postage_province;

            private int postage_amount;
            private int postage_province_amount;

            public int getPostage_amount() {
                return postage_amount;
            }

            public void setPostage_amount(int postage_amount) {
                this.postage_amount = postage_amount;
            }

            public int getPostage_province_amount() {
                return postage_province_amount;
            }

            public void setPostage_province_amount(int postage_province_amount) {
                this.postage_province_amount = postage_province_amount;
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

            private String province;
            private String city;
            private String address;
            private double lng;
            private double lat;
            private int like;
            private String distance;
            private int score;
            private int logistics_score;
            private int goods_score;
            private int service_score;
            private int goods_count;

            private int like_count;

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            private int classify_count;

            private String buyer_front;//买方身份证（正面）
            private String buyer_back;//买方身份证（反面）
            private String receiver_front;//买方收货人身份证（正面）
            private String receiver_back;//买方收货人身份证（反面）
            private String business_license;//营业执照
            private String business_announcement;//工商局公示
            private String pharmaceutical_license;//经营药品许可证
            private String pharmaceutical_certificate;//制药合格证
            private String invoice_information;//税务局开票信息
            private String quality_agreement;//质量保证协议
            private String graduation_certificate;//医学院学历
            private String legal_commission;//法人委托书
            private String wholesaler_permit;//经营药品许可证
            private String wholesaler_seal;//业务合作章
            private String taxpayer_seal;//一般纳税人章
            private String quality_system;//质量管理制度
            private String mechanism_license;//营业执照副本

            private String j_user_name;

            public String getJ_user_name() {
                return j_user_name;
            }

            public void setJ_user_name(String j_user_name) {
                this.j_user_name = j_user_name;
            }

            public String getBuyer_front() {
                return buyer_front;
            }

            public void setBuyer_front(String buyer_front) {
                this.buyer_front = buyer_front;
            }

            public String getBuyer_back() {
                return buyer_back;
            }

            public void setBuyer_back(String buyer_back) {
                this.buyer_back = buyer_back;
            }

            public String getReceiver_front() {
                return receiver_front;
            }

            public void setReceiver_front(String receiver_front) {
                this.receiver_front = receiver_front;
            }

            public String getReceiver_back() {
                return receiver_back;
            }

            public void setReceiver_back(String receiver_back) {
                this.receiver_back = receiver_back;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public void setBusiness_license(String business_license) {
                this.business_license = business_license;
            }

            public String getBusiness_announcement() {
                return business_announcement;
            }

            public void setBusiness_announcement(String business_announcement) {
                this.business_announcement = business_announcement;
            }

            public String getPharmaceutical_license() {
                return pharmaceutical_license;
            }

            public void setPharmaceutical_license(String pharmaceutical_license) {
                this.pharmaceutical_license = pharmaceutical_license;
            }

            public String getPharmaceutical_certificate() {
                return pharmaceutical_certificate;
            }

            public void setPharmaceutical_certificate(String pharmaceutical_certificate) {
                this.pharmaceutical_certificate = pharmaceutical_certificate;
            }

            public String getInvoice_information() {
                return invoice_information;
            }

            public void setInvoice_information(String invoice_information) {
                this.invoice_information = invoice_information;
            }

            public String getQuality_agreement() {
                return quality_agreement;
            }

            public void setQuality_agreement(String quality_agreement) {
                this.quality_agreement = quality_agreement;
            }

            public String getGraduation_certificate() {
                return graduation_certificate;
            }

            public void setGraduation_certificate(String graduation_certificate) {
                this.graduation_certificate = graduation_certificate;
            }

            public String getLegal_commission() {
                return legal_commission;
            }

            public void setLegal_commission(String legal_commission) {
                this.legal_commission = legal_commission;
            }

            public String getWholesaler_permit() {
                return wholesaler_permit;
            }

            public void setWholesaler_permit(String wholesaler_permit) {
                this.wholesaler_permit = wholesaler_permit;
            }

            public String getWholesaler_seal() {
                return wholesaler_seal;
            }

            public void setWholesaler_seal(String wholesaler_seal) {
                this.wholesaler_seal = wholesaler_seal;
            }

            public String getTaxpayer_seal() {
                return taxpayer_seal;
            }

            public void setTaxpayer_seal(String taxpayer_seal) {
                this.taxpayer_seal = taxpayer_seal;
            }

            public String getQuality_system() {
                return quality_system;
            }

            public void setQuality_system(String quality_system) {
                this.quality_system = quality_system;
            }

            public String getMechanism_license() {
                return mechanism_license;
            }

            public void setMechanism_license(String mechanism_license) {
                this.mechanism_license = mechanism_license;
            }

            /**
             * Models for the header banner. The list is given to BGABanner in setCompanyInfo.
             */
            private List<BannerBean> banner;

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

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getClassify_count() {
                return classify_count;
            }

            public void setClassify_count(int classify_count) {
                this.classify_count = classify_count;
            }

            public List<BannerBean> getBanner() {
                return banner;
            }

            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            /**
             * One banner item. Its fields are Integer rather than int, so values missing from the
             * response stay null; this is why the banner delegate checks for null before its
             * switch.
             */
            private static class BannerBean implements Serializable {

                private Integer id;
                private Integer company_id;
                private Object name;
                private String images;
                private String created_at;
                private String updated_at;
                private Integer status;
                private Integer goods_id;
                private Integer sku_id;
                private Integer activity_id;
                /**
                 * 1 leads to the spike detail screen with activity_id and sku_id, and 2 leads to
                 * product details with goods_id, company_id and sku_id; see the delegate in
                 * setBanner.
                 */
                private Integer activity_type;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(Integer company_id) {
                    this.company_id = company_id;
                }

                public Object getName() {
                    return name;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public Integer getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(Integer goods_id) {
                    this.goods_id = goods_id;
                }

                public Integer getSku_id() {
                    return sku_id;
                }

                public void setSku_id(Integer sku_id) {
                    this.sku_id = sku_id;
                }

                public Integer getActivity_id() {
                    return activity_id;
                }

                public void setActivity_id(Integer activity_id) {
                    this.activity_id = activity_id;
                }

                public Integer getActivity_type() {
                    return activity_type;
                }

                public void setActivity_type(Integer activity_type) {
                    this.activity_type = activity_type;
                }
            }
        }
    }
}
