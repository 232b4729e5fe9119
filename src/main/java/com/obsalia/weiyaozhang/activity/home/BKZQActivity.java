package com.obsalia.weiyaozhang.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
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

/**
 * 类说明：爆款专区
 */
public class BKZQActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category code for the current tab. The tab index and the code differ: tab 0 gives 1, tab 1
     * gives 3, and tab 2 gives 2.
     */
    public int type = 1;//1药品类2中药3全球购
    /**
     * Page sent with the next request. Page 1 replaces the list, and higher pages append to it.
     */
    int page = 1;
    /**
     * Category whose adapter is on screen. Starting at -1 makes the first response build an
     * adapter. Whenever this differs from type, the next response builds a new adapter instead of
     * updating the old one.
     */
    int stype = -1;
    private BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder> adapterqqg;
    private int startSale;
    /**
     * Position of the spec tag last tapped in the cart sheet.
     */
    private int indexgg = 0;
    /**
     * Stock for the product shown in the cart sheet. The add button refuses at 0, and the plus
     * button stops here.
     */
    private int kucun = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bkzq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("爆款专区", R.color.color_EE8B3B);
        setTab();
        // Loads the first page for type 1 here. selectTab(0) in setTab runs before its listener is
        // attached, so it does not fetch.
        getGoods();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 1, so the response replaces the list.
            page = 1;
            getGoods();
            // Closes the indicator after one second, whether or not the request has answered.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Each load-more asks for the next 16 items, which getGoods appends.
            page++;
            getGoods();
            refreshLayout.finishLoadMore(1000);
        });
    }

    private BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder> adapter;

    /**
     * Builds the 药品类 list. Every item needs at least one SKU, because the spec, the iv_jxq mark
     * and the original price all come from the first one.
     */
    public void setYPAdapter(List<Beans.Goods.DataBean.ListBean> list) {
        adapter = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_serch_yp, list) {
            @Override
            protected void convert(BaseViewHolder holder, Beans.Goods.DataBean.ListBean bean) {
                Utils.Image.setImage(BKZQActivity.this, bean.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_yaofang, bean.getMerchant_name());
                holder.setText(R.id.tv_price, "价格：¥ " + bean.getMin_price());
                holder.setText(R.id.tv_gg, bean.getSku().get(0).getSpec());
                holder.setText(R.id.tv_purchase_limit, bean.getManufacturer());
                // The iv_jxq mark shows only when the first SKU's flag is exactly "1".
                holder.setVisible(R.id.iv_jxq, TextUtils.equals(bean.getSku().get(0).getIs_jxq(), "1"));
                TextView tvOPrice = holder.getView(R.id.tv_original_price);
                tvOPrice.setText("原价：" + bean.getSku().get(0).getOriginal_price());
                tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getView(R.id.qrl).setOnClickListener(v -> {
                    ProductDetailsActivity.start(BKZQActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
                holder.getView(R.id.iv_gwc).setOnClickListener(v -> {
                    showGWC(bean);
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * Builds the 全球购 list. The struck-through price here is the item's minimum original price, not
     * a SKU's.
     */
    private void setQQGAdapter(List<Beans.Goods.DataBean.ListBean> datas) {
        adapterqqg = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_global_purchase_bk, datas) {
            @Override
            protected void convert(BaseViewHolder holder, Beans.Goods.DataBean.ListBean bean) {
                Utils.Image.setImage(BKZQActivity.this, bean.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_yaofang, bean.getMerchant_name());
                holder.setText(R.id.tv_price, "价格：¥ " + bean.getMin_price());
                TextView tv_oprice = holder.getView(R.id.tv_oprice);
                tv_oprice.setText("¥" + bean.getMin_original_price());
                tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getView(R.id.qrl).setOnClickListener(v -> {
                    ProductDetailsActivity.start(BKZQActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
                holder.getView(R.id.iv_gwc).setOnClickListener(v -> {
                    showGWC(bean);
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapterqqg);
    }

    private BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder> adapterzy;

    /**
     * Builds the 中药直采 list. Unlike the other two lists, it goes through setLMG with 2.
     */
    private void setZYAdapter(List<Beans.Goods.DataBean.ListBean> datas) {
        adapterzy = new BaseQuickAdapter<Beans.Goods.DataBean.ListBean, BaseViewHolder>(R.layout.item_zyzc_bk, datas) {
            @Override
            protected void convert(BaseViewHolder holder, Beans.Goods.DataBean.ListBean bean) {
                Utils.Image.setImage(BKZQActivity.this, bean.getCover_url(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_price, "¥ " + bean.getMin_price() + "起");
                holder.setText(R.id.tv_zaisou, bean.getCompany_count() + "家在售");
                holder.getView(R.id.qrl).setOnClickListener(v -> {
                    ProductDetailsActivity.start(BKZQActivity.this, bean.getGoods_id(), bean.getMerchant_id(), bean.getSku_id());
                });
                holder.getView(R.id.iv_gwc).setOnClickListener(v -> {
                    showGWC(bean);
                });
            }
        };
        Utils.RV.setLMG(recycler, 2, adapterzy);
    }

    //选项卡
    private void setTab() {
        // The tab indicator is 2 dp thick.
        int space = QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        tabSegment.setIndicator(new QMUITabIndicator(space, false, true));

        tabSegment.addTab(tabBuilder.setText("药品类").build(this));
        tabSegment.addTab(tabBuilder.setText("全球购").build(this));
        tabSegment.addTab(tabBuilder.setText("中药直采").build(this));
        tabSegment.notifyDataChanged();
        // Selected before the listener is attached, so no request is sent for this selection.
        tabSegment.selectTab(0);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // A new tab starts from the first page. Since type then differs from stype, the
                // response builds a fresh adapter.
                page = 1;
                switch (index) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 3;
                        break;
                    case 2:
                        type = 2;
                        break;
                }
                getGoods();
                // Load-more is switched back on for the new tab.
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
     * Spec labels for the cart sheet. The list is shared across sheets and cleared each time one
     * opens.
     */
    List<String> listgg = new ArrayList<>();

    //获取商品
    public void getGoods() {
        // map is shared with addCart, so it is cleared before the paging fields go in.
        map.clear();
        map.put("page", page);
        map.put("limit", 16);
        map.put("sold_num", 1);
        map.put("category", type);
        int category = type;
        ZHttp.getInstance().request(HttpMethod.GET, "/goods", map, new ZCallback() {
            @Override
            public void onSuccess(String json) {
                // A reply for a tab left before it arrived is dropped, so it cannot fill the
                // current tab's list.
                if (category != type) return;
                Beans.Goods.DataBean data = ZHttp.getInstance().getRetDetail(Beans.Goods.class, json).getData();
                // The first load or a category switch replaces the adapter with one built for that
                // category's layout. Otherwise the existing adapter is updated.
                if (stype != type) {
                    switch (type) {
                        case 1:
                            setYPAdapter(data.getList());
                            break;
                        case 2:
                            setZYAdapter(data.getList());
                            break;
                        case 3:
                            setQQGAdapter(data.getList());
                            break;
                    }
                } else {
                    switch (type) {
                        case 1:
                            // Page 1 replaces the rows, and later pages append them.
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                                adapter.setList(data.getList());
                            } else {
                                refreshLayout.finishLoadMore(2000);
                                adapter.addData(data.getList());
                            }
                            break;
                        case 2:
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                                adapterzy.setList(data.getList());
                            } else {
                                refreshLayout.finishLoadMore(2000);
                                adapterzy.addData(data.getList());
                            }
                            break;
                        case 3:
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                                adapterqqg.setList(data.getList());
                            } else {
                                refreshLayout.finishLoadMore(2000);
                                adapterqqg.addData(data.getList());
                            }
                            break;
                    }
                }
                // Records which category the current adapter belongs to.
                stype = type;
            }

            @Override
            public void onError(String error) {
                // A page that failed is asked for again by the next load-more, not skipped.
                if (page > 1) page--;
            }
        });
    }

    private QMUIBottomSheet bottomSheet;

    /**
     * Opens a bottom sheet for picking a spec and quantity and adding the item to the cart. Stock
     * and the starting amount come from the tapped spec's SKU, the first one until a tap.
     */
    private void showGWC(Beans.Goods.DataBean.ListBean bean) {
        View view = View.inflate(this, R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            bottomSheet.dismiss();
        });

        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvKC = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etAmount = view.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = view.findViewById(R.id.qbottom);
        kucun = bean.getSku().get(0).getStock_num();
        indexgg = 0;
        tv_name.setText(bean.getName());
        // Starting purchase amount. When it is 0 or less there is none, and the quantity box keeps
        // its layout value.
        startSale = bean.getSku().get(0).getStarting_sale();
        if (startSale > 0) {
            etAmount.setText(String.format("%s", startSale));
        }
        tvPrice.setText(String.format("¥%s", bean.getMin_price()));
        tvKC.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(this, bean.getCover_url(), view.findViewById(R.id.image));
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        listgg.clear();
        for (int i = 0; i < bean.getSku().size(); i++) {
            listgg.add(bean.getSku().get(i).getSpec());
        }
        TagAdapter<String> adapterzp = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) View.inflate(BKZQActivity.this, R.layout.item_fl_gg, null);
                tv.setText(bean);
                return tv;
            }
        };
        // The first spec is preselected to match the first-SKU values shown.
        adapterzp.setSelectedList(0);
        fl_gg.setAdapter(adapterzp);
        // Tapping a spec stores its position and resets the quantity to its starting amount, or to
        // 1 when there is none. Price and stock are read from its SKU.
        fl_gg.setOnTagClickListener((tagView, position, parent) -> {
            tvPrice.setText(String.format("¥%s", bean.getSku().get(position).getPrice()));
            tvKC.setText(String.format("库存：%s", bean.getSku().get(position).getStock_num()));
            int startSale = bean.getSku().get(position).getStarting_sale();
            this.startSale = startSale;
            if (startSale > 0) {
                etAmount.setText(String.valueOf(startSale));
            } else {
                etAmount.setText("1");
            }
            kucun = bean.getSku().get(position).getStock_num();
            indexgg = position;
            return true;
        });
        qbottom.setText("加入购物车");
        // Checks run in this order: no stock, below the starting amount, empty or "0", above
        // stock. For example, with a starting amount of 5 and stock of 10, 3 or an empty box
        // becomes 5, 12 becomes 10, and 7 is sent. Each correction rewrites the box and leaves the
        // sheet open.
        qbottom.setOnClickListener(v -> {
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
            if (!"0".equals(etAmount.getText().toString()) && !TextUtils.isEmpty(etAmount.getText().toString())) {
                if (Integer.parseInt(etAmount.getText().toString()) > kucun) {
                    T("购买数量超出库存");
                    etAmount.setText("" + kucun);
                } else {
                    addCart(bean.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());
                    // Closes the sheet right after posting. The result appears later as a toast.
                    bottomSheet.dismiss();
                }
            } else {
                etAmount.setText("1");
                T("购买数量不能小于1");
            }
        });
        // With a starting amount, the count never drops below it, and an empty box becomes it.
        // Without one, it never drops below 1, and an empty box becomes 1.
        view.findViewById(R.id.btnDecrease).setOnClickListener(v -> {
            if (startSale > 0) {
                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                    T("购买数量不能小于起购数量");
                    etAmount.setText("" + startSale);
                } else {
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) - 1));
                }
            } else {
                // 按钮功能：减少数量
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) > 1 ? (Integer.parseInt(etAmount.getText().toString()) - 1) : 1));
                }
            }

        });

        view.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            // 按钮功能：增加数量
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
            } else {
                // Increments only while the count is below stock. With stock 3, a count of 3 stays
                // 3.
                if (kucun > Integer.parseInt(etAmount.getText().toString())) {
                    etAmount.setText("" + (Integer.parseInt(etAmount.getText().toString()) + 1));
                }
            }
        });
        // Assigned before show(). The handlers above run later, so they dismiss this sheet.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    /**
     * Posts quantity num for sku_id to the cart. The loading dialog closes on both success and
     * error.
     */
    public void addCart(int sku_id, String num) {
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String s) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }
}
