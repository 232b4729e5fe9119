/*
 * Lists a product's coupons and lets the user claim each one. onBindViewHolder fills in the name
 * and expiry date, sets the claim button's text and enabled state from getIsHas, and picks the
 * type label, unit and amount from getType. Tapping the button calls receiveCoupon, which sends a
 * PATCH for that coupon id behind a loading dialog. On success it marks the coupon as held and
 * refreshes the list, so the button becomes a disabled 已领取.
 */
package com.obsalia.weiyaozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;
import com.obsalia.weiyaozhang.util.ToastUtils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    private final Context context;
    private final List<GoodsInfoBean.DataBean.CouponBean> couponList;

    public CouponListAdapter(Context context, List<GoodsInfoBean.DataBean.CouponBean> couponList) {
        this.context = context;
        this.couponList = couponList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final GoodsInfoBean.DataBean.CouponBean item = getItem(position);

        holder.tv_coupon_name.setText(item.getName());
        holder.tv_coupon_time.setText(String.format("有效期至%s", item.getValidity()));

        // Both states are written on every bind because holders are recycled. A disabled button
        // ignores taps, so a held coupon cannot be claimed again from this row.
        if (!item.getIsHas()) {
            holder.tv_receive.setText("立即领取");
            holder.tv_receive.setEnabled(true);
        } else {
            holder.tv_receive.setText("已领取");
            holder.tv_receive.setEnabled(false);
        }

        switch (item.getType()) {
            // The default label sits with case 0, so any type other than 1 or 2 is shown as a 抵扣券
            // with a ¥ amount.
            default:
            case 0:
                holder.tv_coupon_type.setText("抵扣券");
                holder.tv_coupon_price_label.setText("¥");
                // The amount types require getDiscount to parse as a double, and text that does
                // not parse throws NumberFormatException during binding.
                holder.tv_coupon_price.setText(NumberUtils.getDoubleString(Double.parseDouble(item.getDiscount())));
                break;
            case 1:
                holder.tv_coupon_type.setText("折扣券");
                // For 折扣券 the discount string goes through NumberUtils.removeZero and is labelled
                // with 折 instead of ¥.
                holder.tv_coupon_price_label.setText("折");
                holder.tv_coupon_price.setText(NumberUtils.removeZero(item.getDiscount()));
                break;
            case 2:
                holder.tv_coupon_type.setText("满减券");
                holder.tv_coupon_price_label.setText("¥");
                holder.tv_coupon_price.setText(NumberUtils.getDoubleString(Double.parseDouble(item.getDiscount())));
                break;

        }

        holder.tv_receive.setOnClickListener(v -> {
            receiveCoupon(item.getId(), position);
        });
    }

    private void receiveCoupon(int couponId, int position) {
        ZHttp.showDialog("领取中...");
        // The coupon id is part of the path and no parameters are sent. The dialog opened just
        // above is closed in both callbacks.
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/coupon/" + couponId, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("领取成功");
                ZHttp.disDialog();
                // Uses the position captured at bind time to update the model, then rebinds every
                // row so the new button state appears.
                couponList.get(position).setIsHas(true);
                notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // On failure the coupon stays unclaimed and the button stays enabled, so the user
                // can tap again.
                ZHttp.disDialog();
            }
        });
    }

    private GoodsInfoBean.DataBean.CouponBean getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_coupon_type;
        private final TextView tv_coupon_price_label;
        private final TextView tv_coupon_price;
        private final TextView tv_coupon_name;
        private final TextView tv_coupon_time;
        private final TextView tv_receive;

        public ViewHolder(View view) {
            super(view);
            tv_coupon_type = view.findViewById(R.id.tv_coupon_type);
            tv_coupon_price_label = view.findViewById(R.id.tv_coupon_price_label);
            tv_coupon_price = view.findViewById(R.id.tv_coupon_price);
            tv_coupon_name = view.findViewById(R.id.tv_coupon_name);
            tv_coupon_time = view.findViewById(R.id.tv_coupon_time);
            tv_receive = view.findViewById(R.id.tv_receive);


        }
    }
}
