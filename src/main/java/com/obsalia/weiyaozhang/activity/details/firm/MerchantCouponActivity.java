/*
 * Shows the coupons that one merchant offers and lets the user claim them. start passes the
 * merchant id through the intent, and initView reads it, builds the list adapter and fetches the
 * coupons with GET /coupon filtered by company_id. Tapping a row's claim view sends a PATCH for
 * that coupon. On success the list is fetched again so the remaining counts refresh. The response
 * rows reuse CouponAreaActivity's data classes, parsed from the raw response text.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.CouponAreaActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

/**
 * Function：商家券
 */
public class MerchantCouponActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Merchant id read from the intent; it is 0 when the extra is absent, and it is sent as the
     * company_id filter on every list request.
     */
    public int company_id = 0;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("领取商家券", R.color.top_lan);

        company_id = getIntent().getIntExtra("company_id",0);
        // The adapter must exist before getCouponList(), because its success callback fills the adapter.
        setAdapter();

        getCouponList();

    }


    public static void start(Activity activity, int company_id){
        Intent intent = new Intent(activity, MerchantCouponActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("company_id", company_id);
        activity.startActivity(intent);
    }

    public BaseQuickAdapter<CouponAreaActivity.Data.DataBean.ListBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter = new BaseQuickAdapter<CouponAreaActivity.Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, CouponAreaActivity.Data.DataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_time, "有效期：" + item.getValidity_end());
                // The remaining count is the total minus the number claimed, e.g. 50 issued and 12
                // received gives 剩余：38.
                helper.setText(R.id.tv_sengyu, "剩余：" + (item.getNum() - item.getReceived_num()));
                String text = "";
                // Type 1 divides the stored discount by ten, e.g. 85 becomes 8.5 before
                // formatting; type 2 reads like 满100减20; type 3 shows a flat amount; any other
                // type leaves the text empty.
                switch (item.getType()) {
                    case 1:
                        text = "折扣券     " + NumberUtils.getDoubleString(item.getDiscount() / 10.0) + "折";
                        break;
                    case 2:
                        text = "满减券     满" + item.getMin_amount() + "减" + item.getDiscount();
                        break;
                    case 3:
                        text = "抵扣券     " + item.getDiscount() + "元";
                        break;
                    default:
                        break;
                }
                // A use_range of 0 marks a merchant-wide coupon; every other value is labelled as
                // a drug coupon.
                helper.setText(R.id.tv_content, "券类型：" + (item.getUse_range() == 0 ? "商家券" : "药品券") + "     " + text);
                // The listener is set again on every bind, so a recycled row always claims the
                // coupon it currently shows.
                helper.getView(R.id.tv_lingqu).setOnClickListener(v -> {
                    getCoupon(item.getCoupon_id());
                });

            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }


        private void getCoupon(int id){
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/coupon/"+id, null, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                T("领取成功");
                getCouponList();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void getCouponList() {
        // map is shared state that is reused across requests, so it is cleared first to drop any
        // earlier parameters.
        map.clear();
        map.put("company_id", company_id);
        ZHttp.getInstance().request(HttpMethod.GET, "/coupon", map, new ZCallback() {
            @Override
            public void onSuccess(String ret) {
                CouponAreaActivity.Data.DataBean bean = ZHttp.getInstance().getRetDetail(CouponAreaActivity.Data.class, ret).getData();
                // An empty list only shows a notice and leaves the adapter's current rows as they
                // are.
                if(bean.getList().size() == 0){
                    T("暂无商家优惠券");
                }else{
                    adapter.setList(bean.getList());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_merchant_coupon;
    }
}
