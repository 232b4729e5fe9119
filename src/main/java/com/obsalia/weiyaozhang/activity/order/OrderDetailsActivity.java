/*
 * Shows a single order and offers the actions its status allows. onResume sends GET
 * /user/order/{order_no} with the category and stores the answer in data. It then calls show,
 * which fills the address, goods, totals, invoice and refund views and finishes with setButtons.
 * The two buttons read data's status again when clicked, so their meaning follows the last answer.
 * The receive and refund requests reload the order on success, which redraws the whole screen.
 * Other screens receive the order or its receiver through their own static fields before they are
 * started.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * One order from GET /user/order/{order_no}: address, lines, totals, state, invoice and refund,
 * with the two buttons that the order's state offers (see setButtons).
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.qrb1)
    QMUIRoundButton qrb1;
    @BindView(R.id.qrb2)
    QMUIRoundButton qrb2;
    @BindView(R.id.llb)
    LinearLayout llb;
    @BindView(R.id.sp_tk)
    Spinner spTk;
    @BindView(R.id.et_tkms)
    EditText etTkms;
    @BindView(R.id.ll_sqtk)
    LinearLayout llSqtk;
    @BindView(R.id.tv_tk)
    TextView tvTk;
    @BindView(R.id.ll_tkxx)
    LinearLayout llTkxx;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_fptt)
    TextView tvFptt;
    @BindView(R.id.tv_fpsh)
    TextView tvFpsh;
    @BindView(R.id.et_khh)
    TextView etKhh;
    @BindView(R.id.et_yhzh)
    TextView etYhzh;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.ll_zp)
    LinearLayout llZp;
    @BindView(R.id.ll_kp)
    LinearLayout llKp;

    /**
     * Set from the Intent and used in the path of each request.
     */
    private String order_no = "";
    /**
     * Sent as a query parameter with the GET.
     */
    private int category = 0;
    /**
     * Null until the first answer; the buttons stay hidden (llb gone) until then.
     */
    private Data.DataBean data;
    private BaseQuickAdapter<Data.DataBean.OrderSkusBean, BaseViewHolder> adapter;

    /**
     * MyOrderActivity passes the category the order was listed under.
     */
    public static void start(Activity activity, String order_no, int category) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("订单详情");
        order_no = getIntent().getStringExtra("order_no");
        category = getIntent().getIntExtra("category", 0);
        // The rows show the goods of the order; show hands them the list.
        adapter = new BaseQuickAdapter<Data.DataBean.OrderSkusBean, BaseViewHolder>(R.layout.item_order_goods) {
            @Override
            protected void convert(BaseViewHolder holder, Data.DataBean.OrderSkusBean item) {
                Utils.Image.setImage(OrderDetailsActivity.this, item.getGoods_cover(), holder.getView(R.id.image));
                holder.setText(R.id.tv_name, item.getGoods_name());
                holder.setText(R.id.tv_gg, "规格：" + item.getGoods_spec());
                // The price is shown as the server's string followed by the quantity, e.g. ¥9.90
                // x2.
                holder.setText(R.id.tv_price, "¥" + item.getPrice() + "  x" + item.getNum());
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * Reloads on every return, so a payment, receipt, review or refund made from here shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        map.clear();
        map.put("category", category);
        // The order number goes in as a path segment and the category as a query parameter.
        ZHttp.getInstance().request(HttpMethod.GET, "/user/order/" + order_no, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // Replaced on each answer; the click handlers read this field.
                data = ZHttp.getInstance().getRetDetail(Data.class, result).getData();
                show();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void show() {
        // receiverInfo must be present, because each of its parts is read without a check.
        Data.DataBean.ReceiverInfoBean r = data.getReceiverInfo();
        // Province, city, area and street are joined with no separator, as in the address list.
        tvAddress.setText("收件人：" + r.getName() + "\n联系号码: " + r.getPhone() + "\n收件地址:" +
                r.getProvince_name() + r.getCity_name() + r.getArea_name() + r.getAddress());
        adapter.setList(data.getOrderSkus());
        int num = 0;
        // Counts units rather than lines: lines with num 3 and 2 show 共5件商品.
        for (Data.DataBean.OrderSkusBean sku : data.getOrderSkus()) {
            num += sku.getNum();
        }
        tvNum.setText("共" + num + "件商品");
        // The amounts are the server's strings, shown as sent with no arithmetic here.
        tvTotal.setText("商品金额：¥" + data.getAmount_sku() + "\n运费：¥" + data.getAmount_express() +
                "\n优惠：¥" + data.getAmount_coupon() + "\n实付：¥" + data.getAmount_total());
        // The status text comes from MyOrderActivity.stateText, so a status without a tab shows
        // blank.
        tvMsg.setText("订单编号：" + data.getOrder_no() + "\n订单状态：" + MyOrderActivity.stateText(data.getStatus()));
        tvTime.setText("下单时间：" + data.getCreated_at());

        // 1 means the buyer asked for an invoice; any other value shows 不开发票.
        if (data.getIs_invoice() == 1) {
            tvFplx.setText("发票类型：" + (data.getInvoice_type() == 2 ? "专用发票" : "普通发票"));
            tvFptt.setText("发票抬头：" + data.getInvoice_title());
            tvFpsh.setText("税号：" + data.getInvoice_no());
            etKhh.setText("开户银行：" + data.getInvoice_bank());
            etYhzh.setText("银行账号：" + data.getInvoice_bank_no());
            etPhone.setText("注册电话：" + data.getInvoice_phone());
            etAddress.setText("注册地址：" + data.getInvoice_address());
            llKp.setVisibility(View.VISIBLE);
            // Only invoice type 2 also shows llZp; other types hide it.
            llZp.setVisibility(data.getInvoice_type() == 2 ? View.VISIBLE : View.GONE);
        } else {
            tvFplx.setText("发票类型：不开发票");
            llKp.setVisibility(View.GONE);
        }

        // The refund details are visible only in status 7, but their text is set in every case.
        llTkxx.setVisibility(data.getStatus() == 7 ? View.VISIBLE : View.GONE);
        tvTk.setText("退款原因：" + data.getRefund_reason() + "\n退款说明：" + data.getRefund_content());
        // The refund form is closed on every redraw. After a refund or a reload it starts hidden,
        // and setButtons gives qrb1 its status label back.
        llSqtk.setVisibility(View.GONE);
        setButtons();
    }

    /**
     * 1 待付款: pay. 2 待发货: refund. 4 待收货: logistics, confirm receipt. 5 待评价: refund,
     * review. 6 已完成: logistics. 7 售后: none.
     */
    private void setButtons() {
        // A null text hides its button. A status not in the switch, such as 3 or 7, leaves both
        // texts null and hides the bar.
        String text1 = null, text2 = null;
        switch (data.getStatus()) {
            case 1:
                text2 = "立即支付";
                break;
            case 2:
                text1 = "申请退款";
                break;
            case 4:
                text1 = "查看物流";
                text2 = "确认收货";
                break;
            case 5:
                text1 = "申请退款";
                text2 = "去评价";
                break;
            case 6:
                text1 = "查看物流";
                break;
        }
        qrb1.setText(text1);
        qrb1.setVisibility(text1 == null ? View.GONE : View.VISIBLE);
        qrb2.setText(text2);
        qrb2.setVisibility(text2 == null ? View.GONE : View.VISIBLE);
        // The bar is hidden only when both buttons are.
        llb.setVisibility(text1 == null && text2 == null ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.qrb1, R.id.qrb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrb1:
                // In statuses 4 and 6, qrb1 is the logistics button. In 2 and 5 it is the refund
                // button, which takes two taps.
                if (data.getStatus() == 4 || data.getStatus() == 6) {
                    // The receiver goes over through a static field, and the tracking number
                    // through start.
                    LogisticsProgressActivity.address = data.getReceiverInfo();
                    LogisticsProgressActivity.start(this, data.getEn_number());
                } else if (llSqtk.getVisibility() != View.VISIBLE) {
                    // The first tap opens the refund form, the second sends it.
                    llSqtk.setVisibility(View.VISIBLE);
                    qrb1.setText("提交退款");
                } else {
                    refund();
                }
                break;
            case R.id.qrb2:
                // Only statuses 1, 4 and 5 show qrb2, and each status gets its own action.
                if (data.getStatus() == 1) {
                    PayActivity.start(this, order_no);
                } else if (data.getStatus() == 4) {
                    receive();
                } else if (data.getStatus() == 5) {
                    // The evaluation screen receives this whole order through a static field.
                    OrderEvaluationActivity.data = data;
                    starts(OrderEvaluationActivity.class);
                }
                break;
        }
    }

    private void receive() {
        // On success the order is fetched again, so its new status and buttons show.
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/order/" + order_no + "/receive", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("已确认收货");
                getData();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void refund() {
        map.clear();
        // The reason is the spinner's selected entry as text. The description is sent as typed,
        // even when empty.
        map.put("reason", spTk.getSelectedItem().toString());
        map.put("content", etTkms.getText().toString());
        ZHttp.getInstance().request(HttpMethod.POST, "/user/order/" + order_no + "/refund", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("退款申请已提交");
                // The reload runs show, which hides the refund form again.
                getData();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Answer of GET /user/order/{order_no}; DataBean is also one row of GET /user/order.
     */
    public static class Data {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * status uses the codes of MyOrderActivity.STATUS, and the amounts are strings exactly as
         * the server sends them.
         */
        public static class DataBean {
            private String order_no;
            private int status;
            private String merchant_name;
            private String amount_sku;
            private String amount_express;
            private String amount_coupon;
            private String amount_total;
            private String created_at;
            /**
             * Tracking number passed to LogisticsProgressActivity.
             */
            private String en_number;
            private int is_invoice;
            /**
             * 2 means 专用发票; any other value is shown as 普通发票.
             */
            private int invoice_type;
            private String invoice_title;
            private String invoice_no;
            private String invoice_bank;
            private String invoice_bank_no;
            private String invoice_phone;
            private String invoice_address;
            private String refund_reason;
            private String refund_content;
            private ReceiverInfoBean receiverInfo;
            private List<OrderSkusBean> orderSkus;

            public String getOrder_no() {
                return order_no;
            }

            public int getStatus() {
                return status;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getAmount_sku() {
                return amount_sku;
            }

            public String getAmount_express() {
                return amount_express;
            }

            public String getAmount_coupon() {
                return amount_coupon;
            }

            public String getAmount_total() {
                return amount_total;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getEn_number() {
                return en_number;
            }

            public int getIs_invoice() {
                return is_invoice;
            }

            public int getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public String getInvoice_bank() {
                return invoice_bank;
            }

            public String getInvoice_bank_no() {
                return invoice_bank_no;
            }

            public String getInvoice_phone() {
                return invoice_phone;
            }

            public String getInvoice_address() {
                return invoice_address;
            }

            public String getRefund_reason() {
                return refund_reason;
            }

            public String getRefund_content() {
                return refund_content;
            }

            public ReceiverInfoBean getReceiverInfo() {
                return receiverInfo;
            }

            public List<OrderSkusBean> getOrderSkus() {
                return orderSkus;
            }

            public static class ReceiverInfoBean {
                private String name;
                private String phone;
                private String province_name;
                private String city_name;
                private String area_name;
                private String address;

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public String getCity_name() {
                    return city_name;
                }

                public String getArea_name() {
                    return area_name;
                }

                public String getAddress() {
                    return address;
                }
            }

            /**
             * The scores, point and content are not in the answer: OrderEvaluationActivity fills
             * them in before it posts them.
             */
            public static class OrderSkusBean {
                private int order_sku_id;
                private String goods_cover;
                private String goods_name;
                private String goods_spec;
                private String price;
                private int num;
                private int goods_score;
                private int logistics_score;
                private int service_score;
                private int point;
                private String content;

                public int getOrder_sku_id() {
                    return order_sku_id;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_spec() {
                    return goods_spec;
                }

                public String getPrice() {
                    return price;
                }

                public int getNum() {
                    return num;
                }

                public int getGoods_score() {
                    return goods_score;
                }

                public void setGoods_score(int goods_score) {
                    this.goods_score = goods_score;
                }

                public int getLogistics_score() {
                    return logistics_score;
                }

                public void setLogistics_score(int logistics_score) {
                    this.logistics_score = logistics_score;
                }

                public int getService_score() {
                    return service_score;
                }

                public void setService_score(int service_score) {
                    this.service_score = service_score;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
