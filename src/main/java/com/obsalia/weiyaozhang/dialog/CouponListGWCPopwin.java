/*
 * A bottom sheet that lists the coupons for one company's cart and fetches them from the server
 * each time it is shown. The constructor builds the window and an adapter bound to couponList, a
 * single list that is cleared and refilled in place. show hides both the list and the empty view,
 * starts the request, dims the activity to 0.8 alpha and opens the window. The request callback
 * then reveals either the list or the empty view, and dismissing restores full alpha. setCompanyId
 * must come before show, because company_id goes into the request path.
 */
package com.obsalia.weiyaozhang.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.adapter.CouponListGWCAdapter;
import com.obsalia.weiyaozhang.bean.CouponListBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.PublicViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.http.HttpMethod;

/**
 * 优惠券列表弹窗
 */
public class CouponListGWCPopwin extends PopupWindow {

    private final Activity activity;
    private View contentView;
    private RecyclerView rv_coupon_list;
    private CouponListGWCAdapter adapter;
    private ImageView iv_close;
    private OnBtnClickListener listener;
    /**
     * Created once and shared with the adapter, so it is refilled rather than replaced.
     */
    private List<CouponListBean.DataBean> couponList;
    /**
     * An int field, so it stays 0 until setCompanyId is called.
     */
    private int company_id;
    /**
     * Shown instead of the list when the response has no coupons or the request fails.
     */
    private RelativeLayout rl_empty;

    public interface OnBtnClickListener {
        void onReceive();
    }

    public CouponListGWCPopwin(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_coupon_list, null);
        rv_coupon_list = contentView.findViewById(R.id.rv_coupon_list);
        rl_empty = contentView.findViewById(R.id.rl_empty);
        setContentView(contentView);
        setAnimationStyle(R.style.bottom_popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Three quarters of the screen height, with the integer division done first: a height of
        // 1920 gives 1920 / 4 * 3 = 1440, and 1921 also gives 1440.
        setHeight(DensityUtil.getScreenHeight() / 4 * 3);
        setFocusable(true);
        // A non-null background set together with setOutsideTouchable(true) and setFocusable(true)
        // lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        // Undoes the dimming from show, however the popup closes.
        setOnDismissListener(() ->
                PublicViewUtil.backgroundAlpha(activity, 1f));
        initView();
        initAdapter();
        initClickListener();
    }

    private void initView() {
        iv_close = contentView.findViewById(R.id.iv_close);
    }

    private void initAdapter() {
        couponList = new ArrayList<>();
        adapter = new CouponListGWCAdapter(activity, couponList);
        rv_coupon_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_coupon_list.setAdapter(adapter);
    }

    public void show(View view) {
        // Both views start hidden, so neither stale coupons nor the empty view shows while the
        // request runs.
        rl_empty.setVisibility(View.GONE);
        rv_coupon_list.setVisibility(View.GONE);
        // The request is asynchronous. The popup opens right away and is filled when a callback
        // arrives.
        getCouponList();
        PublicViewUtil.backgroundAlpha(activity, 0.8f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();
    }

    private void getCouponList() {
        ZHttp.showDialog("正在加载...");
        // For company_id 12, the path is "/cart/12/coupon". GET is used with no parameters.
        ZHttp.getInstance().request(HttpMethod.GET, "/cart/" + company_id + "/coupon", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks close the loading dialog first.
                ZHttp.disDialog();
                //清空之前的数据
                couponList.clear();

                // The parsed data is copied into the existing list, so the adapter's reference
                // stays valid.
                couponList.addAll(ZHttp.getInstance().getRetDetail(CouponListBean.class, result).getData());
                // An empty result shows rl_empty and keeps the list hidden.
                if (couponList == null || couponList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    rv_coupon_list.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                    rv_coupon_list.setVisibility(View.VISIBLE);
                    // The adapter is only notified in this branch, because the list is hidden
                    // otherwise.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String ex) {
                ZHttp.disDialog();
                // A failed request shows the empty view, the same as an empty result.
                rl_empty.setVisibility(View.VISIBLE);
                rv_coupon_list.setVisibility(View.GONE);
            }
        });
    }

    public void initClickListener() {
        iv_close.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * getCouponList reads this when it builds the path, so set it before calling show.
     */
    public void setCompanyId(int company_id) {
        this.company_id = company_id;
    }
}
