/*
 * Shows a list of coupons and lets the user claim one. Each row displays the name, the expiry
 * date, a kind label with its amount, and a claim button. Tapping the button sends a PATCH request
 * for that coupon's id. On success the row's coupon_type is set to 1 and the whole list redraws,
 * which turns the button into its disabled claimed state. The list passed to the constructor is
 * held as given and changed in place.
 */
package com.obsalia.weiyaozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.CouponListBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.NumberUtils;
import com.obsalia.weiyaozhang.util.ToastUtils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class CouponListGWCAdapter extends RecyclerView.Adapter<CouponListGWCAdapter.ViewHolder>{

    private final Context context;
    private final List<CouponListBean.DataBean> couponList;

    public CouponListGWCAdapter(Context context, List<CouponListBean.DataBean> couponList) {
        this.context = context;
        this.couponList = couponList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponListBean.DataBean item = getItem(position);
        holder.tv_coupon_name.setText(item.getName());
        holder.tv_coupon_time.setText(String.format("有效期至%s", item.getValidity()));

        // A coupon_type of 0 marks a coupon not yet claimed. Any other value shows it as claimed
        // with the button disabled, so a claimed coupon cannot start a second request.
        if (item.getCoupon_type() == 0) {
            holder.tv_receive.setText("立即领取");
            holder.tv_receive.setEnabled(true);
        } else {
            holder.tv_receive.setText("已领取");
            holder.tv_receive.setEnabled(false);
        }
        // Type 1 shows the amount as a discount with the 折 unit. Type 2 and every other value show
        // a currency amount. For those the discount string must parse as a double, for example
        // "20" becomes 20.0 before formatting; otherwise Double.parseDouble throws.
        switch (item.getType()) {
            case 1:
                holder.tv_coupon_type.setText("折扣券");
                holder.tv_coupon_price_label.setText("折");
                holder.tv_coupon_price.setText(NumberUtils.removeZero(item.getDiscount()));
                break;
            case 2:
                holder.tv_coupon_type.setText("满减券");
                holder.tv_coupon_price_label.setText("¥");
                holder.tv_coupon_price.setText(NumberUtils.getDoubleString(Double.parseDouble(item.getDiscount()) ));
                break;
            default:
                holder.tv_coupon_type.setText("抵扣券");
                holder.tv_coupon_price_label.setText("¥");
                holder.tv_coupon_price.setText(NumberUtils.getDoubleString(Double.parseDouble(item.getDiscount()) ));
                break;
        }

        // The listener captures the position of this binding, and receiveCoupon uses it to find
        // the list entry to mark as claimed.
        holder.tv_receive.setOnClickListener(view -> receiveCoupon(item.getId(), position));
    }

    private void receiveCoupon(int couponId, int position) {
        // The progress dialog is dismissed in both callbacks. An error closes it without a message
        // and leaves the row unchanged.
        ZHttp.showDialog("领取中...");
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/coupon/" + couponId, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {

                ToastUtils.show("领取成功");
                ZHttp.disDialog();
                // notifyDataSetChanged rebinds every row, which reruns the coupon_type check above
                // and disables this row's button.
                couponList.get(position).setCoupon_type(1);
                notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {
                ZHttp.disDialog();
            }
        });
    }

    private CouponListBean.DataBean getItem(int position) {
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

        public ViewHolder(View itemView) {
            super(itemView);

            tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_price_label = itemView.findViewById(R.id.tv_coupon_price_label);
            tv_coupon_price = itemView.findViewById(R.id.tv_coupon_price);
            tv_coupon_name = itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_time = itemView.findViewById(R.id.tv_coupon_time);
            tv_receive = itemView.findViewById(R.id.tv_receive);
        }
    }
}
