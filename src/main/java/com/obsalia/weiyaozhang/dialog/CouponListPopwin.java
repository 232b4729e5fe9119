/*
 * A bottom sheet that shows a coupon list the caller already holds and does no loading of its own.
 * The constructor stores the list, then builds the window and hands that same list reference to a
 * CouponListAdapter. show dims the activity to 0.8 alpha and opens the popup at the bottom of the
 * screen. Dismissing it by any route restores full alpha.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.adapter.CouponListAdapter;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.util.PublicViewUtil;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 优惠券列表弹窗
 */
public class CouponListPopwin extends PopupWindow {

    private final Activity activity;
    private View contentView;
    private RecyclerView rv_coupon_list;
    private CouponListAdapter adapter;
    private ImageView iv_close;
    private OnBtnClickListener listener;
    private List<GoodsInfoBean.DataBean.CouponBean> couponList;

    public interface OnBtnClickListener {

        void onReceive();
    }

    public CouponListPopwin(Activity activity, List<GoodsInfoBean.DataBean.CouponBean> couponList) {
        this.activity = activity;
        // This is set before init because initAdapter passes this field to the adapter.
        this.couponList = couponList;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_coupon_list, null);
        rv_coupon_list = contentView.findViewById(R.id.rv_coupon_list);
        // The list is made visible up front because there is no loading state here. The empty view
        // in the shared layout is left as the layout declares it.
        rv_coupon_list.setVisibility(View.VISIBLE);
        setContentView(contentView);
        setAnimationStyle(R.style.bottom_popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Uses the same three-quarter height with the integer division first: 1920 / 4 * 3 = 1440.
        setHeight(DensityUtil.getScreenHeight() / 4 * 3);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        // Restores full alpha to undo the dimming from show.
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
        adapter = new CouponListAdapter(activity, couponList);
        rv_coupon_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_coupon_list.setAdapter(adapter);
    }

    public void show(View view) {
        // The activity is dimmed before the popup appears, and the dismiss listener reverses it.
        PublicViewUtil.backgroundAlpha(activity, 0.8f);
        // Gravity.BOTTOM with zero offsets puts the popup at the bottom of the window that holds
        // view. view only identifies that window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();
    }

    public void initClickListener() {
        iv_close.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }
}
