/*
 * Renders a company's goods list, with each row showing the cover image, name, spec, manufacturer,
 * stock, the first SKU's price and original price, a 精选 icon and the merchant name. The price,
 * original price and 精选 flag all come from element 0 of the item's SKU list, so every item must
 * carry at least one SKU or binding throws. Two separate optional listeners receive taps, one for
 * the whole row and one for the iv_gwc icon, and both are given the position and item.
 */
package com.obsalia.weiyaozhang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.Beans;

import java.util.List;

public class CompanyGoodsListAdapter extends RecyclerView.Adapter<CompanyGoodsListAdapter.AppCateViewHolder> {

    private final Context context;
    private final List<Beans.Goods.DataBean.ListBean> goodsList;

    public CompanyGoodsListAdapter(Context context, List<Beans.Goods.DataBean.ListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public AppCateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppCateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppCateViewHolder holder, int position) {

        final Beans.Goods.DataBean.ListBean item = getItem(position);

        // The app logo is shown while the cover loads and replaces the cover when loading fails,
        // so the row still shows an image.
        RequestOptions options = new RequestOptions()
                .placeholder(ContextCompat.getDrawable(context, R.mipmap.app_logo))
                .error(ContextCompat.getDrawable(context, R.mipmap.app_logo));
        Glide.with(context).load(item.getCover_url()).apply(options).into(holder.image);
        holder.tv_name.setText(item.getName());
        holder.tv_norm.setText(item.getSpec());
        // The manufacturer is what goes into the view named tv_purchase_limit.
        holder.tv_purchase_limit.setText(item.getManufacturer());
        // Stock is added after the 库存: label, so a stock of 20 reads 库存:20.
        holder.tv_kc.setText("库存:" + item.getStock_num());
        // There is no space after ¥ here, while the struck-through original price below uses "¥ ".
        // For example, 9.9 shows as ¥9.9, and an original price of 12 shows as ¥ 12.
        holder.tv_price.setText("¥" + item.getSku().get(0).getPrice());

        // Shown only when the first SKU is 精选 (is_jxq "1"). INVISIBLE keeps the icon's space, so
        // the row layout does not shift.
        holder.iv_jxq.setVisibility(TextUtils.equals(item.getSku().get(0).getIs_jxq(), "1") ? View.VISIBLE : View.INVISIBLE);

        // 设置中横线
        holder.tv_op.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_op.setText("¥ " + item.getSku().get(0).getOriginal_price());
        holder.tv_firm.setText(item.getMerchant_name());

        // Row taps and cart icon taps go to separate listeners. A tap on iv_gwc is handled by the
        // icon's own listener and is not also reported as a row click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // If either listener is unset, that tap is ignored. The position passed is the
                    // one captured when this row was bound.
                    listener.onItemClick(position, item);
                }
            }
        });

        holder.iv_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gwcListener != null) {
                    gwcListener.onGwcClick(position, item);
                }
            }
        });
    }

    public Beans.Goods.DataBean.ListBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public interface OnGoodsItemClickListener {
        void onItemClick(int position, Beans.Goods.DataBean.ListBean item);
    }

    private OnGoodsItemClickListener listener;

    /**
     * Each setter keeps a single listener and replaces any earlier one. It can be called after
     * binding because the click handlers read the field only when a tap happens.
     */
    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGwcClickListener {
        void onGwcClick(int position, Beans.Goods.DataBean.ListBean item);
    }

    private OnGwcClickListener gwcListener;

    public void setOnGwcClickListener(OnGwcClickListener gwcListener) {
        this.gwcListener = gwcListener;
    }


    static class AppCateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView tv_name;
        private final TextView tv_norm;
        private final TextView tv_purchase_limit;
        private final TextView tv_kc;
        private final TextView tv_price;
        private final TextView tv_op;
        private final TextView tv_firm;
        private final ImageView iv_gwc;
        private final ImageView iv_jxq;

        public AppCateViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_norm = view.findViewById(R.id.tv_norm);
            tv_purchase_limit = view.findViewById(R.id.tv_purchase_limit);
            tv_kc = view.findViewById(R.id.tv_kc);
            tv_price = view.findViewById(R.id.tv_price);
            tv_op = view.findViewById(R.id.tv_op);
            tv_firm = view.findViewById(R.id.tv_firm);
            iv_gwc = view.findViewById(R.id.iv_gwc);
            iv_jxq = view.findViewById(R.id.iv_jxq);

        }
    }
}
