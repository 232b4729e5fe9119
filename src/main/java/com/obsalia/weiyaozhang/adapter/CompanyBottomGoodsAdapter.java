/*
 * Shows a company's recommended goods as fixed-width cards, each with a cover image, name, current
 * price and original price. The width is computed once in the constructor as a third of the screen
 * width, and every bind applies it to the row. Tapping a card opens ProductDetailsActivity with
 * the goods, company and SKU ids, so the adapter's context must be an Activity.
 */
package com.obsalia.weiyaozhang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.bean.CompanyBean;
import com.obsalia.weiyaozhang.util.GlideUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CompanyBottomGoodsAdapter extends RecyclerView.Adapter<CompanyBottomGoodsAdapter.ViewHolder> {
    private final Context context;
    private List<CompanyBean.DataBean.ListBean.RecommendGoodsBean> list;
    private final int itemWidth;

    public CompanyBottomGoodsAdapter(Context context, List<CompanyBean.DataBean.ListBean.RecommendGoodsBean> list) {
        this.context = context;
        this.list = list;
        // Integer division of the screen width, computed once when the adapter is built. For
        // example, a 1080 px screen gives 360 px per card.
        this.itemWidth = DensityUtil.getScreenWidth() / 3;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_list_bottom_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // New layout params on every bind force the card width whatever the inflated layout
        // declares, while the height follows the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);

        final CompanyBean.DataBean.ListBean.RecommendGoodsBean bean = getItem(position);

        GlideUtils.displayImage(context, bean.getCover_url(), holder.iv_goods);
        holder.tv_goods_name.setText(bean.getName());
        // Both prices are shown as given, with only a ¥ prefix added. A price of 12.5 reads ¥12.5.
        holder.tv_price.setText(String.format("¥%s", bean.getPrice()));
        holder.tv_old_price.setText(String.format("¥%s", bean.getOriginal_price()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException when the adapter was built with a context
                // that is not an Activity, such as the application context.
                ProductDetailsActivity.start((Activity) context, bean.getGoods_id(), bean.getCompany_id(), bean.getSku_id());
            }
        });
    }

    public CompanyBean.DataBean.ListBean.RecommendGoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private TextView tv_goods_name;
        private TextView tv_price;
        private TextView tv_old_price;

        public ViewHolder(View view) {
            super(view);
            iv_goods = view.findViewById(R.id.iv_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_old_price = view.findViewById(R.id.tv_old_price);
        }
    }
}
