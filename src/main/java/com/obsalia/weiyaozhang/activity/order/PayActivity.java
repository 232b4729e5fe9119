/*
 * Lets the user choose a payment channel for one order and starts the payment. The order number
 * arrives as an intent extra set by start; initView reads its first letter to set category, and
 * taps on the radio buttons set pay_type. Tapping pay POSTs both values, and the returned payload
 * goes to the aliPay or weChatPay helper according to pay_type. The helper reports back through
 * IPayResult: success opens PaymentSuccessfulActivity with the same order and category, and
 * failure passes the message to T.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.AppManager;
import com.obsalia.weiyaozhang.util.pay.IPayResult;
import com.obsalia.weiyaozhang.util.pay.PayUtils;
import com.obsalia.weiyaozhang.util.pay.WeChatpayUtils;
import com.obsalia.weiyaozhang.util.pay.WechatPayEntity;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;

public class PayActivity extends BaseActivity implements IPayResult {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_yl)
    RadioButton rbYl;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Order kind taken from the order number's prefix: O gives 0, M gives 1, P gives 2, and any
     * other prefix keeps the default 0.
     */
    public int category = 0;
    public String order_no = "";
    /**
     * Starts as ali, so paying without touching a radio button uses that channel; pay's onSuccess
     * acts only on ali and wechat.
     */
    public String pay_type = "ali";

    @Override
    protected void initView(Bundle bundle) {
        order_no = getIntent().getStringExtra("order_no");
        initTopBar("支付选择");
        // Only the first character is read, e.g. M12345 gives category 1.
        switch (order_no.substring(0, 1)) {
            case "O":
                category = 0;
                break;
            case "M":
                category = 1;
                break;
            case "P":
                category = 2;
                break;
        }
    }

    public static void start(Activity a, String order_no) {
        Intent i = new Intent(a, PayActivity.class);
        i.putExtra("order_no", order_no);
        a.startActivity(i);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay;
    }

    @OnClick({R.id.rb_wx, R.id.rb_zfb, R.id.rb_yl, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_wx:
                pay_type = "wechat";
                break;
            case R.id.rb_zfb:
                pay_type = "ali";
                break;
            case R.id.rb_yl:
                pay_type = "union";
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void pay() {
        map.clear();
        map.put("order_no", order_no);
        map.put("pay_type", pay_type);
        ZHttp.getInstance().request(HttpMethod.POST, "/user/order/pay", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // The server's data.return string is the payment payload: it is passed as-is to
                // aliPay, parsed into a WechatPayEntity for weChatPay, and for any other pay_type
                // no helper is called.
                String data = ZHttp.getInstance().getRetDetail(Bean.class, result).getData().getReturnX();
                switch (pay_type) {
                    case "ali":
                        PayUtils.getInstance().aliPay(PayActivity.this, data, PayActivity.this);
                        break;
                    case "wechat":
                        Type dataType = new TypeToken<WechatPayEntity>() {
                        }.getType();
                        WechatPayEntity wechatPayEntity = new Gson().fromJson(data, dataType);
                        WeChatpayUtils.getInstance(PayActivity.this).weChatPay(wechatPayEntity, PayActivity.this);
                        break;
                }
            }

            @Override
            public void onError(String err) {
            }
        });
    }

    @Override
    public void paySuccess(String result) {
        // The success screen is started before this one finishes, and it carries category so it
        // can reopen the order details.
        PaymentSuccessfulActivity.start(this, order_no, category);
        // Both billing-details activity classes are passed to AppManager.killActivity before this
        // screen finishes.
        AppManager.getInstance().killActivity(BillingDetailsActivity.class);
        AppManager.getInstance().killActivity(SpikeBillingDetailsActivity.class);
        finish();
    }

    @Override
    public void payFail(String result) {
        T(result);
    }

    public static class Bean {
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

        public static class DataBean {
            /**
             * The JSON key return is a Java keyword, so the field is named returnX and mapped back
             * with SerializedName.
             */
            @SerializedName("return")
            private String returnX;

            public String getReturnX() {
                return returnX;
            }

            public void setReturnX(String returnX) {
                this.returnX = returnX;
            }
        }
    }
}
