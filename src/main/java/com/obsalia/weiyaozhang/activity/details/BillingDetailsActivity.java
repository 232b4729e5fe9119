/*
 * Builds the checkout screen from the static data, resolves a delivery address, collects the
 * invoice choice and turns everything into one order request. initView draws one row per shop,
 * each with a nested goods list, and totals the count and price. onResume fills the address from
 * the static field or fetches the default. The invoice radio buttons set isKp, isZp and
 * invoice_type, which decide what submit checks and sends. After the order is created, payment
 * opens either at once or through the bank dialog, depending on the first shop's payment method.
 */
package com.obsalia.weiyaozhang.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.order.PayActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.AddressBean;
import com.obsalia.weiyaozhang.bean.InvoiceBean;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.dialog.PublicAccountBankDialog;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * Checkout of cart lines or of one line bought at once, grouped by shop. Its inputs arrive
 * through the static fields, set by GWCActivity, ProductDetailsActivity and SpikeDetailsActivity
 * before they start it. 提交 posts POST /order and opens PayActivity with the new order number.
 */
public class BillingDetailsActivity extends BaseActivity {
    /**
     * Must be set before the activity starts, because initView and submit call data.getData()
     * without a null check. Each DataBean is one shop with its coupon and its lines.
     */
    public static ShopCartBean data;
    /**
     * Picked through AddressManagementActivity (type 3) or, when null, the default address.
     */
    public static AddressManagementActivity.Bean.DataBean.ListBean address;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_kp)
    LinearLayout llKp;
    @BindView(R.id.ll_zp)
    LinearLayout llZp;
    @BindView(R.id.et_fptt)
    EditText etFptt;
    @BindView(R.id.et_fpsh)
    EditText etFpsh;
    @BindView(R.id.et_khh)
    EditText etKhh;
    @BindView(R.id.et_yhzh)
    EditText etYhzh;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_heji1)
    TextView tvHeji1;

    /**
     * isKp says whether an invoice is wanted at all, and isZp whether it is a 专票 that adds the
     * bank fields. rb_f clears only isKp, so isZp and invoice_type keep their old values, but
     * submit reads them only while isKp is true.
     */
    public boolean isKp = false, isZp = false;
    public int invoice_type = 1;//1普票，2专票

    @Override
    public int getContentViewId() {
        return R.layout.activity_billing_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("结算详情");
        // The outer adapter draws one row per shop. Each bind gives the shop's inner RecyclerView
        // a new adapter over that shop's lines.
        Utils.RV.setLMV(recycler, this, new BaseQuickAdapter<ShopCartBean.DataBean, BaseViewHolder>(R.layout.item_billing_shop, data.getData()) {
            @Override
            protected void convert(BaseViewHolder holder, ShopCartBean.DataBean shop) {
                ShopCartBean.DataBean.CompanyBean company = shop.getCompany();
                holder.setText(R.id.tv_name, company.getName());
                // The tip is hidden for payment method 1. Method 2 shows the 对公 note, and any
                // other value shows "*代收".
                holder.setGone(R.id.tv_tips, company.getPayment_method() == 1);
                holder.setText(R.id.tv_tips, company.getPayment_method() == 2 ? "*该公司仅支持对公转账" : "*代收");
                // The subtotal is computed once and feeds both postage lines and the 小计 text.
                double sum = sum(shop);
                // For example, with a threshold of 50 and a subtotal of 62.30, both checks pass
                // and each line ends in "已达到包邮政策".
                holder.setText(R.id.tv_postage, postage("省内", company.getPostage_amount(), sum) + "\n" +
                        postage("省外", company.getPostage_province_amount(), sum));
                holder.setText(R.id.tv_coupon, "优惠券：" + (TextUtils.isEmpty(shop.getCoupon_title()) ? "无" : shop.getCoupon_title()));
                holder.setText(R.id.tv_total, "小计：¥" + String.format("%.2f", sum));
                Utils.RV.setLMV(holder.getView(R.id.recycler), BillingDetailsActivity.this,
                        new BaseQuickAdapter<ShopCartBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_order_goods, shop.getList()) {
                            @Override
                            protected void convert(BaseViewHolder h, ShopCartBean.DataBean.ListBean line) {
                                Utils.Image.setImage(BillingDetailsActivity.this, line.getGoods().getCover_url(), h.getView(R.id.image));
                                h.setText(R.id.tv_name, line.getSku().getGoods().getName());
                                h.setText(R.id.tv_gg, "规格：" + line.getSku().getSpec());
                                h.setText(R.id.tv_price, "¥" + line.getSku().getPrice() + "  x" + line.getNum());
                            }
                        });
            }
        });
        // The grand total adds each shop's subtotal. num counts pieces, not lines, by parsing each
        // line's num string, so a non-integer num throws NumberFormatException here.
        double total = 0;
        int num = 0;
        for (ShopCartBean.DataBean shop : data.getData()) {
            total += sum(shop);
            for (ShopCartBean.DataBean.ListBean line : shop.getList()) {
                num += Integer.parseInt(line.getNum());
            }
        }
        tvHeji1.setText("共" + num + "件  合计：¥" + String.format("%.2f", total));
    }

    /**
     * Multiplies price by quantity for each line, both parsed from strings. For example, price
     * "12.5" with num "3" adds 37.5.
     */
    private static double sum(ShopCartBean.DataBean shop) {
        double sum = 0;
        for (ShopCartBean.DataBean.ListBean line : shop.getList()) {
            sum += Double.parseDouble(line.getSku().getPrice()) * Double.parseDouble(line.getNum());
        }
        return sum;
    }

    /**
     * Free-postage line as the cart shows it, e.g. "省内实付99包邮 还差18.50元".
     */
    private static String postage(String label, int amount, double sum) {
        // The int threshold is compared against the double subtotal. A subtotal equal to the
        // threshold counts as reached, so the 还差 amount is never zero or negative.
        return label + "实付" + amount + "包邮 " + (sum >= amount ? "已达到包邮政策" : "还差" + String.format("%.2f", amount - sum) + "元");
    }

    @OnClick({R.id.rb_zp, R.id.rb_f, R.id.rb_pp, R.id.tv_address, R.id.tv_daoru, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A 专票 needs both the basic invoice section and the bank section visible.
            case R.id.rb_zp:
                invoice_type = 2;
                isZp = true;
                isKp = true;
                llKp.setVisibility(View.VISIBLE);
                llZp.setVisibility(View.VISIBLE);
                break;
            // With isKp false, submit skips every invoice check and sends is_invoice 0 with no
            // invoice fields.
            case R.id.rb_f:
                isKp = false;
                llKp.setVisibility(View.GONE);
                break;
            case R.id.rb_pp:
                invoice_type = 1;
                isZp = false;
                isKp = true;
                llKp.setVisibility(View.VISIBLE);
                llZp.setVisibility(View.GONE);
                break;
            case R.id.tv_address:
                // This screen reads the pick back through the static address in onResume.
                // onActivityResult handles only request code 101.
                AddressManagementActivity.start(this, 3);
                break;
            case R.id.tv_daoru:
                InvoiceAssistantActivity.start(this, 1);
                break;
            case R.id.tv_pay:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Copies six fields from the picked invoice into the edit texts. It does not touch the
        // radio choice, so isKp and isZp still decide which of them are sent.
        if (resultCode == RESULT_OK && requestCode == 101) {
            InvoiceBean.DataBean invoice = (InvoiceBean.DataBean) intent.getSerializableExtra("invoice");
            etFptt.setText(invoice.getInvoice_title());
            etFpsh.setText(invoice.getInvoice_no());
            etYhzh.setText(invoice.getInvoice_bank_no());
            etKhh.setText(invoice.getInvoice_bank());
            etAddress.setText(invoice.getInvoice_address());
            etPhone.setText(invoice.getInvoice_phone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While an address is held, it is shown and no request is made, so the default is fetched
        // only when address is null.
        if (address != null) {
            tvAddress.setText("收件人：" + address.getName() + "\n联系号码: " + address.getPhone() + "\n收件地址:" +
                    address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress());
            return;
        }
        // The placeholder shows until the asynchronous default request returns, and stays if that
        // request finds nothing.
        tvAddress.setText("请添加收货地址");
        // Province and city headers are sent only when both stored ids are non-empty. Otherwise
        // the request goes out with a null header map.
        Map<String, Object> head = null;
        if (!TextUtils.isEmpty(DATA.getLProvinceId()) && !TextUtils.isEmpty(DATA.getLCityId())) {
            head = new HashMap<>();
            head.put("province-id", DATA.getLProvinceId());
            head.put("city-id", DATA.getLCityId());
        }
        ZHttp.getInstance().requests(HttpMethod.GET, "/address/default", head, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                AddressBean model = ZHttp.getInstance().getRetDetail(AddressBean.class, result);
                // An empty list leaves address null, so submit keeps refusing with 请添加收货地址.
                if (model.getData().size() == 0) return;
                // The first default is copied into the picker's ListBean type, so submit and this
                // method read one shape whichever way the address arrived.
                AddressManagementActivity.Bean.DataBean.ListBean b = new AddressManagementActivity.Bean.DataBean.ListBean();
                b.setProvince_name(model.getData().get(0).getProvince_name());
                b.setCity_name(model.getData().get(0).getCity_name());
                b.setArea_name(model.getData().get(0).getArea_name());
                b.setAddress(model.getData().get(0).getAddress());
                b.setId(model.getData().get(0).getId());
                b.setName(model.getData().get(0).getName());
                b.setPhone(model.getData().get(0).getPhone());
                address = b;
                tvAddress.setText("收件人：" + b.getName() + "\n联系号码: " + b.getPhone() + "\n收件地址:" +
                        b.getProvince_name() + b.getCity_name() + b.getArea_name() + b.getAddress());
            }

            @Override
            public void onError(String result) {
            }
        });
    }

    private void submit() {
        // Checks run in order: address first, then invoice title and tax number, only when an
        // invoice is wanted. The 专票 bank fields are sent without any check.
        if (address == null) {
            T("请添加收货地址");
            return;
        }
        if (isKp) {
            if (TextUtils.isEmpty(etFptt.getText().toString())) {
                T("请输入发票抬头");
                return;
            }
            if (TextUtils.isEmpty(etFpsh.getText().toString())) {
                T("请输入发票税号");
                return;
            }
        }
        // One entry per shop: its coupon and its lines. A line bought at once has no cart_id,
        // and Gson leaves the null out.
        List<Map<String, Object>> shops = new ArrayList<>();
        for (ShopCartBean.DataBean shop : data.getData()) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (ShopCartBean.DataBean.ListBean line : shop.getList()) {
                Map<String, Object> m = new HashMap<>();
                m.put("cart_id", line.getCart_id());
                m.put("sku_id", line.getSku().getSku_id());
                m.put("num", line.getNum());
                m.put("activity_id", line.getActivity_id());
                m.put("activity_type", line.getActivity_type());
                lines.add(m);
            }
            Map<String, Object> m = new HashMap<>();
            m.put("coupon_id", shop.getCoupon_id());
            m.put("list", lines);
            shops.add(m);
        }
        // map is the activity's shared parameter map. Clearing it keeps keys from an earlier
        // request out of this one.
        map.clear();
        map.put("address_id", address.getId());
        map.put("goods_json", new Gson().toJson(shops));
        // is_invoice is 1 or 0. invoice_type, title and number follow only with an invoice, and
        // the four bank fields only when isZp is also true.
        map.put("is_invoice", isKp ? 1 : 0);
        if (isKp) {
            map.put("invoice_type", invoice_type);
            map.put("invoice_title", etFptt.getText().toString());
            map.put("invoice_no", etFpsh.getText().toString());
            if (isZp) {
                map.put("invoice_bank", etKhh.getText().toString());
                map.put("invoice_bank_no", etYhzh.getText().toString());
                map.put("invoice_phone", etPhone.getText().toString());
                map.put("invoice_address", etAddress.getText().toString());
            }
        }
        ZHttp.getInstance().request(HttpMethod.POST, "/order", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // The order number is parsed with SpikeBillingDetailsActivity.Data, the response
                // type that screen also uses for its order request.
                String order_no = ZHttp.getInstance().getRetDetail(SpikeBillingDetailsActivity.Data.class, result).getData().getOrder_no();
                // A shop paid by 对公转账 is checked out alone (GWCActivity): its bank details show
                // for three seconds before payment opens.
                ShopCartBean.DataBean.CompanyBean company = data.getData().get(0).getCompany();
                if (company.getPayment_method() == 2) {
                    PublicAccountBankDialog dialog = new PublicAccountBankDialog(BillingDetailsActivity.this);
                    dialog.initData(company.getName(), company.getBank().getBank_name(), company.getBank().getName(), company.getBank().getCard_number());
                    // pay runs from the dialog's listener, so PayActivity opens only once the
                    // dialog fires it, not when show returns.
                    dialog.setDelayPostListener(() -> pay(order_no));
                    dialog.show();
                } else {
                    pay(order_no);
                }
            }

            // Nothing is done on failure. The screen and its inputs stay as they were, and 提交 can
            // be pressed again.
            @Override
            public void onError(String result) {
            }
        });
    }

    private void pay(String order_no) {
        // finish removes checkout from the back stack, so leaving payment does not return to a
        // form whose order already exists.
        PayActivity.start(this, order_no);
        finish();
    }
}
