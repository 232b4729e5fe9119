/*
 * Shows a paged, tabbed product list and lets the user put an item in the cart through a bottom
 * sheet. initView reads type from the intent, and the list adapter is built and data loaded only
 * when type is 1. Tab changes, pull-to-refresh and load-more each reset or move page and then call
 * setData, which fetches pages of 16 from /spike. A reply for page 1 replaces the list and a reply
 * for a later page appends to it. Tapping an item's cart icon opens showGWC, whose listeners share
 * kucun, startSale, limitSale and indexgg, and its confirm button posts the chosen sku and amount
 * through addCart.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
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

public class SPActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only setMSAdapter creates this, so it stays null unless type is 1.
     */
    public BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder> msAdapter;
    /**
     * limitSale, startSale and kucun hold the purchase limit, starting quantity and stock of the
     * item in the open cart sheet. showGWC resets them on each opening and its listeners read
     * them.
     */
    private int limitSale;
    private int startSale;
    private int kucun;
    private QMUIBottomSheet bottomSheet;
    /**
     * Holds the spec strings of the item in the open sheet and is cleared and refilled each time
     * showGWC runs.
     */
    List<String> listgg = new ArrayList<>();

    /**
     * Read from the launching intent. 1 is the only value that builds the adapter and loads data.
     */
    public int type = 0;
    /**
     * Sent as the category parameter, and 0 leaves that parameter out of the request.
     */
    public int stype = 0;
    /**
     * 1-based page number. The refresh listener and tab changes set it back to 1, and load-more
     * raises it.
     */
    public int page = 1;
    /**
     * Position of the sku tag picked in the open sheet. The confirm button sends the sku at this
     * index.
     */
    private int indexgg = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        initTopBar(type == 1 ? "秒杀专区" : "拼团专区", R.color.top_lan);

        // setTab runs before the first load, and the adapter must exist before setData because the
        // reply writes into it.
        setTab();
        if (type == 1)
            setMSAdapter();
        setData();

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            setData();
            // finishRefresh(2000) ends the pull indicator after a delay. The page-1 reply also
            // calls it.
            refreshLayout.finishRefresh(2000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before setData so that the request asks for the next page.
            page++;
            setData();
            refreshLayout.finishLoadMore(2000);
        });
    }

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, SPActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void setTab() {
        QMUITabBuilder tabBuilder;
        int mSelectedIndicatorHeight = QMUIDisplayHelper.dp2px(this, 2);
        tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        tabSegment.setIndicator(new QMUITabIndicator(mSelectedIndicatorHeight, false, true));
        // The tab order set here must stay in step with the switch in the listener, which maps
        // positions 0, 1 and 2 to categories 1, 3 and 2.
        tabSegment.addTab(tabBuilder.setText("药品类").build(this));
        tabSegment.addTab(tabBuilder.setText("全球购").build(this));
        tabSegment.addTab(tabBuilder.setText("中药直采").build(this));
        tabSegment.notifyDataChanged();

        // Tab 0 is selected before the listener is added, so no callback runs here. The first load
        // therefore keeps stype 0 and sends no category.
        tabSegment.selectTab(0);

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                page = 1;
                // tab position -> category id sent to the server
                switch (index) {
                    case 0:
                        stype = 1;
                        break;
                    case 1:
                        stype = 3;
                        break;
                    case 2:
                        stype = 2;
                        break;
                }

                setData();
                // Load-more is switched back on because a short page on the previous tab may have
                // turned it off.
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
     * For any type other than 1 nothing is requested.
     */
    private void setData() {
        if (type == 1)
            getMSList();
    }

    public void setMSAdapter() {
        msAdapter = new BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_hm_ms) {
            @Override
            protected void convert(BaseViewHolder holder, MSBean.DataBean.ListBean item) {
                Utils.Image.setImage(SPActivity.this, item.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_purchase_limit1, item.getManufacturer());
                holder.setText(R.id.tv_norm, item.getSpec());
                holder.setText(R.id.tv_kc, "库存:" + item.getStock_num());
                holder.setText(R.id.tv_price, "¥" + item.getPrice());

                // A limit of 0 hides the label. Both branches set visibility because holders are
                // reused for other items.
                if (item.getPurchase_limit() == 0) {
                    holder.setGone(R.id.tv_purchase_limit, true);
                } else {
                    holder.setText(R.id.tv_purchase_limit, "限购：" + item.getPurchase_limit());
                    holder.setGone(R.id.tv_purchase_limit, false);
                }

                // The badge shows only when the first sku's flag equals "1", and TextUtils.equals
                // returns false for a null flag.
                holder.setVisible(R.id.iv_jxq, TextUtils.equals(item.getSku().get(0).getIs_jxq(), "1"));

                TextView textView = holder.getView(R.id.tv_op);

                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setText("¥ " + item.getOriginal_price());

                holder.setText(R.id.tv_firm, item.getMerchant().getName());

                // The countdown is the span from now to end_at in up to three units. It is worked
                // out when the row is bound, so it changes only when the row is bound again.
                holder.setText(R.id.tv_daojs, "倒计时:" + TimeUtils.getFitTimeSpan(item.getEnd_at(), TimeUtils.getNowString(), 3));

                // Tapping the whole row opens the detail screen for this spike and sku, while the
                // cart icon opens the quantity sheet instead.
                holder.getView(R.id.qul).setOnClickListener(v -> SpikeDetailsActivity.start(SPActivity.this, item.getSpike_id(), item.getSku_id()));

                holder.getView(R.id.iv_gwc).setOnClickListener(v -> showGWC(item));
            }
        };
        Utils.RV.setLMV(recycler, this, msAdapter);
    }


    private void showGWC(MSBean.DataBean.ListBean bean) {

        // A new content view and a new bottom sheet are built on every tap, and the shared fields
        // below are reset for this item.
        View contentView = View.inflate(this, R.layout.popup_gwc, null);
        contentView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            bottomSheet.dismiss();
        });

        TextView tv_price = contentView.findViewById(R.id.tv_price);
        TextView tv_kc = contentView.findViewById(R.id.tv_kc);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        EditText etAmount = contentView.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = contentView.findViewById(R.id.qbottom);

        kucun = bean.getStock_num();
        // Values start from the first sku, which matches the tag that setSelectedList(0) selects
        // below.
        indexgg = 0;
        tv_name.setText(bean.getName());
        startSale = bean.getSku().get(0).getStarting_sale();
        // With no starting quantity the amount field keeps whatever text the layout gives it.
        if (startSale > 0)
            etAmount.setText(String.format("%s", startSale));
        tv_price.setText(String.format("¥%s", bean.getPrice()));
        tv_kc.setText(String.format("库存：%s", kucun));
        limitSale = bean.getPurchase_limit();
        Utils.Image.setImage(SPActivity.this, bean.getCover_url(), contentView.findViewById(R.id.image));

        TagFlowLayout flGG = contentView.findViewById(R.id.fl_gg);
        // listgg is reused across openings, so it is emptied and then filled in sku order. This
        // keeps each tag position equal to its sku index.
        listgg.clear();
        for (int i = 0; i < bean.getSku().size(); i++) {
            listgg.add(bean.getSku().get(i).getSpec());
        }
        TagAdapter<String> adapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String spec) {
                TextView view = (TextView) View.inflate(SPActivity.this, R.layout.item_fl_gg, null);
                view.setText(spec);
                return view;
            }
        };
        adapter.setSelectedList(0);
        flGG.setAdapter(adapter);
        // Price and stock are reloaded from the flash sale, and the starting quantity from the
        // tapped sku, whose position goes into indexgg.
        flGG.setOnTagClickListener((view, position, parent) -> {

            tv_price.setText(String.format("¥%s", bean.getPrice()));
            tv_kc.setText(String.format("库存：%s", bean.getStock_num()));

            startSale = bean.getSku().get(position).getStarting_sale();
            if (startSale > 0)
                etAmount.setText(String.valueOf(startSale));
            else
                etAmount.setText("1");

            kucun = bean.getStock_num();
            indexgg = position;
            return true;
        });

        qbottom.setText("加入购物车");
        // Checks run in order: stock, starting quantity, empty or zero, purchase limit, stock
        // again. Each failed check resets the amount to the bound it broke and returns, so the
        // user must tap again. With a starting quantity an empty amount becomes it.
        qbottom.setOnClickListener(v -> {
            if (kucun == 0) {
                T("库存不足");
                return;
            }

            // Example: with a starting quantity of 5, an amount of 3 fails here and resets the
            // field to 5, and an empty field fails the same way.
            if (startSale > 0 && (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < startSale)) {
                T("购买数量不能小于起购数量");
                etAmount.setText(startSale + "");
                return;
            }

            if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                T("购买数量不能小于1");
                return;
            }

            // A limit of 0 means no limit. With a limit of 10, an amount of 12 is reset to 10.
            if (limitSale > 0 && Integer.parseInt(etAmount.getText().toString()) > limitSale) {
                T("购买数量超出限购");
                etAmount.setText(limitSale + "");
                return;
            }

            if (Integer.parseInt(etAmount.getText().toString()) > bean.getStock_num()) {
                T("购买数量超出库存");
                etAmount.setText(bean.getStock_num() + "");
                return;
            }

            // Passes 1 as activity_type and the spike id as activity_id, and sends the amount as
            // it was typed.
            addCart(bean.getSku().get(indexgg).getSku_id(), bean.getSpike_id(), 1, etAmount.getText().toString());
            // The sheet closes as soon as the request is sent, before its reply arrives.
            bottomSheet.dismiss();
        });

        // With a starting quantity the amount never goes below it, and an empty amount becomes it.
        // Otherwise the floor is 1, so 5 becomes 4 and 1 stays 1.
        contentView.findViewById(R.id.btnDecrease).setOnClickListener(v -> {

            if (startSale > 0) {
                // Example: with a starting quantity of 3, an amount of 4 becomes 3, while an
                // amount of 3 stays 3 and shows the message.
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText(startSale + "");
                    return;
                }

                etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) - 1));
                return;
            }

            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                return;
            }


            etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) > 1 ? Integer.parseInt(etAmount.getText().toString()) - 1 : 1));

        });

        contentView.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                return;
            }

            // Only kucun bounds the increase. With a stock of 3, an amount of 2 becomes 3 and an
            // amount of 3 stays 3.
            if (kucun > Integer.parseInt(etAmount.getText().toString()))
                etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) + 1));
        });

        // bottomSheet is assigned before show. The close and confirm listeners read this field
        // when tapped, so they dismiss the current sheet.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(contentView);
        bottomSheet.show();
    }

    // activity_id / activity_type of -1 are left out of the request
    public void addCart(int sku_id, int activity_id, int activity_type, String num) {
        // getMSList also uses map, so it is cleared first to drop the paging keys left by the last
        // list request.
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        if (activity_id != -1)
            map.put("activity_id", activity_id);
        if (activity_type != -1)
            map.put("activity_type", activity_type);
        // The loading dialog is closed in both callbacks, and a toast reports the result.
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {

            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }

    public MSBean msData = null;

    public void getMSList() {
        map.clear();
        // This limit must match the 16 checked in onSuccess, which treats any shorter page as the
        // last one.
        map.put("page", page);
        map.put("limit", 16);
        if (stype != 0)
            map.put("category", stype);
        // category keeps the stype of this request so the callback can compare it with stype when
        // the reply arrives.
        int category = stype;
        ZHttp.getInstance().request(HttpMethod.GET, "/spike", map, new ZCallback() {

            @Override
            public void onSuccess(String result) {
                // A reply for a tab left before it arrived is dropped.
                if (category != stype) return;
                msData = ZHttp.getInstance().getRetDetail(MSBean.class, result);
                // page is read when the reply arrives. Page 1 replaces the adapter's list and
                // later pages append to it.
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    msAdapter.setList(msData.getData().getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    msAdapter.addData(msData.getData().getList());
                }

                // Example: a page of 10 items turns load-more off. A page of exactly 16 keeps it
                // on, and if the next page comes back empty, that reply turns it off.
                if (msData.getData().getList().size() != 16) {
                    refreshLayout.setEnableLoadMore(false);
                } else
                    refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onError(String result) {
                // A page that failed is asked for again by the next load-more, not skipped.
                if (page > 1) page--;
            }
        });
    }

    /**
     * onDestroy, onResume and onPause only pass through to BaseActivity.
     */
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

    @Override
    public int getContentViewId() {
        return R.layout.activity_sp;
    }
}
