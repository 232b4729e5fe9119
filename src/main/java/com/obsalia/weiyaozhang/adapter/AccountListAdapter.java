/*
 * Shows a list of account strings in a RecyclerView, with one item_account_list row per string.
 * onBindViewHolder puts the string into the row's text view and wires a row tap that hands that
 * same string to the registered OnItemClickListener, if there is one. The listener can be set
 * before or after binding, because the click lambda reads the field only when a tap happens.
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

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountListViewHolder> {
    private final Context context;
    private final List<String> accountList;

    public AccountListAdapter(Context context, List<String> accountList) {
        this.context = context;
        this.accountList = accountList;
    }

    @NonNull
    @Override
    public AccountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AccountListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListViewHolder holder, int position) {

        holder.tv_cate_name.setText(getItem(position));

        // With no listener set, taps are ignored. The string is looked up again from the list by
        // the bound position when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemClick(getItem(position));
            }
        });
    }



    private String getItem(int position) {
        return accountList.get(position);
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    public interface OnItemClickListener {
        void itemClick(String item);
    }

    /**
     * Null until setOnItemClickListener is called. It holds a single listener, and a later call
     * replaces the earlier one.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }



    static class AccountListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cate_name;

        public AccountListViewHolder(@NonNull View view) {
            super(view);
            tv_cate_name = view.findViewById(R.id.tv_cate_name);

        }
    }
}
