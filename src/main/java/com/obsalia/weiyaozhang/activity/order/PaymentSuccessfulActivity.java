/*
 * Shows the payment result for one order. Its home button resets the task to the main screen and
 * opens that order's details on top. The order number and category arrive as extras set by start,
 * and category falls back to 0 when the extra is absent.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.util.AppManager;

public class PaymentSuccessfulActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qrb_home)
    QMUIRoundButton qrbHome;
    public String order_no = "";
    public int category = 0;

    @Override
    protected void initView(Bundle bundle) {
        initTopBar("支付成功", R.color.top_lanq);
        order_no = getIntent().getStringExtra("order_no");
        category = getIntent().getIntExtra("category", 0);
    }

    public static void start(Activity a, String order_no, int category) {
        Intent i = new Intent(a, PaymentSuccessfulActivity.class);
        i.putExtra("order_no", order_no);
        i.putExtra("category", category);
        a.startActivity(i);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_payment_successful;
    }

    @OnClick(R.id.qrb_home)
    public void onViewClicked() {
        // Other activities are killed first; MainActivity is then started before the order
        // details, so the details open above it, and this screen finishes last.
        AppManager.getInstance().killOthersActivity(this);
        starts(MainActivity.class);
        OrderDetailsActivity.start(this, order_no, category);
        finish();
    }
}
