/*
 * Shows the goods in one shop's cart section. Each row has an image, name, spec, price, quantity,
 * a stack of product detail rows and a select checkbox, plus a swipe-revealed delete action. The
 * adapter keeps its own list, mData, which setData, add, prepend and append fill and remove
 * shrinks. Quantity edits, taps and selection changes never change mData; they are only passed to
 * the OnInnerAdapterListener, and with no listener set those controls report nothing. The click
 * handlers look the row up through getAdapterPosition when they run, so they act on the item
 * currently at that row rather than the one first bound.
 */
package com.obsalia.weiyaozhang.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.dialog.InputNumDialog;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GwcInnerAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
    /**
     * Callbacks through which the owner applies cart changes. Every position they receive is a
     * position in this inner list.
     */
    public interface OnInnerAdapterListener {
        void onRemoveClick(ShopCartBean.DataBean.ListBean item, int position);

        void onAddClick(ShopCartBean.DataBean.ListBean item, int position, int num);

        void onItemClick(ShopCartBean.DataBean.ListBean item);

        void onEditTextClick(ShopCartBean.DataBean.ListBean item, int position, String num);

        void onSelectClick(int position, boolean isChecked);
    }

    List<ShopCartBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * One delete action is shared by every holder. It is built once in the constructor with 14sp
     * white text, 14dp side padding and a red background.
     */
    final QMUISwipeAction mDeleteAction;
    OnInnerAdapterListener listener;
    private Context context;
    private CheckBox shopCheckBox = null;
    private int index = 0;

    /**
     * The context must be an Activity, because onBindViewHolder casts it to load images.
     */
    public GwcInnerAdapter(Context context, CheckBox shopCheckBox, int index) {
        QMUISwipeAction.ActionBuilder builder = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));
        mDeleteAction = builder.text("删除").backgroundColor(Color.RED).build();
        this.context = context;
        this.index = index;
        this.shopCheckBox = shopCheckBox;
    }

    /**
     * Copies the given items rather than keeping the caller's list. A null list leaves the adapter
     * empty.
     */
    public void setData(List<ShopCartBean.DataBean.ListBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        try {
            // A position equal to the size removes the last element. The removal notice names the
            // element removed.
            int removed = mData.size() == position ? position - 1 : position;
            mData.remove(removed);
            notifyItemRemoved(removed);
        } catch (Exception e) {

        }
    }

    /**
     * The position must lie between 0 and the current size, or List.add throws. Only the inserted
     * row is animated.
     */
    public void add(int position, ShopCartBean.DataBean.ListBean item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Both prepend and append redraw every row instead of notifying only the inserted range.
     */
    public void prepend(List<ShopCartBean.DataBean.ListBean> items) {
        mData.addAll(0, items);
        notifyDataSetChanged();
    }

    public void append(List<ShopCartBean.DataBean.ListBean> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gwc_item, parent, false);
        QMUISwipeViewHolder holder = new QMUISwipeViewHolder(view);
        holder.addSwipeAction(mDeleteAction);
        return holder;
    }


    @Override
    public void onBindViewHolder(QMUISwipeViewHolder holder, final int position) {

        Utils.Image.setImage((Activity) context, mData.get(position).getGoods().getCover_url(), holder.itemView.findViewById(R.id.qiv_image));//image
        holder.itemView.findViewById(R.id.qiv_image).setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(getItem(holder.getAdapterPosition()));
            }
        });
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(mData.get(position).getSku().getGoods().getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_gg)).setText("规格：" + mData.get(position).getSku().getSpec());
        ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥" + mData.get(position).getSku().getPrice());
        // getNum returns the quantity as a string. The buttons below parse it with
        // Integer.parseInt, so it must hold a whole number.
        TextView tvAmount = holder.itemView.findViewById(R.id.etAmount);

        tvAmount.setText(mData.get(position).getNum());

        int starting_sale = mData.get(position).getSku().getStarting_sale();
        final LinearLayout ll_info = holder.itemView.findViewById(R.id.ll_info);

        // A recycled holder still carries the detail rows of its earlier item, so they are cleared
        // before the new rows are added.
        ll_info.removeAllViews();
        // The two lists pair by index: label i belongs to value i, giving five pairs.
        final List<String> gwcLeftList = new ArrayList<>();
        final List<String> gwcRightList = new ArrayList<>();
        gwcLeftList.add("批准文号： ");
        gwcLeftList.add("生产批号： ");
        gwcLeftList.add("生产厂家： ");
        gwcLeftList.add("生产日期： ");
        gwcLeftList.add("有效日期： ");
        gwcRightList.add(mData.get(position).getGoods().getApproval_no());
        gwcRightList.add(mData.get(position).getSku().getScph());
        gwcRightList.add(mData.get(position).getGoods().getManufacturer());
        gwcRightList.add(mData.get(position).getSku().getScrq());
        gwcRightList.add(mData.get(position).getSku().getYxq());
        for (int i = 0; i < gwcLeftList.size(); i++) {
            String left = gwcLeftList.get(i);
            String right = gwcRightList.get(i);
            // Empty or null values get no row. For example, an item with no production date shows
            // four detail rows.
            if (!TextUtils.isEmpty(right)) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_product_detauils_list1, null, false);
                TextView tv_item_left = inflate.findViewById(R.id.tv_item_left);
                TextView tv_item_right = inflate.findViewById(R.id.tv_item_right);
                tv_item_left.setText(left);
                tv_item_right.setText(right);
                ll_info.addView(inflate);
            }
        }

        // The dialog opens with the item's current quantity as its starting text.
        tvAmount.setOnClickListener(v -> new InputNumDialog(context, new InputNumDialog.ClickCallBack() {
            @Override
            public void onConfirm(String number) {
                if (listener != null) {
                    // An empty field changes nothing. An amount above stock is refused with a
                    // toast, and neither the text nor the listener is updated.
                    if (TextUtils.isEmpty(number)) {
                        return;
                    }
                    // The entered text must parse as an int. With a stock of 10, entering 12 is
                    // refused, while 10 is shown and passed on as the string "10".
                    if (Integer.parseInt(number) > mData.get(holder.getAdapterPosition()).getSku().getStock_num()) {
                        ToastUtils.show("购买数量不能大于库存");
                        return;
                    }

                    tvAmount.setText(number);
                    listener.onEditTextClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition(), number);
                }
            }

            @Override
            public void onCancel() {

            }
        },mData.get(holder.getAdapterPosition()).getNum()).show());
        // Decrease keeps the quantity at or above the minimum order amount when one is set, and
        // above 1 otherwise. With starting_sale 5 and a quantity of 5, a toast shows and the text
        // resets to 5. With starting_sale 0 and a quantity of 1 nothing happens. With a quantity
        // of 3 and no minimum, the listener is called.
        holder.itemView.findViewById(R.id.btnDecrease).setOnClickListener(v -> {

            if (listener != null) {
                int num = Integer.parseInt(mData.get(holder.getAdapterPosition()).getNum());
                if (starting_sale > 0 && num <= starting_sale) {
                    ToastUtils.show("购买数量不能小于起购数量");
                    tvAmount.setText(String.format("%s", starting_sale));
                    return;
                }
                if (num == 1) {
                    return;
                }
                // The text shows the current count, not one less. The listener receives only the
                // item and its position, with no new count.
                tvAmount.setText(String.format("%s", num));
                listener.onRemoveClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
        // Increase computes the new count here and passes it on. For example, a quantity of "3"
        // becomes 4 in both the text and the callback.
        holder.itemView.findViewById(R.id.btnIncrease).setOnClickListener(v -> {

            if (listener != null) {
                int num = Integer.parseInt(mData.get(holder.getAdapterPosition()).getNum()) + 1;
                tvAmount.setText(String.format("%s", num));
                listener.onAddClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition(), num);
            }
        });


        CheckBox cb_sp = holder.itemView.findViewById(R.id.cb_sp);
        // The check state comes from the item. Changes are reported by position only; the listener
        // of an earlier binding is dropped first, so setting the state here reports nothing.
        cb_sp.setOnCheckedChangeListener(null);
        cb_sp.setChecked(mData.get(position).getCheck());
        cb_sp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onSelectClick(holder.getAdapterPosition(), isChecked);

            }
        });


    }


    /**
     * Reads mData directly, so the position must be in range.
     */
    final ShopCartBean.DataBean.ListBean getItem(int position) {
        return mData.get(position);
    }

    /**
     * Until a listener is set, the amount field, both buttons, the image tap and the checkbox
     * report nothing to the owner.
     */
    public void setOnInnerAdapterListener(OnInnerAdapterListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


}
