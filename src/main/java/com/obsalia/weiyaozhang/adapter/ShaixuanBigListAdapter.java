/*
 * Binds one filter group per row. A group with more than one option shows its options as an
 * indicator tag row under a title and top line; otherwise only the group name is shown. Below it
 * sits a tag flow with the sub-options of one chosen option. The constructor stores the caller's
 * selection map itself: binding reads it to pick which option's sub-options to show and which tags
 * start selected, tag callbacks write into it, and getSelectItem returns it. After layout, a
 * posted task measures the lower flow and, for rows other than the first, collapses it to five
 * lines when it is taller; ll_toggle then switches between the collapsed and full height.
 */
package com.obsalia.weiyaozhang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.picker.ui.camera.util.DeviceUtils;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.ShaixuanListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ShaixuanBigListAdapter extends RecyclerView.Adapter<ShaixuanBigListAdapter.AccountListViewHolder> {

    private final Context context;

    private final List<ShaixuanListBean.DataBean> dataList;
    private OnItemClickListener listener;

    /**
     * Maps a key to the chosen factorContent, or to an empty string after a tag is unselected. The
     * constructor replaces this empty map with the caller's map, so the caller sees every write.
     */
    private Map<String, Object> selectMap = new HashMap<>();

    /**
     * Written by each row's posted task as five times that row's line height. It is one field for
     * the whole adapter, so a toggle tap reads whichever row's task ran last.
     */
    private int minVisibleHeight;

    public ShaixuanBigListAdapter(Context context, List<ShaixuanListBean.DataBean> dataList, Map<String,Object> selectMap) {
        this.context = context;
        this.dataList = dataList;
        this.selectMap = selectMap;
    }


    @NonNull
    @Override
    public AccountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_big_shaixuan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShaixuanListBean.DataBean item = getItem(position);
        // With more than one option, the indicator row, title and top line are shown; with zero or
        // one option, only the plain category name is.
        if (item.getData().size()>1){
            holder.tfl_indicator_list.setVisibility(View.VISIBLE);
            holder.tv_cate_name.setVisibility(View.GONE);
            holder.tv_title_name.setVisibility(View.VISIBLE);
            holder.view_top_line.setVisibility(View.VISIBLE);

            holder.tv_title_name.setText(item.getName());
        }else {
            holder.tfl_indicator_list.setVisibility(View.GONE);
            holder.tv_cate_name.setVisibility(View.VISIBLE);
            holder.tv_title_name.setVisibility(View.GONE);
            holder.view_top_line.setVisibility(View.GONE);
        }

        // Filled by the posted task; the toggle listener below reads it, so a tap before that task
        // runs uses 0.
        final AtomicInteger maxHeight = new AtomicInteger();
        // Deferred with post so the heights are read after this bind returns, not while the tags
        // are still being set.
        holder.fl_shaixuan_list.post(() -> {
            maxHeight.set(holder.fl_shaixuan_list.getMaxHeight());
            //假如我们只需要5行，那么高度，需要算出1~5行子view的高度
            minVisibleHeight = holder.fl_shaixuan_list.getLineHeight() * 5;

            // The first row never shows the toggle and is never collapsed here.
            if (position==0){
                holder.ll_toggle.setVisibility(View.INVISIBLE);
            }else {
                // Example: a 90 px line gives minVisibleHeight 450. A flow with maxHeight 700
                // collapses to 450 and shows the toggle; one at 400 keeps its height and hides it.
                if (maxHeight.get() > minVisibleHeight) {
                    holder.ll_toggle.setVisibility(View.VISIBLE);
                    holder.fl_shaixuan_list.setClose(maxHeight.get(),minVisibleHeight);
                    holder.tv_toggle.setText("展开");
                    holder.iv_toggle.setImageResource(R.mipmap.ic_down_double);
                } else {
                    holder.ll_toggle.setVisibility(View.INVISIBLE);
                }
            }

        });

        // The indicator is built before the lower flow. With no options, the lower flow keeps
        // whatever adapter the recycled holder last had.
        holder.tv_cate_name.setText(item.getName());
        //指示条
        setIndicatorItem(holder,item);
        //最底层数据
        if (item.getData().size() > 0) setShaixuanItem(holder,item.getData().get(0));

        //遍历匹配下标，显示选中
        for (int i = 0; i<item.getData().size(); i++){
            // The lower flow starts with the first option's sub-options. It is rebuilt for each
            // option whose factorContent equals the value stored under the group's key; if several
            // options share that value, the last one wins.
            ShaixuanListBean.DataBean.DataBeanX dataBeanX = item.getData().get(i);
            for (Map.Entry<String,Object> entry:selectMap.entrySet()){
                if (entry.getKey().equals(item.getKey()) && entry.getValue().equals(dataBeanX.getFactorContent())){
                    setShaixuanItem(holder,item.getData().get(i));
                }
            }
        }

        // A per-bind flag that starts false because, when the toggle is visible, the posted task
        // has already collapsed the flow. Each tap flips it and swaps the label and arrow icon.
        final boolean[] isOpen = {false};
        holder.ll_toggle.setOnClickListener(view -> {
            if (isOpen[0]) {
                holder.fl_shaixuan_list.setClose(maxHeight.get(), minVisibleHeight);
                holder.tv_toggle.setText("展开");
                holder.iv_toggle.setImageResource(R.mipmap.ic_down_double);

            } else {
                holder.fl_shaixuan_list.setOpen(minVisibleHeight,maxHeight.get());
                holder.tv_toggle.setText("收起");
                holder.iv_toggle.setImageResource(R.mipmap.ic_up_double);
            }
            isOpen[0] = !isOpen[0];
        });

    }

    //设置指示条
    private void setIndicatorItem(AccountListViewHolder holder, ShaixuanListBean.DataBean item) {
        // Indicator tags are TextViews with black 12 dp text, 12 dp horizontal and 6 dp vertical
        // padding, and the selector background. Selecting one turns the text color_FF553E and
        // records its factorContent under the group's key.
        TagAdapter<ShaixuanListBean.DataBean.DataBeanX> adapter = new TagAdapter<ShaixuanListBean.DataBean.DataBeanX>(item.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, ShaixuanListBean.DataBean.DataBeanX dataBeanX) {
                TextView textView = new TextView(context);
                textView.setText(dataBeanX.getName());
                textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                textView.setPadding(DeviceUtils.convertDipToPixels(context,12), DeviceUtils.convertDipToPixels(context,6),
                        DeviceUtils.convertDipToPixels(context,12),DeviceUtils.convertDipToPixels(context,6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shaixuan_item_selector));
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context,R.color.color_FF553E));
                // getItem here is the TagAdapter's own lookup into item.getData(), not this
                // adapter's getItem.
                selectMap.put(item.getKey(),getItem(position).getFactorContent());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context,R.color.black));
                // Unselecting stores an empty string rather than removing the key, so the key
                // stays in getSelectItem's map.
                selectMap.put(item.getKey(),"");
            }

            //匹配选项集合，设置默认展示
            @Override
            public boolean setSelected(int pos, ShaixuanListBean.DataBean.DataBeanX t) {
                // Decides the initial selection. A null group key matches nothing. A match also
                // calls setSelectedView so the tag starts selected.
                if (item.getKey()==null){
                    return false;
                }
                for (Map.Entry<String,Object> entry:selectMap.entrySet()){
                    if (item.getKey().equals(entry.getKey()) && t.getFactorContent().equals(entry.getValue())){
                        holder.tfl_indicator_list.setSelectedView(pos);
                        return true;
                    }
                }
                return false;
            }
        };

        holder.tfl_indicator_list.setAdapter(adapter);
        // Tapping an option rebuilds the lower flow with that option's sub-options, which then
        // take their initial selection from selectMap.
        holder.tfl_indicator_list.setOnTagClickListener((view, i, flowLayout) -> {
            //每点击一次，最底层数据对应改变
            setShaixuanItem(holder,item.getData().get(i));
            return false;
        });

    }

    private void setShaixuanItem(@NonNull AccountListViewHolder holder, ShaixuanListBean.DataBean.DataBeanX item) {
        // The lower flow's tags look the same as the indicator's, but here item is the option, so
        // selections are keyed by the option's own key rather than the group's.
        TagAdapter<ShaixuanListBean.DataBean.DataBeanX.ChildBean> adapter = new TagAdapter<ShaixuanListBean.DataBean.DataBeanX.ChildBean>(item.getChild()) {
            @Override
            public View getView(FlowLayout parent, int position, ShaixuanListBean.DataBean.DataBeanX.ChildBean childBean) {
                TextView textView = new TextView(context);
                textView.setText(childBean.getName());
                textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                textView.setPadding(DeviceUtils.convertDipToPixels(context,12), DeviceUtils.convertDipToPixels(context,6),
                        DeviceUtils.convertDipToPixels(context,12),DeviceUtils.convertDipToPixels(context,6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shaixuan_item_selector));


                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context,R.color.color_FF553E));
                selectMap.put(item.getKey(),getItem(position).getFactorContent());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context,R.color.black));
                selectMap.put(item.getKey(),"");
            }

            //匹配选项集合，设置默认展示
            @Override
            public boolean setSelected(int pos, ShaixuanListBean.DataBean.DataBeanX.ChildBean t) {
                for (Map.Entry<String,Object> entry:selectMap.entrySet()){
                    // A sub-option starts selected when selectMap holds its factorContent under
                    // the option's key.
                    if (item.getKey().equals(entry.getKey()) && t.getFactorContent().equals(entry.getValue())){
                        holder.fl_shaixuan_list.setSelectedView(pos);
                        return true;
                    }
                }
                return false;
            }
        };

        holder.fl_shaixuan_list.setAdapter(adapter);
        holder.fl_shaixuan_list.setOnTagClickListener((view, i, flowLayout) -> false);
    }

    /**
     * Returns the live map, not a copy: the constructor's map plus every write made by tag
     * callbacks.
     */
    public Map<String,Object> getSelectItem(){
        return selectMap;
    }

    private ShaixuanListBean.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views, looked up once from item_big_shaixuan_list.
     */
    static class AccountListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_cate_name;
        private final TextView tv_title_name;
        private final TextView tv_toggle;
        private final ImageView iv_toggle;
        private final TagFlowLayout fl_shaixuan_list;
        private final LinearLayout ll_toggle;
        private final TagFlowLayout tfl_indicator_list;
        private final View view_top_line;

        public AccountListViewHolder(View view) {
            super(view);
            tv_cate_name = view.findViewById(R.id.tv_cate_name);
            tv_toggle = view.findViewById(R.id.tv_toggle);
            ll_toggle = view.findViewById(R.id.ll_toggle);
            iv_toggle = view.findViewById(R.id.iv_toggle);
            tv_title_name = view.findViewById(R.id.tv_title_name);
            tfl_indicator_list = view.findViewById(R.id.tfl_indicator_list);
            fl_shaixuan_list = view.findViewById(R.id.fl_shaixuan_list);
            view_top_line = view.findViewById(R.id.view_top_line);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(String id);
    }

}
