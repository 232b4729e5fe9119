/*
 * Shows a paged list of medical-supply goods loaded from the server, and lets the user open a
 * product's details or add one of its SKUs to the cart from a bottom sheet. getMedicalList asks
 * for one page using the page field. Pull-to-refresh resets page to 1 and load-more increments it,
 * and the success callback replaces or appends the adapter rows depending on page. Each row's cart
 * icon opens showGWC, which keeps the selected SKU index, its stock and its minimum purchase in
 * fields; the spec tags, the +/- buttons and the confirm button all read and write those fields.
 * addCart posts the SKU id and quantity, using the same map field as getMedicalList.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.MedicalListBean;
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

public class MedicalListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "type" intent extra in initView; start puts no extras, so an activity opened
     * through start gets 0.
     */
    public int type = 0;
    public int stype=0;
    /**
     * Page number, starting at 1 and sent as "page". Refresh sets it to 1, load-more adds 1, and a
     * failed load-more takes it back.
     */
    public int page = 1;
    public BaseQuickAdapter<MedicalListBean.DataBean.ListBean, BaseViewHolder> medicalAdapter;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MedicalListActivity.class));
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        initTopBar("医疗用品", R.color.top_lan);
        initMedicalAdapter();
        getMedicalList();
        // Resetting page to 1 makes the success callback replace the list instead of appending to
        // it. finishRefresh here runs before the request returns.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getMedicalList();
            refreshlayout.finishRefresh();
        });
        // The page is raised before the request, so onSuccess sees page > 1 and appends the rows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getMedicalList();
            refreshlayout.finishLoadMore();
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_medical_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds each ListBean to an item_hm_ms row and hands the adapter to Utils.RV.setLMV together
     * with the RecyclerView.
     */
    public void initMedicalAdapter() {
        medicalAdapter = new BaseQuickAdapter<MedicalListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_hm_ms) {

            @Override
            protected void convert(BaseViewHolder helper, MedicalListBean.DataBean.ListBean item) {
                Utils.Image.setImage(MedicalListActivity.this, item.getCover_url(), helper.getView(R.id.image));//药品图片
                helper.setText(R.id.tv_name, item.getName());//药品名称
                helper.setText(R.id.tv_norm, item.getSpec());//药品规格
                helper.setText(R.id.tv_kc, "库存:" + item.getStock_num());//库存
                helper.setText(R.id.tv_price, "¥" + item.getMin_price());//药品价格
                helper.setText(R.id.tv_purchase_limit1, item.getManufacturer());//生产厂家
                // The purchase-limit and countdown views of the shared row layout are hidden on
                // this screen.
                helper.setGone(R.id.tv_purchase_limit, true);
                // The badge follows only the first SKU; it shows when is_jxq equals "1", and
                // TextUtils.equals treats a null value as not equal.
                boolean isJxq = TextUtils.equals(item.getSku().get(0).getIs_jxq(), "1");
                helper.setVisible(R.id.iv_jxq, isJxq);
                TextView tvOp = helper.getView(R.id.tv_op);
                tvOp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tvOp.setText("¥ " + item.getMin_original_price());//原价
                helper.setText(R.id.tv_firm, item.getMerchant_name());
                helper.setGone(R.id.tv_daojs, true);
                // Tapping the row opens the details for this row's goods id, merchant id and sku
                // id.
                helper.getView(R.id.qul).setOnClickListener(v -> ProductDetailsActivity.start(MedicalListActivity.this, item.getGoods_id(), item.getMerchant_id(), item.getSku_id()));
                // The cart icon opens the add-to-cart sheet for this item.
                helper.getView(R.id.iv_gwc).setOnClickListener(v -> showGWC(item));
            }
        };
        Utils.RV.setLMV(recycler, this, medicalAdapter);
    }

    /**
     * State of the open sheet: indexgg is the selected SKU position and kucun is that SKU's stock.
     * Both are set again every time a sheet opens.
     */
    private int indexgg = 0, kucun = 0;
    /**
     * Minimum purchase of the selected SKU; a value of 0 or less means no minimum applies.
     */
    private int startSale;
    /**
     * Spec labels shown as tags, reused between sheets and cleared before each refill.
     */
    List<String> listgg = new ArrayList<>();

    /**
     * Builds the add-to-cart sheet. Before addCart is called, the quantity must be at least 1, at
     * least the minimum purchase, and no more than stock, and stock must not be 0.
     */
    private void showGWC(MedicalListBean.DataBean.ListBean item) {
            View v = View.inflate(MedicalListActivity.this, R.layout.popup_gwc, null);
            // bottomSheet is read when the button is tapped, and by then it has been assigned at
            // the end of this method.
            v.findViewById(R.id.iv_back).setOnClickListener(view -> bottomSheet.dismiss());
            final TextView tvPrice = v.findViewById(R.id.tv_price);
            final TextView tvKc = v.findViewById(R.id.tv_kc);
            TextView tvName = v.findViewById(R.id.tv_name);
            final EditText etAmount = v.findViewById(R.id.etAmount);
            QMUIRoundButton button = v.findViewById(R.id.qbottom);

            // The sheet starts on SKU 0, which matches setSelectedList(0) below.
            kucun = item.getSku().get(0).getStock_num();
            indexgg = 0;
            tvName.setText(item.getName());
            startSale = item.getSku().get(0).getStarting_sale();//起购数量
            // Without a minimum, the amount field is not set here; a tag tap later sets it to "1".
            if (startSale > 0) {
                etAmount.setText(String.format("%s", startSale));
            }
            // The first price shown comes from the item, not from SKU 0; tag taps show the price
            // of the tapped SKU.
            tvPrice.setText(String.format("¥%s", item.getPrice()));
            tvKc.setText(String.format("库存：%s", kucun));
            Utils.Image.setImage(MedicalListActivity.this, item.getCover_url(), v.findViewById(R.id.image));//药品图片
            TagFlowLayout flGG = v.findViewById(R.id.fl_gg);
            listgg.clear();
            for (int i = 0; i < item.getSku().size(); i++) {
                listgg.add(item.getSku().get(i).getSpec());
            }
            final TagAdapter<String> adapterGG = new TagAdapter<String>(listgg) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(MedicalListActivity.this,
                            R.layout.item_fl_gg, null);
                    tv.setText(s);
                    return tv;
                }
            };
            adapterGG.setSelectedList(0);
            flGG.setAdapter(adapterGG);
            // A tag tap moves price, stock, minimum, amount and indexgg to the tapped SKU, so the
            // confirm button adds that SKU. For example, a SKU with starting_sale 10 sets the
            // amount to 10, and one with 0 sets it to 1.
            flGG.setOnTagClickListener((view, position, parent) -> {
                tvPrice.setText(String.format("¥%s", item.getSku().get(position).getPrice()));
                tvKc.setText(String.format("库存：%s", item.getSku().get(position).getStock_num()));
                startSale = item.getSku().get(position).getStarting_sale();//起购数量
                if (startSale > 0) {
                    etAmount.setText(String.valueOf(startSale));
                } else {
                    etAmount.setText("1");
                }
                kucun = item.getSku().get(position).getStock_num();
                indexgg = position;
                return true;
            });
            button.setText("加入购物车");
            // The checks run in order: stock, minimum, zero or empty, then above stock. Only when
            // all of them pass is addCart called and the sheet closed. For example, with stock 20,
            // minimum 5 and 30 entered, the minimum check passes, but 30 > 20 sets the amount to
            // 20 and nothing is sent.
            button.setOnClickListener(view -> {
                if (kucun == 0) {
                    T("库存不足");
                    return;
                }
                // An amount below the minimum is reset to the minimum and nothing is sent. For
                // example, minimum 5 and entered 3 or nothing gives 5.
                if (startSale > 0) {
                    if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) < startSale) {
                        T("购买数量不能小于起购数量");
                        etAmount.setText(startSale + "");
                        return;
                    }
                }
                if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                    T("购买数量不能小于1");
                } else {
                    if (Integer.parseInt(etAmount.getText().toString()) > kucun) {
                        T("购买数量超出库存");
                        etAmount.setText(kucun + "");
                    } else {
                        addCart(item.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());
                        bottomSheet.dismiss();
                    }
                }
            });
            // Without a minimum, decreasing stops at 1: 3 becomes 2, 1 stays 1, and an empty field
            // gives 1.
            v.findViewById(R.id.btnDecrease).setOnClickListener(view -> {
                if (startSale > 0) {
                    // With a minimum set, decreasing never goes below it. For example, minimum 5:
                    // 6 becomes 5, and 5 or an empty amount gives 5 with a toast.
                    if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale) {
                        T("购买数量不能小于起购数量");
                        etAmount.setText(startSale + "");
                        return;
                    } else {
                        etAmount.setText((Integer.parseInt(etAmount.getText().toString()) - 1) + "");
                    }
                } else {
                    if (TextUtils.isEmpty(etAmount.getText().toString())) {
                        etAmount.setText("1");
                    } else {
                        etAmount.setText((Integer.parseInt(etAmount.getText().toString()) > 1 ? (Integer.parseInt(etAmount.getText().toString()) - 1) : 1) + "");
                    }
                }
            });
            // Increasing only happens while the amount is below stock, with no toast. For example,
            // with stock 5, 4 becomes 5 and 5 stays 5. An empty field becomes 1 whatever the stock
            // is.
            v.findViewById(R.id.btnIncrease).setOnClickListener(view -> {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    if (kucun > Integer.parseInt(etAmount.getText().toString())) {
                        etAmount.setText(Integer.parseInt(etAmount.getText().toString()) + 1 + "");
                    }
                }
            });
            // A new sheet is built on every call, and the field always points at the latest one.
            bottomSheet = new QMUIBottomSheet(this);
            bottomSheet.addContentView(v);
            bottomSheet.show();
    }

    /**
     * 加入购物车接口
     */
    public void addCart(int sku_id, String num) {
        // Sends sku_id as an int and num as the raw field text. The loading dialog stays up until
        // one of the callbacks dismisses it.
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ZHttp.disDialog();
                // The response body is not read; reaching onSuccess alone shows the success toast.
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String result) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });

    }

    /**
     * Latest add-to-cart sheet, dismissed by its back button and by a successful confirm.
     */
    private QMUIBottomSheet bottomSheet;

    /**
     * Data of the most recently loaded page, replaced on each successful response.
     */
    public MedicalListBean.DataBean medicalData = null;

    public void getMedicalList() {
        // map is also used by addCart, so it is cleared to keep parameters from another request
        // out of this one.
        map.clear();
        map.put("page", page);
        // Page size; the load-more check in onSuccess compares against this same 16.
        map.put("limit", 16);
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/getMedicalInstruments", map, new ZCallback() {

            @Override
            public void onSuccess(String result) {
                // Parses the response into MedicalListBean and keeps only its data part.
                medicalData = ZHttp.getInstance().getRetDetail(MedicalListBean.class, result).getData();
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    // Page 1 replaces the adapter's rows with setList; later pages append with
                    // addData.
                    medicalAdapter.setList(medicalData.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    medicalAdapter.addData(medicalData.getList());
                }
                // Load-more stays on only when a full page of 16 came back, so this must match the
                // limit sent above. For example, 16 rows means another page may exist; 9 rows means
                // this was the last page.
                refreshLayout.setEnableLoadMore(medicalData.getList().size() == 16);
            }

            @Override
            public void onError(String result) {
                // A page that failed is asked for again by the next load-more, not skipped.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
