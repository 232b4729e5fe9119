/*
 * Lists category entries from CompanyDetailsActivity.Classify in a RecyclerView and highlights one
 * selected row. onBindViewHolder compares each position with selectIndex to give the row a white
 * background or none, fills in the name, and sends row taps to OnCateClickListener with the
 * position and entry. The caller moves the highlight through setSelectIndex, which rebinds every
 * row.
 */
package com.obsalia.weiyaozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;

import java.util.List;

public class CateListAdapter extends RecyclerView.Adapter<CateListAdapter.AppCateViewHolder> {

    private final Context context;
    private final List<CompanyDetailsActivity.Classify.DataBean> cateList;

    public CateListAdapter(Context context, List<CompanyDetailsActivity.Classify.DataBean> cateList) {
        this.context = context;
        this.cateList = cateList;
    }

    @NonNull
    @Override
    public AppCateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppCateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppCateViewHolder holder, int position) {

        CompanyDetailsActivity.Classify.DataBean item = getItem(position);

        // Both branches set the background because a recycled holder may still carry the white
        // fill from an earlier selected row.
        if (selectIndex == position) {
            holder.ll_content.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.ll_content.setBackground(null);
        }

        holder.tv_cate_name.setText(item.getName());

        // The adapter only reports the tap and never changes selectIndex itself, so the listener
        // has to call setSelectIndex for the highlight to follow the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCateClick(position, item);
            }
        });
    }

    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex is called. A value outside
     * 0 to size-1 highlights no row.
     */
    private int selectIndex;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh rebinds all rows, so the previously highlighted row loses its white fill
        // and the new one gains it.
        this.notifyDataSetChanged();
    }

    public CompanyDetailsActivity.Classify.DataBean getItem(int position) {
        return cateList.get(position);
    }

    @Override
    public int getItemCount() {
        return cateList.size();
    }

    public interface OnCateClickListener {
        void onCateClick(int position, CompanyDetailsActivity.Classify.DataBean item);
    }

    private OnCateClickListener listener;

    public void setOnCateClickListener(OnCateClickListener listener) {
        this.listener = listener;
    }

    static class AppCateViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_cate_name;
        private final LinearLayout ll_content;

        public AppCateViewHolder(@NonNull View view) {
            super(view);
            ll_content = view.findViewById(R.id.ll_content);
            tv_cate_name = view.findViewById(R.id.tv_cate_name);

        }
    }
}
