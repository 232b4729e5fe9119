/*
 * Runs a product browsing screen with a row of category icons above a paged goods list; one GET to
 * /goods/getRecommend fills both. A category tap, the three control-type buttons, the four sort
 * labels and the filter popup each write fragment fields, set page to 1 and call getGoodsList.
 * getGoodsList builds the query from those fields plus the popup's map. Pull-to-refresh and
 * load-more only move page: a page-1 reply replaces the list and later replies append to it. A
 * goods item's cart icon opens a bottom sheet to pick a SKU and quantity, which addCart posts;
 * both requests reuse the inherited map, so each clears it first.
 */
package com.obsalia.weiyaozhang.fragment;

import android.app.Activity;
import android.graphics.Paint;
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.SearchActivity;
import com.obsalia.weiyaozhang.base.BaseFragment;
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

import org.xutils.common.util.DensityUtil;
import org.xutils.http.HttpMethod;

public class AllFragment extends BaseFragment {
    @BindView(R.id.rv_type2)
    RecyclerView rvType2;
    @BindView(R.id.rv_top_shangpin_list)
    RecyclerView rv_top_shangpin_list;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    @BindView(R.id.iv_gwc)
    ImageView iv_gwc;
    @BindView(R.id.tv_selected_label)
    TextView tv_selected_label;
    @BindView(R.id.ll_cate_shangpin)
    LinearLayout ll_cate_shangpin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_kongqudao)
    TextView tv_kongqudao;
    @BindView(R.id.tv_kongjiage)
    TextView tv_kongjiage;
    @BindView(R.id.tv_kongzhongduan)
    TextView tv_kongzhongduan;
    @BindView(R.id.ll_paixu)
    LinearLayout ll_paixu;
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
    @BindView(R.id.view_mask)
    View view_mask;
    @BindView(R.id.tv_select_kong)
    TextView tv_select_kong;
    @BindView(R.id.ll_kong_cate)
    LinearLayout ll_kong_cate;

    /**
     * Holds the paged goods; getGoodsList replaces its data on page 1 and appends on later pages.
     */
    private BaseQuickAdapter<SKUBean.DataBean.ListBean, BaseViewHolder> goodsAdapter;
    /**
     * Holds the category icons; every successful goods request replaces them with the reply's
     * sale_icon list, including load-more replies.
     */
    private BaseQuickAdapter<SKUBean.DataBean.SaleIconBean, BaseViewHolder> cateShangpinAdapter;
    /**
     * Sent as "category"; it stays null until a category is tapped, and resetSelected sets it to
     * "".
     */
    private String selectedCateId;
    private String selectedCateName;
    /**
     * Sent as "kx_style": "0", "1" or "2" from the three control buttons, and "" after
     * resetSelected.
     */
    private String selectedKongId;
    private String selectedKongName;
    /**
     * Built in initUI in display order, so index 0 is tv_zonghe, the label resetSelected
     * highlights.
     */
    private TextView[] paixuTextviewList;
    private TextView[] kongTextViewArray;
    private ShaixuanPopwin popwin;
    /**
     * Pixel side of each square category icon, computed once in initUI.
     */
    private int topImageWidth;
    private final int topImagePadding = 20;
    /**
     * Starting sale, stock and SKU index of the SKU picked in the open cart sheet; tag clicks
     * write them and the sheet's buttons read them.
     */
    private int startSale;
    private int kucun = 0;
    private int indexgg;
    private final List<String> listgg = new ArrayList<>();
    private QMUIBottomSheet bottomSheet;
    private String paixuId;
    /**
     * Extra query keys from the filter popup. getGoodsList copies them after the fixed keys, so a
     * key with the same name overrides a fixed one.
     */
    private Map<String, Object> selectMap = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initUI(View v) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        llLayout.setPadding(0, Utils.getStatusbarHeight(getActivity()), 0, 0);
        // Load-more now fires only on a pull-up gesture, not when the list merely reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);

        // Four icons per screen width, each with a start and an end margin of topImagePadding dp,
        // so eight margins are taken off before dividing. Example: a 1080 px screen where
        // dip2px(20) gives 60 yields (1080 - 480) / 4 = 150 px.
        topImageWidth = (DensityUtil.getScreenWidth() - 8 * DensityUtil.dip2px(topImagePadding)) / 4;
        paixuTextviewList = new TextView[]{tv_zonghe, tv_xiaoliang, tv_jiage, tv_shangjia};
        kongTextViewArray = new TextView[]{tv_kongqudao, tv_kongjiage, tv_kongzhongduan};
        // Both adapters must exist before paixu below, because paixu starts the first request and
        // its callback writes to them. The arrays above must exist too, since paixu loops over
        // paixuTextviewList.
        initBigCateAdapter();
        initGoodsAdapter();
        // An empty sort value pairs with tv_zonghe, the default highlighted label; this paixu call
        // is also the screen's first load.
        paixuId = "";
        paixu(tv_zonghe);
        initClick();
    }


    private void initClick() {
        qllSm.setOnClickListener(v -> SearchActivity.start(getActivity(), 0));

        iv_gwc.setOnClickListener(v -> starts(GWCActivity.class));

        // Refresh restarts at page 1 and keeps every current filter.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getGoodsList();
        });

        // page is raised before the request; onError lowers it again so a failed page is not
        // skipped.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getGoodsList();
        });

        // Each control button sets its id before selectKongCate, because the request inside reads
        // selectedKongId.
        tv_kongqudao.setOnClickListener(view -> {
            selectedKongName = "控渠道产品";
            selectedKongId = "0";
            selectKongCate(tv_kongqudao);
        });

        tv_kongjiage.setOnClickListener(view -> {
            selectedKongName = "控价格产品";
            selectedKongId = "1";
            selectKongCate(tv_kongjiage);
        });

        tv_kongzhongduan.setOnClickListener(view -> {
            selectedKongName = "控终端产品";
            selectedKongId = "2";
            selectKongCate(tv_kongzhongduan);
        });

        // Each sort label sets paixuId before paixu for the same reason; the ids go out as the
        // "sort" parameter.
        tv_zonghe.setOnClickListener(view -> {
            paixuId = "";
            paixu(tv_zonghe);
        });


        tv_xiaoliang.setOnClickListener(view -> {
            paixuId = "sold_num";
            paixu(tv_xiaoliang);
        });

        tv_jiage.setOnClickListener(view -> {
            paixuId = "price";
            paixu(tv_jiage);
        });

        tv_shangjia.setOnClickListener(view -> {
            paixuId = "distance";
            paixu(tv_shangjia);
        });

        tv_shaixuan.setOnClickListener(v -> showShaixuanDialog(getActivity(), tv_shaixuan));
    }

    public void initBigCateAdapter() {
        cateShangpinAdapter = new BaseQuickAdapter<SKUBean.DataBean.SaleIconBean, BaseViewHolder>(R.layout.item_top_cate_all_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SKUBean.DataBean.SaleIconBean bean) {
                LinearLayout llLayout = holder.getView(R.id.ll_layout);
                ImageView ivTop = holder.getView(R.id.iv_top);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(topImageWidth, topImageWidth);
                lp.setMarginEnd(DensityUtil.dip2px(topImagePadding));
                lp.setMarginStart(DensityUtil.dip2px(topImagePadding));
                ivTop.setLayoutParams(lp);
                Utils.Image.setImage(getActivity(), bean.getIcon(), holder.getView(R.id.iv_top));
                holder.setText(R.id.tv_name, bean.getName());
                // A tap sets only the id and name and reloads page 1. The label, sort row and
                // strip visibility stay as they are.
                llLayout.setOnClickListener(view -> {
                    selectedCateName = bean.getName();
                    selectedCateId = bean.getCategory();
                    page = 1;
                    getGoodsList();
                });
            }
        };
        Utils.RV.setLMH(rv_top_shangpin_list, getActivity(), cateShangpinAdapter);
    }

    /**
     * Shows the chosen category name, hides the icon strip and shows the sort row, then reloads
     * without resetting page.
     */
    private void selectGoodsCate() {
        tv_selected_label.setText(selectedCateName);
        ll_cate_shangpin.setVisibility(View.GONE);
        ll_paixu.setVisibility(View.VISIBLE);
        getGoodsList();
    }

    /**
     * All three buttons are first drawn unselected and then only the tapped one is highlighted, so
     * one highlight remains.
     */
    private void selectKongCate(TextView selected) {
        for (TextView textView : kongTextViewArray) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.z_hui));
            textView.setBackgroundResource(R.drawable.bg_unselected_btn);
        }
        selected.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color_red));
        selected.setBackgroundResource(R.drawable.bg_selected_btn);
        page = 1;
        getGoodsList();
    }

    /**
     * Recolors every sort label black, then the chosen one red, and reloads from page 1; paixuId
     * must already be set.
     */
    private void paixu(TextView paixu) {
        for (TextView textView : paixuTextviewList) {
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        }
        paixu.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color_red));
        page = 1;
        getGoodsList();
    }

    private void initGoodsAdapter() {
        goodsAdapter = new BaseQuickAdapter<SKUBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sale_goods_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SKUBean.DataBean.ListBean bean) {
                Utils.Image.setImage(getActivity(), bean.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_norm, bean.getSpec());
                holder.setText(R.id.tv_price, "¥" + bean.getMin_price());
                holder.setText(R.id.tv_purchase_limit, bean.getManufacturer());
                // The badge shows only when the first SKU's flag equals "1". TextUtils.equals is
                // null-tolerant, but get(0) needs each item to have at least one SKU.
                holder.setVisible(R.id.iv_youxiaoqi, TextUtils.equals(bean.getSku().get(0).getIs_jxq(), "1"));
                TextView tv_org_price = holder.getView(R.id.tv_org_price);
                tv_org_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_org_price.setText(String.format("¥%s", bean.getMin_original_price()));
                holder.setText(R.id.tv_zaisou, bean.getMerchant_name());
                // The cart icon and the item body are separate targets: one opens the cart sheet,
                // the other opens the detail screen for this goods, merchant and SKU.
                holder.getView(R.id.iv_gwc).setOnClickListener(view -> showGWC(bean));
                holder.getView(R.id.qul).setOnClickListener(view -> {
                    ProductDetailsActivity.start(getActivity(), bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
            }
        };
        Utils.RV.setLMG(rvType2, 2, goodsAdapter);
    }

    /**
     * Shared by refresh, load-more, every filter change and onError; it starts at 1.
     */
    int page = 1;

    public void getGoodsList() {
        // The shared map is cleared first because addCart fills the same map with cart fields.
        map.clear();
        // Fixed query keys are written first with a page size of 16; a filter value that is still
        // null is put into the map as null.
        map.put("page", page);
        map.put("limit", 16);
        map.put("sort", paixuId);
        map.put("kx_style", selectedKongId);
        map.put("category", selectedCateId);
        if (selectMap != null) {
            for (Map.Entry<String, Object> entry : selectMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/getRecommend", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                SKUBean.DataBean dataBean = ZHttp.getInstance().getRetDetail(SKUBean.class, result).getData();
                // The category strip is replaced on every successful reply, so a load-more reply
                // also rewrites it.
                cateShangpinAdapter.setList(dataBean.getSale_icon());
                // page is read when the reply arrives, not when the request was sent.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    goodsAdapter.setList(dataBean.getList());
                } else {
                    goodsAdapter.addData(dataBean.getList());
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(String error) {
                ZHttp.disDialog();
                // On error both indicators are finished, because the callback does not know which
                // one started the request. A page that failed is asked for again by the next
                // load-more, not skipped.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void showGWC(SKUBean.DataBean.ListBean bean) {
        View v = View.inflate(getActivity(), R.layout.popup_gwc, null);
        v.findViewById(R.id.iv_back).setOnClickListener(view -> bottomSheet.dismiss());
        TextView tvPrice = v.findViewById(R.id.tv_price);
        TextView tvKC = v.findViewById(R.id.tv_kc);
        TextView tvName = v.findViewById(R.id.tv_name);
        EditText etAmount = v.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = v.findViewById(R.id.qbottom);
        // Stock, starting sale and index are taken from SKU 0 because tag 0 is preselected below.
        // The price shows the goods' minimum price until a tag is tapped.
        kucun = bean.getSku().get(0).getStock_num();
        indexgg = 0;
        tvName.setText(bean.getName());
        startSale = bean.getSku().get(0).getStarting_sale();
        // When the starting sale is 0 the field keeps whatever the layout holds; only a tag tap
        // writes "1".
        if (startSale > 0) {
            etAmount.setText(String.format("%s", startSale));
        }
        tvPrice.setText(String.format("¥%s", bean.getMin_price()));
        tvKC.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(getActivity(), bean.getCover_url(), v.findViewById(R.id.image));
        TagFlowLayout fl_gg = v.findViewById(R.id.fl_gg);
        // listgg is a shared field, so it is cleared before each sheet adds its SKU specs in
        // order; the tag at position i matches getSku().get(i).
        listgg.clear();
        for (int i = 0; i < bean.getSku().size(); i++) {
            listgg.add(bean.getSku().get(i).getSpec());
        }
        TagAdapter<String> tagAdapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_fl_gg, null);
                tv.setText(s);
                return tv;
            }
        };
        tagAdapter.setSelectedList(0);
        fl_gg.setAdapter(tagAdapter);
        // A tag tap refreshes price, stock and amount from that SKU and records its index for the
        // add button. Returning true marks the click as handled.
        fl_gg.setOnTagClickListener((view1, position, parent) -> {
            tvPrice.setText(String.format("¥%s", bean.getSku().get(position).getPrice()));
            tvKC.setText(String.format("库存：%s", bean.getSku().get(position).getStock_num()));
            startSale = bean.getSku().get(position).getStarting_sale();
            if (startSale > 0) {
                etAmount.setText(String.format("%s", startSale));
            } else {
                etAmount.setText("1");
            }
            kucun = bean.getSku().get(position).getStock_num();
            indexgg = position;
            return true;
        });

        qbottom.setText("加入购物车");
        qbottom.setOnClickListener(view -> {
            // Checks run in this order: no stock, below the starting sale (an empty field counts
            // as below it), zero or empty, above stock. Each failure rewrites the field to an
            // allowed value and returns without adding.
            if (kucun == 0) {
                T("库存不足");
                return;
            }
            // Example: stock 10, starting sale 2, field "12". The first two checks pass, then 12 >
            // 10 sets the field to "10" and returns. The next tap adds 10.
            if (startSale > 0 && (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < startSale)) {
                T("购买数量不能小于起购数量");
                etAmount.setText(String.format("%s", startSale));
                return;
            }
            if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                T("购买数量不能小于1");
                return;
            }
            if (Integer.parseInt(etAmount.getText().toString()) > kucun) {
                T("购买数量超出库存");
                etAmount.setText(String.format("%s", kucun));
                return;
            }
            // -1 leaves activity_id and activity_type out of the request: plain goods, no activity.
            addCart(bean.getSku().get(indexgg).getSku_id(), -1, -1, etAmount.getText().toString());
            bottomSheet.dismiss();
        });


        v.findViewById(R.id.btnDecrease).setOnClickListener(view -> {
            if (startSale > 0) {
                // With a starting sale, decreasing stops at it. A value at or below it, or an empty
                // field, is reset to the starting sale.
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText(String.format("%s", startSale));
                    return;
                } else {
                    etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) - 1));
                }
            } else {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    // Without a starting sale the floor is 1: "1" stays "1", "5" becomes "4", and
                    // an empty field becomes "1".
                    etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) <= 1 ? 1 : Integer.parseInt(etAmount.getText().toString()) - 1));
                }
            }
        });
        // Increase raises the amount only while it is below stock: with stock 4, "4" stays "4". An
        // empty field becomes "1" whatever the stock.
        v.findViewById(R.id.btnIncrease).setOnClickListener(view -> {
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
            } else {
                if (kucun > Integer.parseInt(etAmount.getText().toString())) {
                    etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) + 1));
                }
            }
        });
        // A new sheet is made on each call and stored in the field, which the back and add
        // listeners read when tapped.
        bottomSheet = new QMUIBottomSheet(getActivity());
        bottomSheet.addContentView(v);
        bottomSheet.show();
    }

    /**
     * Posts one cart line to APP.CART. num is sent as the text typed into the field.
     */
    public void addCart(int sku_id, int activity_id, int activity_type, String amount) {
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", amount);
        // -1 works as "absent" for both activity_id and activity_type, and that key is then not sent.
        if (activity_id != -1) {
            map.put("activity_id", activity_id);
        }
        if (activity_type != -1) {
            map.put("activity_type", activity_type);
        }
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String error) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }


    /**
     * The popup is created once and reused; its listener is set again on each show.
     */
    public void showShaixuanDialog(Activity activity, View view) {
        if (popwin == null) {
            popwin = new ShaixuanPopwin(activity);
        }
        popwin.show(view, "");
        popwin.setOnBtnClickListener(new ShaixuanPopwin.OnBtnClickListener() {
            @Override
            public void onReset() {
                resetSelected();
            }

            @Override
            public void onComplete(Map<String, Object> selectMap) {
                // The popup's map reference is stored as the new filter set and read by every
                // later getGoodsList.
                AllFragment.this.selectMap = selectMap;
                page = 1;
                getGoodsList();
            }
        });
    }

    /**
     * Filter ids become "" rather than null, so later requests still send category and kx_style
     * keys, empty. The popup's extra keys are dropped.
     */
    private void resetSelected() {
        selectedCateName = "";
        selectedCateId = "";
        selectedKongName = "";
        selectedKongId = "";
        paixuId = "";
        selectMap.clear();
        for (TextView textView : kongTextViewArray) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.z_hui));
            textView.setBackgroundResource(R.drawable.bg_unselected_btn);
        }
        for (TextView textView : paixuTextviewList) {
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        }
        // Highlighting index 0 (tv_zonghe) matches paixuId "", the sort value set just above.
        paixuTextviewList[0].setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color_red));
        // The category strip and the control-button row are shown again and the selected-control
        // label is hidden before the reload from page 1.
        ll_cate_shangpin.setVisibility(View.VISIBLE);
        tv_select_kong.setVisibility(View.GONE);
        ll_kong_cate.setVisibility(View.VISIBLE);
        page = 1;
        getGoodsList();
    }

}
