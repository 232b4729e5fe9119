/*
 * Shows a flash-sale screen: a banner carousel from the banner endpoint, a paged list from
 * "/spike", and a bottom sheet for adding an item to the cart. initUI builds the list adapter
 * before the first fetch. The refresh and load-more listeners change page and call getMSList
 * again, and its callback replaces or appends rows by that page. The quantity sheet's buttons
 * share the kucun and startSale fields, which each opening of the sheet resets from the tapped
 * item. Every request builds its parameters in the shared map, clearing it first.
 */
package com.obsalia.weiyaozhang.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.bean.BannerBean;
import com.obsalia.weiyaozhang.bean.MSBean;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class ActivityFragment extends BaseFragment {

    @BindView(R.id.ll_layout)
    QMUILinearLayout llLayout;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * Last banner response. The click delegate indexes its data by carousel position, which works
     * because the image list is built from it in the same order.
     */
    BannerBean banners = null;
    public int type = 1;
    /**
     * Stock of the item whose sheet is open, read by the submit and increase handlers when they
     * are clicked.
     */
    private int kucun = 0;
    /**
     * Spec names shown as tags in the sheet, rebuilt for each item.
     */
    List<String> listgg = new ArrayList<>();
    private QMUIBottomSheet bottomSheet;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initUI(View view) {
        // Pads the top bar by the status bar height so its content starts below the status bar.
        topbar.setPadding(0, Utils.getStatusbarHeight(getActivity()), 0, 0);
        initTopBar("活动中心", R.color.top_lan);
        // getMSList's callback writes into msAdapter, so the adapter must exist before the first
        // fetch.
        setMSAdapter();
        getMSList();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the callback replace the list instead of appending to it.
            page = 1;
            getMSList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request. onError steps it back if the request fails.
            page++;
            getMSList();
        });
        setBanner();

    }

    private void setBanner() {
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            Utils.Image.setImage(getActivity(), model, itemView);
        });

        banner.setDelegate((banner, itemView, model, position) -> {
            // Navigation needs at least one banner entry, and the tapped entry must have non-zero
            // goods and company ids. The fallback image alone has no data behind it, so tapping it
            // does nothing.
            if (banner != null && banners.getData() != null && banners.getData().size() != 0 &&
                    banners.getData().get(position).getGoods_id() != 0&&
                    banners.getData().get(position).getCompany_id() != 0){
                ProductDetailsActivity.start(getActivity(),
                        banners.getData().get(position).getGoods_id(),
                        banners.getData().get(position).getCompany_id(),
                        banners.getData().get(position).getSku_id());
            }
        });

        // Clearing drops keys left by other requests. For example, a category left over here could
        // otherwise reach the list request when stype is 0.
        map.clear();
        map.put("category", 3);
        ZHttp.getInstance().request(HttpMethod.GET, APP.BANNER, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                banners = ZHttp.getInstance().getRetDetail(BannerBean.class, result);
                List<String> uList = new ArrayList<>();
                for (int i = 0; i < banners.getData().size(); i++) {
                    uList.add(banners.getData().get(i).getImage());
                }
                // An empty response still shows one image, the default banner.
                if (uList.size() == 0) {
                    uList.add("http://images.example/banner/default.jpg");
                }
                banner.setData(uList, null);
            }

            @Override
            public void onError(String ex) {

            }

        });
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Row adapter for the spike list. Each row also wires its own detail and cart taps.
     */
    public BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder> msAdapter;

    public void setMSAdapter() {
        msAdapter = new BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_hm_ms) {
            @Override
            protected void convert(BaseViewHolder helper, MSBean.DataBean.ListBean item) {

                Utils.Image.setImage(getActivity(), item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_norm, item.getSpec());
                helper.setText(R.id.tv_purchase_limit1, item.getManufacturer());
                helper.setText(R.id.tv_kc, "库存:" + item.getStock_num());
                // The badge shows only when the first SKU's is_jxq is the string "1".
                helper.setVisible(R.id.iv_jxq, TextUtils.equals(item.getSku().get(0).getIs_jxq(),"1"));
                helper.setText(R.id.tv_price, "¥" + item.getPrice());
                TextView tv_op = helper.getView(R.id.tv_op);
                tv_op.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                // A limit of 0 hides the label. A limit of 5 shows "限购：5".
                if (item.getPurchase_limit() == 0) {
                    helper.setGone(R.id.tv_purchase_limit, true);
                } else {
                    helper.setText(R.id.tv_purchase_limit, "限购：" + item.getPurchase_limit() + "");
                    helper.setGone(R.id.tv_purchase_limit, false);
                }

                tv_op.setText("¥ " + item.getOriginal_price());
                helper.setText(R.id.tv_firm, item.getMerchant().getName());
                // Span from now until end_at, shown in at most three units (for example days,
                // hours and minutes). end_at is parsed with the same default pattern that
                // getNowString uses.
                helper.setText(R.id.tv_daojs, "倒计时:" + TimeUtils.getFitTimeSpan(item.getEnd_at(), TimeUtils.getNowString(), 3));
                helper.getView(R.id.qul).setOnClickListener(v -> {
                    SpikeDetailsActivity.start(getActivity(), item.getSpike_id(), item.getSku_id());
                });

                // The cart icon opens the quantity sheet instead of adding right away.
                helper.getView(R.id.iv_gwc).setOnClickListener(v -> {
                    showGWC(item);
                });
            }
        };
        Utils.RV.setLMV(recycler, getActivity(), msAdapter);
    }


    /**
     * Minimum order quantity, taken from the item's first SKU. 0 or less means there is no
     * minimum.
     */
    private int startSale;

    /**
     * Builds a new sheet on each call and stores it in bottomSheet. The back and submit handlers
     * read that field when clicked, so they dismiss the sheet stored most recently.
     */
    private void showGWC(MSBean.DataBean.ListBean item) {
        View view = View.inflate(getActivity(), R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> bottomSheet.dismiss());
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_kc = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etAmount = view.findViewById(R.id.etAmount);
        QMUIRoundButton qmuiRoundButton = view.findViewById(R.id.qbottom);
        kucun = item.getStock_num();
        tv_name.setText(item.getName());
        startSale = item.getSku().get(0).getStarting_sale();
        // With a minimum, the box starts at it. Otherwise it keeps the layout's own text.
        if (startSale > 0) {
            etAmount.setText(String.format("%s", startSale));
        }
        tv_price.setText(String.format("¥%s", item.getPrice()));
        tv_kc.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(getActivity(), item.getCover_url(), view.findViewById(R.id.image));
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        // Cleared so the previous item's specs don't stay among the tags.
        listgg.clear();
        for (int i = 0; i < item.getSku().size(); i++) {
            listgg.add(item.getSku().get(i).getSpec());
        }
        TagAdapter<String> adapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) View.inflate(getActivity(), R.layout.item_fl_gg, null);
                view.setText(s);
                return view;
            }
        };
        // The first tag starts selected.
        adapter.setSelectedList(0);
        fl_gg.setAdapter(adapter);
        // Any tag tap re-reads price, stock and the first SKU's minimum from the item. It then
        // sets the box to the minimum, or to 1 when there is none.
        fl_gg.setOnTagClickListener((view1, position, parent) -> {
            tv_price.setText(String.format("¥%s", item.getPrice()));
            tv_kc.setText(String.format("库存：%s", item.getStock_num()));
            startSale = item.getSku().get(0).getStarting_sale();
            if (startSale > 0) {
                etAmount.setText("" + startSale);
            } else {
                etAmount.setText("1");
            }
            kucun = item.getStock_num();
            return true;
        });

        qmuiRoundButton.setText("加入购物车");
        qmuiRoundButton.setOnClickListener(v -> {
            // Checks run in this order: no stock, below the minimum (an empty box counts as below
            // it), empty or 0, above stock. Each one that fails corrects the box and stops. For
            // example, with a minimum of 5 and 3 entered, the box is reset to 5 and nothing is
            // added.
            if (kucun == 0) {
                T("库存不足");
                return;
            }
            if (startSale > 0) {
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText("" + startSale);
                    return;
                }
            }

            if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                T("购买数量不能小于1");
                return;
            }

            if (Integer.parseInt(etAmount.getText().toString()) > item.getStock_num()) {
                T("购买数量超出库存");
                etAmount.setText("" + item.getStock_num());
                return;
            }
            // The spike id is sent as the activity id with activity type 1. The sheet closes
            // without waiting for the response.
            addCart(item.getSku_id(), item.getSpike_id(), 1, etAmount.getText().toString());
            bottomSheet.dismiss();

        });
        view.findViewById(R.id.btnDecrease).setOnClickListener(v -> {
            if (startSale > 0) {
                // With a minimum set, the amount never goes below it. At or under the minimum, or
                // empty, it snaps back to it.
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText("" + startSale);

                } else {
                    // For example, with a minimum of 5, a box of 7 becomes 6, while a box of 5
                    // stays 5 and shows the toast.
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) - 1));
                }
            } else {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    // Without a minimum the amount stops at 1: 3 becomes 2, and 1 stays 1.
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) > 1 ? Integer.parseInt(etAmount.getText().toString()) - 1 : 1));
                }
            }
        });
        view.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            // An empty box becomes 1. Otherwise 1 is added only while the amount is below kucun,
            // so with stock 10 a box of 10 stays 10.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
            } else if (kucun > Integer.parseInt(etAmount.getText().toString())) {
                etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) + 1));
            }
        });

        // Created after all handlers are wired. Those handlers only touch bottomSheet when
        // clicked, and by then it holds this sheet.
        bottomSheet = new QMUIBottomSheet(getActivity());
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    /**
     * Passing -1 for activity_id or activity_type leaves that key out of the request. A loading
     * dialog covers the request and is closed in both callbacks.
     */
    public void addCart(int sku_id, int activity_id, int activity_type, String num) {
        map.clear();
        map.put("sku_id", sku_id);// 1、商品的SKUID
        map.put("num", num);// 2、商品购买的数量
        if (activity_id != -1) {
            map.put("activity_id", activity_id);// 3、活动id
        }
        if (activity_type != -1) {
            map.put("activity_type", activity_type);// 4、活动类型id
        }

        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String ex) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }


    /**
     * 1-based page for getMSList. stype 0 sends no category filter.
     */
    public int page = 1;
    public int stype = 0;

    public void getMSList() {
        isimag = true;
        map.clear();
        map.put("page", page);
        // Goes with the check in the success callback. Load-more stays on only when a full page of
        // 16 rows came back, so a page of 10 rows is treated as the last one.
        map.put("limit", 16);
        if (stype != 0) {
            map.put("category", stype);
        }
        ZHttp.getInstance().request(HttpMethod.GET, "/spike", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                msData = ZHttp.getInstance().getRetDetail(MSBean.class, result);
                // Page 1 finishes a refresh and replaces the rows. Later pages finish a load-more
                // and append.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    msAdapter.setList(msData.getData().getList());
                } else {
                    refreshLayout.finishLoadMore();
                    msAdapter.addData(msData.getData().getList());
                }
                refreshLayout.setEnableLoadMore(msData.getData().getList().size() == 16);
            }

            @Override
            public void onError(String ex) {
                // Both are finished because the error doesn't say whether a refresh or a load more
                // started the request. A page that failed is asked for again by the next load-more.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        });

    }

    /**
     * Holds only the most recently fetched page, not the whole list.
     */
    public MSBean msData = null;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Static, so all instances share one value. getMSList sets it to true on each fetch.
     */
    public static boolean isimag = true;
}
