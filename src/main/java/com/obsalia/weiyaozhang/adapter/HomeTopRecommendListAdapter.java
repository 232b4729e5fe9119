/*
 * Lists the home page's top recommended products as text rows. Tapping a row opens the product
 * details screen for that entry's goods, merchant and sku ids.
 */
package com.obsalia.weiyaozhang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.bean.HomeRecommendTopBean;

import java.util.List;

/**
 * 首页头部推荐列表
 */
public class HomeTopRecommendListAdapter extends RecyclerView.Adapter<HomeTopRecommendListAdapter.ViewHolder> {

 /**
  * The context must be an Activity, because the click handler casts it to start the details
  * screen.
  */
 private Context context;
 /**
  * The list is held as given, and getItemCount reads its size on each call, so changes to it show
  * after the owner notifies the adapter.
  */
 private List<HomeRecommendTopBean.DataBean> list;

 public HomeTopRecommendListAdapter(Context mContext, List<HomeRecommendTopBean.DataBean> list) {
  this.context = mContext;
  this.list = list;
 }

 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_recommend_list, parent, false));
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, int position) {
  HomeRecommendTopBean.DataBean item = getItem(position);
  holder.tv_item.setText(item.getName());
  // The handler captures this binding's item, so a tap opens the product bound to the row at that
  // moment.
  holder.tv_item.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    ProductDetailsActivity.start((Activity) context,item.getGoods_id(),item.getMerchant_id(),item.getSku_id());

   }
  });

 }

 private HomeRecommendTopBean.DataBean getItem(int position) {
  return list.get(position);
 }

 @Override
 public int getItemCount() {
  return list.size();
 }

 static class ViewHolder extends RecyclerView.ViewHolder {

  private TextView tv_item;

  public ViewHolder(View itemView) {
   super(itemView);

   tv_item = itemView.findViewById(R.id.tv_item);
  }
 }
}
