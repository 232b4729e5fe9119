/*
 * Lets the user rate each SKU of one order and posts all ratings in a single request. The order
 * arrives through the static data field, which the caller must set before this screen opens;
 * initView then builds a list adapter over that order's SKUs. Each row writes the user's scores,
 * preset choice and text straight back into its SKU bean, so the beans themselves hold the form
 * state. On the confirm button, submit copies every bean into an Evaluation, serializes the list
 * with Gson as comment_json and POSTs it with the order number, closing the screen on success.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.willy.ratingbar.ScaleRatingBar;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class OrderEvaluationActivity extends BaseActivity {
    /**
     * Set by the caller before this activity starts; being static, it is shared by every instance
     * and outlives the activity, and submit reads it again when the user confirms.
     */
    public static OrderDetailsActivity.Data.DataBean data;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.qrbt)
    QMUIRoundButton qrbt;
    /**
     * Built only when data is non-null; otherwise it stays null and the list gets no adapter.
     */
    public BaseQuickAdapter<OrderDetailsActivity.Data.DataBean.OrderSkusBean, BaseViewHolder> adapter;

    @Override
    protected void initView(Bundle bundle) {
        initTopBar("订单评价");
        setAdapter();
    }

    private void setAdapter() {
        // Without an order the list is never populated and the screen shows no rows.
        if(data != null){
            // The adapter is backed by the order's own SKU list, so the beans that rows edit are
            // the same objects submit later reads.
            adapter = new BaseQuickAdapter<OrderDetailsActivity.Data.DataBean.OrderSkusBean, BaseViewHolder>(R.layout.item_order_evaluation, data.getOrderSkus()) {
                @Override
                protected void convert(BaseViewHolder holder, OrderDetailsActivity.Data.DataBean.OrderSkusBean data) {
                    Utils.Image.setImage(OrderEvaluationActivity.this, data.getGoods_cover(), holder.getView(R.id.image));
                    holder.setText(R.id.tv_name, data.getGoods_name());
                    // Price, quantity and spec are joined on three lines of one text view.
                    holder.setText(R.id.tv_gg, "价格：" + data.getPrice() + "\n" + "数量：" + data.getNum() + "\n规格：" + data.getGoods_spec());
                    ScaleRatingBar srb1 = holder.getView(R.id.srb1);
                    ScaleRatingBar srb2 = holder.getView(R.id.srb2);
                    ScaleRatingBar srb3 = holder.getView(R.id.srb3);
                    // A recycled row still shows the SKU it was bound to before, so the bars,
                    // presets and text are set from this SKU's bean.
                    srb1.setRating(data.getGoods_score());
                    srb2.setRating(data.getLogistics_score());
                    srb3.setRating(data.getService_score());
                    ((RadioButton) holder.getView(R.id.rb_hao)).setChecked(data.getPoint() == 1);
                    ((RadioButton) holder.getView(R.id.rb_zon)).setChecked(data.getPoint() == 2);
                    ((RadioButton) holder.getView(R.id.rb_caa)).setChecked(data.getPoint() == 3);
                    // The rating is cast to int when stored, so a bar reading 3.5 saves 3.
                    srb1.setOnClickListener(v -> {
                        data.setGoods_score((int) srb1.getRating());
                    });
                    srb2.setOnClickListener(v -> {
                        data.setLogistics_score((int) srb2.getRating());

                    });
                    srb3.setOnClickListener(v -> {
                        data.setService_score((int) srb3.getRating());

                    });
                    // Each preset fills all three bars and all three bean scores with one fixed
                    // value and records itself in point: rb_hao gives 5 and point 1, rb_zon gives
                    // 3 and point 2, rb_caa gives 1 and point 3.
                    holder.getView(R.id.rb_hao).setOnClickListener(v -> {
                        srb1.setRating(5);
                        srb2.setRating(5);
                        srb3.setRating(5);
                        data.setPoint(1);
                        data.setGoods_score(5);
                        data.setLogistics_score(5);
                        data.setService_score(5);
                    });
                    holder.getView(R.id.rb_zon).setOnClickListener(v -> {
                        srb1.setRating(3);
                        srb2.setRating(3);
                        srb3.setRating(3);
                        data.setPoint(2);
                        data.setGoods_score(3);
                        data.setLogistics_score(3);
                        data.setService_score(3);
                    });
                    holder.getView(R.id.rb_caa).setOnClickListener(v -> {
                        srb1.setRating(1);
                        srb2.setRating(1);
                        srb3.setRating(1);
                        data.setPoint(3);
                        data.setGoods_score(1);
                        data.setLogistics_score(1);
                        data.setService_score(1);
                    });
                    // The watcher of the row's earlier binding (kept in the field's tag) is removed
                    // before the text is set, so each field writes only to the SKU it shows.
                    EditText et_pj = holder.getView(R.id.et_pj);
                    if (et_pj.getTag() != null) {
                        et_pj.removeTextChangedListener((TextWatcher) et_pj.getTag());
                    }
                    // The text is set after the old watcher is gone and before the new one is
                    // added, so filling the field does not write the text back into any bean.
                    et_pj.setText(data.getContent());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stores the whole current text after every edit, so the bean matches
                            // what the field shows.
                            data.setContent(s.toString());
                        }
                    };
                    et_pj.addTextChangedListener(watcher);
                    // The tag keeps this watcher so the next binding of this row can remove it.
                    et_pj.setTag(watcher);
                }
            };
            Utils.RV.setLMV(recycler, this, adapter);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_evaluation;
    }

    @OnClick(R.id.qrbt)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // With no order (the static data was never set or was lost) there is nothing to send.
        if (data == null) {
            return;
        }
        // One Evaluation is built per SKU in list order; an SKU the user never touched is sent
        // with whatever scores, point and content its bean already held.
        List<Evaluation> list = new ArrayList<>();
        List<OrderDetailsActivity.Data.DataBean.OrderSkusBean> orderSkus = data.getOrderSkus();
        for (int i = 0; i < orderSkus.size(); i++) {
            Evaluation evaluation = new Evaluation();
            evaluation.setOrder_sku_id(orderSkus.get(i).getOrder_sku_id());
            evaluation.setGoods_score(orderSkus.get(i).getGoods_score());
            evaluation.setLogistics_score(orderSkus.get(i).getLogistics_score());
            evaluation.setService_score(orderSkus.get(i).getService_score());
            evaluation.setPoint(orderSkus.get(i).getPoint());
            evaluation.setContent(orderSkus.get(i).getContent());
            list.add(evaluation);
        }
        // The inherited map is cleared first so no key from an earlier request goes along with
        // this one.
        map.clear();
        map.put("order_no", data.getOrder_no());
        // Gson names JSON keys after the Evaluation fields, so the list is sent as one array
        // string, e.g. [{"order_sku_id":7,"goods_score":5,...}].
        map.put("comment_json", new Gson().toJson(list));
        ZHttp.getInstance().request(HttpMethod.POST, "/user/comment", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("评价完成");
                // Only a success response closes the screen; onError does nothing, so the user's
                // input stays in place.
                finish();
            }

            @Override
            public void onError(String err) {
            }
        });
    }

    /**
     * Field names are the keys the server receives, since Gson serializes by field name.
     */
    public static class Evaluation {
        private int order_sku_id;
        private int goods_score;
        private int logistics_score;
        private int service_score;
        private int point;
        private String content;

        public int getOrder_sku_id() {
            return order_sku_id;
        }

        public void setOrder_sku_id(int order_sku_id) {
            this.order_sku_id = order_sku_id;
        }

        public int getLogistics_score() {
            return logistics_score;
        }

        public void setLogistics_score(int logistics_score) {
            this.logistics_score = logistics_score;
        }

        public int getGoods_score() {
            return goods_score;
        }

        public void setGoods_score(int goods_score) {
            this.goods_score = goods_score;
        }

        public int getService_score() {
            return service_score;
        }

        public void setService_score(int service_score) {
            this.service_score = service_score;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
