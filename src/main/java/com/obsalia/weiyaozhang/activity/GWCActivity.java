/*
 * Shows the shopping cart as one row per shop, each holding its own nested list of items, and lets
 * the user tick, re-count, delete and pay for items. Data flows from getGoodsList into shopOutBean
 * and outAdapter. Every click handler edits the beans in shopOutBean, then calls isCheckAll and
 * setPrice to redraw the select-all box and the totals from them. Quantity changes and deletes are
 * sent through editCart and delCart, and a successful delete reloads page 1. onResume clears
 * shopOutBean before reloading, so the handlers return early while it is null, and the pay button
 * hands the checked lines to BillingDetailsActivity.
 */
package com.obsalia.weiyaozhang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.adapter.GwcInnerAdapter;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.dialog.CouponListGWCPopwin;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * Shopping cart screen. The loaded pages are kept in shopOutBean and shown by outAdapter, one
 * row per shop with a nested item list. Selection lives in the beans' check flags, and every total
 * and checkbox is recomputed from shopOutBean.
 */
public class GWCActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shown or hidden opposite tv_empty: it is hidden when page 1 comes back empty or when any
     * request fails.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The ticked state is written by isCheckAll after each change, and the click listener reads it
     * to select or clear everything.
     */
    @BindView(R.id.cb_quanxuan)
    CheckBox cb_quanxuan;
    /**
     * Gets the one-line total from setPrice, while tvHeji1 and tvHeji2 get the multi-line
     * breakdown.
     */
    @BindView(R.id.tv_heji)
    TextView tv_heji;

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.tv_heji1)
    TextView tvHeji1;
    @BindView(R.id.tv_heji2)
    TextView tvHeji2;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Created on the first coupon click and then reused; showCouponPopwin sets the company again
     * before every show.
     */
    private CouponListGWCPopwin couponListPopwin;

    /**
     * Row positions of this adapter are used as indexes into shopOutBean.getData(), so both lists
     * must keep the same shops in the same order.
     */
    private BaseQuickAdapter<ShopCartBean.DataBean, BaseViewHolder> outAdapter;
    private QMUISwipeAction mDeleteAction;
    /**
     * Null until the first page answers, and again from each onResume until the reload answers;
     * every handler that reads it checks for null first.
     */
    private ShopCartBean shopOutBean; // 第一级
    // 金额显示格式
    private final DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Refresh, onResume and a delete reset this to 1 and load-more increments it. Page 1 replaces
     * the adapter list and shopOutBean, while later pages append to both.
     */
    int page = 1; // 默认页

    /**
     * Only builds views and listeners; no data is requested here, because onResume loads page 1
     * after this runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The root layout is padded by the status bar height, so its content starts below the bar.
        llLayout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        initOutAdapter();
        initClick();
    }

    /**
     * 显示优惠券列表
     */
    private void showCouponPopwin(View view, int company_id) {
        // Created lazily, so no popup exists until a coupon link is tapped.
        if (couponListPopwin == null) {
            couponListPopwin = new CouponListGWCPopwin(GWCActivity.this);
        }
        couponListPopwin.setCompanyId(company_id);
        couponListPopwin.show(view);
    }

    private void initOutAdapter() {
        mDeleteAction = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(GWCActivity.this, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(GWCActivity.this, 14))
                .text("删除")
                .backgroundColor(Color.RED)
                .build();

        // Binds one shop row: name, payment tip, free-shipping progress, shop and coupon links,
        // and a new inner adapter for the shop's lines whose callbacks write back into
        // shopOutBean.
        outAdapter = new BaseQuickAdapter<ShopCartBean.DataBean, BaseViewHolder>(R.layout.item_gwc_out_list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCartBean.DataBean bean) {
                helper.setText(R.id.tv_name, bean.getCompany().getName());
                // A payment_method of 1 hides the tip; 2 and 3 set their own text below, and any
                // other value leaves the view shown with its current text.
                helper.setGone(R.id.tv_tips, bean.getCompany().getPayment_method() == 1);

                if (bean.getCompany().getPayment_method() == 2) {
                    helper.setText(R.id.tv_tips, "*该公司仅支持对公转账");
                } else if (bean.getCompany().getPayment_method() == 3) {
                    helper.setText(R.id.tv_tips, "*代收");
                }

                // Adds price times quantity over every line in the shop, ticked or not. For
                // example, lines at 12.50 x 2 and 5 x 3 give 40.00. Both values are strings, and a
                // non-numeric one makes Double.parseDouble throw.
                double price_sum = 0;
                for (int i = 0; i < bean.getList().size(); i++) {
                    price_sum += Double.parseDouble(bean.getList().get(i).getSku().getPrice()) * Double.parseDouble(bean.getList().get(i).getNum());
                }

                TextView tvShengnei = helper.getView(R.id.tv_shengnei);
                TextView tvShengwai = helper.getView(R.id.tv_shengwai);
                int postage_amount = bean.getCompany().getPostage_amount();
                // The gap to the free-shipping threshold: a threshold of 99 with 40.00 in the shop
                // leaves 59.00, shown with two decimals by df. A gap of zero or less means the
                // threshold is reached.
                double postageGap = postage_amount - price_sum;
                String postageGapText = df.format(postageGap);
                String postageText;
                if (postageGap <= 0) {
                    postageText = "实付" + postage_amount + "包邮 已达到包邮政策";
                } else {
                    postageText = "实付" + postage_amount + "包邮 还差" + postageGapText + "元";
                }

                //省份
                int postage_province_amount = bean.getCompany().getPostage_province_amount();
                // The same calculation against the province threshold. The province text goes to
                // tv_shengwai and the other text to tv_shengnei.
                double provincePostageGap = postage_province_amount - price_sum;
                String provincePostageGapText = df.format(provincePostageGap);
                String provincePostageText;
                if (provincePostageGap <= 0) {
                    provincePostageText = "实付" + postage_province_amount + "包邮 已达到包邮政策";
                } else {
                    provincePostageText = "实付" + postage_province_amount + "包邮 还差" + provincePostageGapText + "元";
                }

                // The top-up link stays visible while either threshold is still unmet, and is
                // hidden only when both are reached.
                if (postageGap <= 0 && provincePostageGap <= 0) {
                    helper.getView(R.id.tv_coudan).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_coudan).setVisibility(View.VISIBLE);
                }

                tvShengwai.setText(provincePostageText);
                tvShengnei.setText(postageText);

                // The top-up link and the shop name both open the details of the same company.
                helper.getView(R.id.tv_coudan).setOnClickListener(v -> CompanyDetailsActivity.start(GWCActivity.this, bean.getCompany().getCompany_id()));

                helper.getView(R.id.tv_name).setOnClickListener(v -> CompanyDetailsActivity.start(GWCActivity.this, bean.getCompany().getCompany_id()));

                helper.getView(R.id.tv_receive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCouponPopwin(v, bean.getCompany().getCompany_id());
                    }
                });

                RecyclerView recyclerView = helper.getView(R.id.recycler);
                CheckBox cb_select = helper.getView(R.id.cb_dianpu);
                // A new inner adapter is made on every bind and is given the shop checkbox and
                // this row's position. The callbacks below call helper.getLayoutPosition() when
                // the event fires, so they follow the row if it moves.
                GwcInnerAdapter adapter = new GwcInnerAdapter(GWCActivity.this, cb_select, helper.getLayoutPosition());
                // A row is bound again on every change: the swipe action of the previous binding
                // (which removes rows from its own, no longer shown, adapter) is detached first.
                if (recyclerView.getTag() != null) {
                    ((QMUIRVItemSwipeAction) recyclerView.getTag()).attachToRecyclerView(null);
                }
                // The callback allows only a left swipe. Both a swipe and a tap on the revealed
                // action delete the line under it.
                QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
                    @Override
                    public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        return QMUIRVItemSwipeAction.SWIPE_LEFT;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionDirection) {
                        // While onResume reloads the cart there is no data behind the rows still
                        // shown, so a swipe, tap or tick there does nothing until they are bound
                        // again.
                        if (shopOutBean == null) return;
                        // 滑动后删除该商品
                        delCart(shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(viewHolder.getAdapterPosition()).getCart_id());
                        // delCart is sent before the local removal, and its success reloads the
                        // cart from page 1, which replaces these local edits.
                        shopOutBean.getData().get(helper.getLayoutPosition()).getList().remove(viewHolder.getAdapterPosition());
                        adapter.remove(viewHolder.getAdapterPosition());
                    }

                    @Override
                    public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
                        super.onClickAction(swipeAction, selected, action);
                        if (shopOutBean == null) return;
                        // 右侧的删除按钮点击后，会执行这里
                        delCart(shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(selected.getAdapterPosition()).getCart_id());
                        // Same order as onSwiped: the cart id is looked up by the selected
                        // position first, then the line is dropped from the shop's list and the
                        // row from the inner adapter, so later positions name the same line in both.
                        shopOutBean.getData().get(helper.getLayoutPosition()).getList().remove(selected.getAdapterPosition());
                        adapter.remove(selected.getAdapterPosition());
                    }
                });
                // The action is kept in the view's tag so that the next bind of this RecyclerView
                // can detach it before attaching a new one.
                swipeAction.attachToRecyclerView(recyclerView);
                recyclerView.setTag(swipeAction);

                //设置布局
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // The layout manager and adapter are replaced on each bind, then setData fills in
                // this shop's lines.
                recyclerView.setAdapter(adapter);
                adapter.setData(bean.getList());
                // The box follows the stored shop flag, not a count of ticked lines.
                cb_select.setChecked(bean.getCheck());
                //店铺选择
                cb_select.setOnClickListener(v -> {
                    if (shopOutBean == null) return;
                    // The flag is written both to the bound bean and to the shopOutBean entry at
                    // the row's current position.
                    bean.setCheck(cb_select.isChecked());
                    //原数据同步
                    shopOutBean.getData().get(helper.getLayoutPosition()).setCheck(cb_select.isChecked());

                    //商品同步为店铺选择状态
                    for (int i = 0; i < shopOutBean.getData().get(helper.getLayoutPosition()).getList().size(); i++) {
                        // Every line in the shop takes the shop box's state. The inner list is
                        // then rebound, and the select-all box and totals are redrawn.
                        shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(i).setCheck(cb_select.isChecked());
                    }
                    adapter.setData(shopOutBean.getData().get(helper.getLayoutPosition()).getList());
                    //同步全选状态
                    isCheckAll();
                    //计算价格
                    setPrice();
                });
                //adapter数据监听
                adapter.setOnInnerAdapterListener(new GwcInnerAdapter.OnInnerAdapterListener() {
                    //点击内容区域 进入商品详情界面
                    @Override
                    public void onItemClick(ShopCartBean.DataBean.ListBean bean) {
                        if (shopOutBean == null) return;
                        // activity_type 0 opens product details with this shop's company id, and 1
                        // opens the spike details by activity id. Any other type does nothing.
                        if (bean.getActivity_type() == 0) {//普通商品详情
                            ProductDetailsActivity.start(GWCActivity.this, bean.getGoods().getGoods_id(), shopOutBean.getData().get(helper.getLayoutPosition()).getCompany().getCompany_id(), bean.getSku().getSku_id());
                        } else if (bean.getActivity_type() == 1) {//秒杀商品详情
                            SpikeDetailsActivity.start(GWCActivity.this, bean.getActivity_id(), bean.getSku().getSku_id());
                        }
                    }

                    //点击输入款 输入商品数量
                    @Override
                    public void onEditTextClick(ShopCartBean.DataBean.ListBean bean, int itemPosition, String num) {
                        if (shopOutBean == null) return;
                        // Integer.parseInt throws on an empty or non-numeric entry, before
                        // anything is sent or stored.
                        editCart(bean.getCart_id(), Integer.parseInt(num));
                        shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(itemPosition).setNum(num);
                        // Rebinds every shop row, which rebuilds each inner adapter and recomputes
                        // the free-shipping texts with the new quantity.
                        outAdapter.notifyDataSetChanged();
                        setPrice();
                    }

                    //点击减号 减商品数量
                    @Override
                    public void onRemoveClick(ShopCartBean.DataBean.ListBean bean, int itemPosition) {
                        if (shopOutBean == null) return;
                        // The stored quantity string is lowered by one. From 1 it reaches 0, and
                        // then the line is deleted instead of a zero quantity being sent.
                        int num = Integer.parseInt(bean.getNum()) - 1;
                        // 长度为1，则删除
                        if (num == 0) {
                            delCart(bean.getCart_id());
                            // Only the inner row is removed here. shopOutBean keeps the line, with
                            // its tick, until the reload that follows a successful delete replaces
                            // the data.
                            adapter.remove(itemPosition);
                        } else {
                            editCart(bean.getCart_id(), num);
                            shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(itemPosition).setNum(num + "");
                            outAdapter.notifyDataSetChanged();
                            setPrice();
                        }

                    }

                    //点击加号 加商品数量
                    @Override
                    public void onAddClick(ShopCartBean.DataBean.ListBean bean, int itemPosition, int num) {
                        // num is the new quantity already worked out by the inner adapter; it is
                        // sent as is and stored as a string.
                        if (shopOutBean == null) return;
                        editCart(bean.getCart_id(), num);
                        shopOutBean.getData().get(helper.getLayoutPosition()).getList().get(itemPosition).setNum(num + "");
                        outAdapter.notifyDataSetChanged();
                        setPrice();
                    }


                    //点击商品选择框
                    @Override
                    public void onSelectClick(int itemPosition, boolean check) {
                        if (shopOutBean == null) return;
                        // Read once, so that every step below addresses the same shop.
                        int pos = helper.getLayoutPosition();
                        //更新数据源
                        shopOutBean.getData().get(pos).getList().get(itemPosition).setCheck(check);
                        //商品的选择变化，影响店铺选择，按商店循环，两种情况 （1:店铺是选择的，处于未全选。 2：店铺未选择，处于全选）
                        if (check) {//商品被选中
                            // A tick makes the shop ticked only when all of its lines are ticked.
                            // With 3 lines and the other 2 already ticked, this third tick sets
                            // the shop box; with one still unticked, the box stays cleared.
                            boolean isAllCheck = true;//默认认为 全选中
                            for (int i = 0; i < shopOutBean.getData().get(pos).getList().size(); i++) {
                                if (!shopOutBean.getData().get(pos).getList().get(i).getCheck()) {//发现一个未选中，全选状态取消
                                    isAllCheck = false;
                                    break;
                                }
                            }
                            cb_select.setChecked(isAllCheck);
                            shopOutBean.getData().get(pos).setCheck(isAllCheck);
                            //保证内层adapter单选收到
                            shopOutBean.getData().get(pos).getList().get(itemPosition).setCheck(true);
                        } else {
                            // Unticking any one line clears the shop box.
                            cb_select.setChecked(false);
                            shopOutBean.getData().get(pos).setCheck(false);
                            shopOutBean.getData().get(pos).getList().get(itemPosition).setCheck(false);
                        }
                        //同步全选状态
                        isCheckAll();
                        // RecyclerView refuses change notifications while it is computing a
                        // layout, so in that case the refresh is posted to run after the current
                        // pass.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(() -> outAdapter.notifyDataSetChanged());
                        } else {
                            outAdapter.notifyDataSetChanged();
                        }
                        //计算价格
                        setPrice();

                    }
                });
            }
        };
        // Attached once here; later data reaches it only through setList and addData in
        // getGoodsList.
        Utils.RV.setLMV(recycler, this, outAdapter);
    }

    /**
     * 所有店铺都选中时勾选全选框，否则取消
     */
    private void isCheckAll() {
        // Null data returns without touching the box. An empty shop list leaves isAll true, so the
        // box ends up ticked.
        if (shopOutBean == null || shopOutBean.getData() == null) {
            return;
        }
        boolean isAll = true;
        for (int i = 0; i < shopOutBean.getData().size(); i++) {
            // Only shop flags are read, so a shop counts as selected whenever its own box is,
            // whatever its lines hold.
            if (!shopOutBean.getData().get(i).getCheck()) {//未全选标识
                isAll = false;
                break;
            }
        }
        cb_quanxuan.setChecked(isAll);
    }

    /**
     * 点击事件
     */
    private void initClick() {
        iv_back.setOnClickListener(v -> finish());
        // Refresh restarts at page 1, whose answer replaces the list rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getGoodsList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent, so the answer is treated as a later
            // page and appended.
            page++;
            getGoodsList();
        });

        //全选
        cb_quanxuan.setOnClickListener(v -> {
            // The box's state after the click is applied to every shop and line.
            selectOrRemoveAll(cb_quanxuan.isChecked());
        });
    }

    /**
     * 全选
     */
    private void selectOrRemoveAll(boolean isCheck) {
        // Before the cart has loaded, or after a failed load, there is nothing to select. A shop's
        // flag is set inside the item loop, so a shop with an empty list keeps its previous flag.
        if (shopOutBean == null || shopOutBean.getData() == null) {
            return;
        }
        // notifyDataSetChanged and setPrice sit inside the shop loop, so they run once per shop.
        // With no shops, neither runs.
        for (int i = 0; i < shopOutBean.getData().size(); i++) {
            ShopCartBean.DataBean data = shopOutBean.getData().get(i);
            for (int j = 0; j < data.getList().size(); j++) {//商品选择状态变化
                //更新店铺选择状态
                shopOutBean.getData().get(i).setCheck(isCheck);
                //更新商品选择状态
                shopOutBean.getData().get(i).getList().get(j).setCheck(isCheck);
            }
            outAdapter.notifyDataSetChanged();
            //计算价格
            setPrice();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_gwc;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the old data and reloading from page 1 means returning from detail or billing
        // screens shows the server's current cart.
        shopOutBean = null;
        // Resetting to 1 makes the answer replace the list instead of being appended to an old
        // one.
        page = 1;
        getGoodsList();
    }

    /**
     * 计算价格
     */
    private void setPrice() {
        //选择商品总数。
        double price_all = 0;
        // numbers adds up the quantities of ticked lines, and amount counts those lines. For
        // example, ticked lines at 12.50 x 2 and 5 x 3 give price_all 40.00, numbers 5 and amount
        // 2.
        int numbers = 0;
        int amount = 0;
        //数据局源设置值
        if (shopOutBean != null && shopOutBean.getData() != null) {
            for (int i = 0; i < shopOutBean.getData().size(); i++) {
                for (int j = 0; j < shopOutBean.getData().get(i).getList().size(); j++) {
                    if (shopOutBean.getData().get(i).getList().get(j).getCheck()) {
                        price_all += Double.parseDouble(shopOutBean.getData().get(i).getList().get(j).getSku().getPrice()) *
                                Double.parseDouble(shopOutBean.getData().get(i).getList().get(j).getNum());
                        // Unlike Double.parseDouble above, Integer.parseInt needs num to be a
                        // whole number.
                        numbers += Integer.parseInt(shopOutBean.getData().get(i).getList().get(j).getNum());
                        amount++;
                    }
                }
            }
        }

        // When the ticked quantities add up to zero, tv_heji shows fixed zero text, while tvHeji1
        // still formats price_all as 0.00.
        if (numbers != 0) {
            tv_heji.setText("合计：¥ " + String.format("%.2f", price_all));
        } else {
            tv_heji.setText("合计：¥ 0.0");
        }
        // Postage and discount are always written as fixed zeros by this method.
        tvHeji1.setText("合计：" + amount + "件\n价格：¥" + String.format("%.2f", price_all) + "\n邮费：0");
        tvHeji2.setText("数量：" + numbers + "\n优惠：0");
    }

    /**
     * 列表
     */
    private void getGoodsList() {
        // The inherited map is also used by editCart, so it is cleared first to keep earlier
        // parameters out of this request.
        map.clear();
        map.put("page", page);
        map.put("limit", 16); // 默认条数

        // The callback tests the page field as it stands when the answer arrives, not the value
        // that was sent.
        ZHttp.getInstance().request(HttpMethod.GET, APP.CARTLIST, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ShopCartBean pageBean = ZHttp.getInstance().getRetDetail(ShopCartBean.class, result);
                // Page 1 replaces shopOutBean and the whole list, and chooses between the empty
                // text and the list.
                if (page == 1) {
                    shopOutBean = pageBean;
                    refreshLayout.finishRefresh();
                    outAdapter.setList(shopOutBean.getData());
                    // 设置空视图
                    if (shopOutBean.getData() == null || shopOutBean.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    // A later page is added to the kept shops, as to the list, so positions agree.
                    outAdapter.addData(pageBean.getData());
                    // The same shops are appended to both the adapter and shopOutBean, so outer
                    // positions keep pointing at the same entries.
                    shopOutBean.getData().addAll(pageBean.getData());
                }
                // 判断是否可以加载，条数
                refreshLayout.setEnableLoadMore(pageBean.getData() != null && pageBean.getData().size() == 16);
                //计算价格
                setPrice();
                isCheckAll();
            }

            @Override
            public void onError(String error) {
                // Both finishers are called because the failed request may have been a refresh or
                // a load-more. If shopOutBean is still null after onResume, the totals that follow
                // read zero.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                tv_empty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                //计算价格
                setPrice();
                isCheckAll();
            }
        });
    }

    /**
     * 修改
     */
    private void editCart(String cart_id, int num) {
        // Reuses the same inherited map as getGoodsList, holding only the new quantity.
        map.clear();
        map.put("num", num);

        // The cart id goes into the path between APP.EDITCART and the edit suffix. Both outcomes
        // are ignored, so the quantity the caller stored locally stays as set.
        ZHttp.getInstance().request(HttpMethod.PATCH, APP.EDITCART + cart_id + "/edit", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 删除
     */
    private void delCart(String cart_id) {
        // Sends no parameters, with the id appended to APP.DELCART. An error is ignored, so any
        // local removal the caller made stays in place.
        ZHttp.getInstance().request(HttpMethod.DELETE, APP.DELCART + cart_id, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("删除成功");
                // After a successful delete the list is reloaded from page 1, so totals follow the
                // server.
                page = 1;
                getGoodsList();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // Builds a new cart holding only the checked items. Shops with no checked item are left
        // out, and each kept shop carries its company and coupon. Nothing is opened while the cart
        // is not loaded (before the first answer, after a failed one, or while onResume reloads).
        if (shopOutBean == null || shopOutBean.getData() == null) {
            return;
        }
        ShopCartBean shopAllList = new ShopCartBean();
        List<ShopCartBean.DataBean> dataBeans = new ArrayList<>(); //层级1
        for (int i = 0; i < shopOutBean.getData().size(); i++) {
            // A fresh shop entry is made for each shop but kept only if it has at least one
            // checked line; it holds the same line objects as shopOutBean.
            ShopCartBean.DataBean item = new ShopCartBean.DataBean();
            List<ShopCartBean.DataBean.ListBean> checkedLines = new ArrayList<>(); //层级二
            for (int j = 0; j < shopOutBean.getData().get(i).getList().size(); j++) {
                if (shopOutBean.getData().get(i).getList().get(j).getCheck()) { //选中
                    checkedLines.add(shopOutBean.getData().get(i).getList().get(j));
                }
            }
            LogUtils.i("item : " + checkedLines.size());
            if (checkedLines.size() > 0) {
                item.setList(checkedLines);
                // The new entry's check flag is cleared rather than copied from the source shop.
                item.setCheck(false);
                item.setCompany(shopOutBean.getData().get(i).getCompany());
                item.setCoupon_id(shopOutBean.getData().get(i).getCoupon_id());
                item.setCoupon_title(shopOutBean.getData().get(i).getCoupon_title());
                dataBeans.add(item);
            }
        }
        // offlineShops counts shops with payment_method 1. Every other method counts toward
        // separateShops.
        int offlineShops = 0; //默认传统 线下
        int separateShops = 0; //默认对公
        if (dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).getCompany().getPayment_method() == 1) { //线下支付
                    offlineShops++;
                } else {
                    separateShops++;//对公或则代收
                }
            }
        }
        //对公或代收的公司只能单独结算，不能与其他公司合并
        if (separateShops > 1 || (separateShops == 1 && offlineShops > 0)) {
            T("选择的商品不能合并支付");
            return;
        }

        shopAllList.setData(dataBeans);
        if (shopAllList.getData().size() > 0) {
            // The cart is passed through a static field on BillingDetailsActivity, set just before
            // the screen starts. With no checked line, nothing opens and no message is shown.
            BillingDetailsActivity.data = shopAllList;
            starts(BillingDetailsActivity.class);
        }
    }
}
