/*
 * Shows the details of a coupon held in the static field data, and claims it when the user presses
 * the button. data must be assigned before this activity starts; if it is null, no text is set and
 * the button does nothing. The claim request is sent and then, without waiting for its result, the
 * user is taken to the company page or the product page, depending on the coupon's range.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.CouponAreaActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;

import org.xutils.http.HttpMethod;

public class CouponExplanationActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sengyu)
    TextView tvSengyu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_lingqu)
    QMUIRoundButton tvLingqu;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Static, so it outlives this activity and is shared by every instance until it is reassigned.
     */
    public static CouponAreaActivity.Data.DataBean.ListBean data;


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("优惠券说明", R.color.top_lan);
        if (data != null) {
            tvName.setText(data.getName());
            tvTime.setText("有效期：" + data.getValidity_end());
            String range = "";
            // Types 1, 2 and 3 each build their own text, and any other type leaves range empty,
            // so only the coupon-kind label is shown.
            switch (data.getType()) {
                case 1:
                    // The stored discount is divided by ten before the 折 suffix is added: 85
                    // gives 8.5折.
                    range = "折扣券     " + NumberUtils.getDoubleString(data.getDiscount() / 10.0) + "折";
                    break;
                case 2:
                    // A threshold coupon with min_amount 100 and discount 20 reads "满100减20".
                    range = "满减券     满" + data.getMin_amount() + "减" + data.getDiscount();
                    break;
                case 3:
                    range = "抵扣券     " + data.getDiscount() + "元";
                    break;
            }
            // A use_range of 0 labels it a merchant coupon, and any other value labels it a
            // product coupon; this same test decides the navigation target in onViewClicked.
            tvContent.setText("券类型：" + (data.getUse_range() == 0 ? "商家券" : "药品券") + "     " + range);
            tvMsg.setText(data.getExplanation());
        }
    }

    @OnClick(R.id.tv_lingqu)
    public void onViewClicked() {
        if (data != null) {
            // The claim request runs asynchronously, and the navigation below happens at once,
            // whatever the outcome.
            getCoupon(data.getCoupon_id());

            if (data.getUse_range() == 0) {
                CompanyDetailsActivity.start(this, data.getCompany_id());
            } else {
                // Product coupons need the goods, company and sku ids to open the matching product
                // page.
                ProductDetailsActivity.start(this, data.getGoods_id(), data.getCompany_id(), data.getSku_id());
            }
        }

    }


    /**
     * 领取优惠券
     */
    private void getCoupon(int couponId) {
        // A PATCH to /user/coupon/{id} with no parameters claims the coupon; the coupon id travels
        // only in the path.
        ZHttp.getInstance().requestNT(HttpMethod.PATCH, "/user/coupon/" + couponId, null, new ZCallback() {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void onError(String t) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_explanation;
    }
}
