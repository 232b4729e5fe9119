/*
 * Binds one filter option per row: its name and a tag flow of its child values. Tapping a tag
 * records the child's factorContent in selectMap under the option's name, and tags start selected
 * when selectMap already holds their factorContent under that name. setSelectItemMap therefore
 * shapes the initial selection only of rows bound after it is called. After each bind, a posted
 * task records the flow's measured height and a four-line height, which the tv_toggle listener
 * uses to collapse and reopen the flow.
 */
package com.obsalia.weiyaozhang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ShaixuanListAdapter extends RecyclerView.Adapter<ShaixuanListAdapter.AccountListViewHolder> {

    private final Context context;

    private final List<ShaixuanListBean.DataBean.DataBeanX> dataList;
    private OnItemClickListener listener;

    /**
     * Keyed by option name. The anonymous tag adapters read this field at each callback, so they
     * also use a map given to setSelectItemMap later.
     */
    private Map<String, Object> selectMap = new HashMap<>();

    /**
     * Mirrors collapsedHeight; the toggle itself reads collapsedHeight.
     */
    private int minVisibleHeight;
    /**
     * Once the posted task runs this holds four line heights; before that it is 0.
     */
    int collapsedHeight = 0;

    public ShaixuanListAdapter(Context context, List<ShaixuanListBean.DataBean.DataBeanX> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Stores the caller's map itself, so writes by tag callbacks are visible to the caller through
     * either reference.
     */
    public void setSelectItemMap(Map<String, Object> selectMap) {
        this.selectMap = selectMap;
    }

    @NonNull
    @Override
    public AccountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shaixuan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShaixuanListBean.DataBean.DataBeanX item = getItem(position);
        holder.tv_cate_name.setText(item.getName());

        setShaixuanItem(holder, item);

        final AtomicInteger maxHeight = new AtomicInteger();
        // Reads sizes after layout. A tap before this task runs sees maxHeight at 0 and
        // collapsedHeight at 0 or at another row's value.
        holder.fl_shaixuan_list.post(() -> {
            // getMeasuredHeight gives the flow's full laid-out height with every tag, used as the
            // height to reopen to.
            maxHeight.set(holder.fl_shaixuan_list.getMeasuredHeight());
            //假如我们只需要4行，那么高度，需要算出1~4行子view的高度
            collapsedHeight = holder.fl_shaixuan_list.getLineHeight()*4;
            minVisibleHeight = collapsedHeight;

        });

        // One flag for each row, recreated on every bind. It starts true, so the first tap
        // collapses.
        final boolean[] isOpen = {true};
        holder.tv_toggle.setOnClickListener(view -> {
            if (isOpen[0]) {
                // Collapses to collapsedHeight, i.e. four lines. A 90 px line gives 360 after the
                // post.
                holder.fl_shaixuan_list.setClose(maxHeight.get(), collapsedHeight);
            } else {
                holder.fl_shaixuan_list.setOpen(collapsedHeight, maxHeight.get());
            }

            isOpen[0] = !isOpen[0];
        });

    }

    /**
     * The same map object that the callbacks write into, not a copy.
     */
    public Map<String, Object> getSelectItem() {
        return selectMap;
    }

    private void setShaixuanItem(@NonNull AccountListViewHolder holder, ShaixuanListBean.DataBean.DataBeanX item) {
        TagAdapter<ShaixuanListBean.DataBean.DataBeanX.ChildBean> adapter = new TagAdapter<ShaixuanListBean.DataBean.DataBeanX.ChildBean>(item.getChild()) {
            @Override
            public View getView(FlowLayout parent, int position, ShaixuanListBean.DataBean.DataBeanX.ChildBean childBean) {
                TextView textView = new TextView(context);
                textView.setText(childBean.getName());
                textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                textView.setPadding(DeviceUtils.convertDipToPixels(context, 12), DeviceUtils.convertDipToPixels(context, 6),
                        DeviceUtils.convertDipToPixels(context, 12), DeviceUtils.convertDipToPixels(context, 6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shaixuan_item_selector));


                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.color_FF553E));
                // The key is the option's name. getItem here is the TagAdapter's lookup into the
                // child list, not this adapter's getItem.
                selectMap.put(item.getName(), getItem(position).getFactorContent());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.black));
                // Unselecting writes an empty string, so the name stays in the map.
                selectMap.put(item.getName(), "");
            }

            //匹配选项集合，设置默认展示
            @Override
            public boolean setSelected(int pos, ShaixuanListBean.DataBean.DataBeanX.ChildBean t) {
                // A match both returns true and calls setSelectedView, so the tag starts selected.
                for (Map.Entry<String, Object> entry : selectMap.entrySet()) {
                    if (item.getName().equals(entry.getKey()) && t.getFactorContent().equals(entry.getValue())) {
                        holder.fl_shaixuan_list.setSelectedView(pos);
                        return true;
                    }
                }
                return false;
            }
        };

        holder.fl_shaixuan_list.setAdapter(adapter);
        holder.fl_shaixuan_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    private ShaixuanListBean.DataBean.DataBeanX getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views, looked up once from item_shaixuan_list.
     */
    static class AccountListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_cate_name;
        private final TextView tv_toggle;
        private final LinearLayout ll_toggle;
        private final TagFlowLayout fl_shaixuan_list;

        public AccountListViewHolder(View view) {
            super(view);
            tv_cate_name = view.findViewById(R.id.tv_cate_name);
            tv_toggle = view.findViewById(R.id.tv_toggle);
            ll_toggle = view.findViewById(R.id.ll_toggle);
            fl_shaixuan_list = view.findViewById(R.id.fl_shaixuan_list);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(String id);
    }

}
