/*
 * Loads the waiting groups of one pintuan page by page from /pintuan/{id}/waits and shows each
 * group's owner, missing head count and remaining time. A single Handler ticker re-binds every row
 * once a second so the times fall; it starts after a load while the screen is resumed and stops in
 * onPause and onDestroy. Tapping a row's button opens a bottom sheet whose price, stock, spec tags
 * and minimum count all come from the static PinTuanDetailsActivity.data, so that screen must have
 * loaded it first. A valid amount is handed to SpikeBillingDetailsActivity through its static
 * fields, together with the chosen group's id.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.HttpMethod;

/**
 * Shows the open groups of one pintuan and lets the user join one. The list comes from the server,
 * and the countdown is redrawn every second from the loaded rows.
 */
public class PinTuanListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows of every page loaded since the last refresh: page 1 replaces the list and
     * later pages append to it.
     */
    public BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapter;
    private QMUIBottomSheet bottomSheet;
    /**
     * Stays -1 when the extra is missing, and it is still put into the request path unchanged.
     */
    private int pintuan = -1;
    /**
     * Only the latest page's DataBean is kept here; its being non-null is also what lets onResume
     * start the ticker.
     */
    private Data.DataBean data = null;
    /**
     * 1-based page number: a pull-down resets it to 1 and a pull-up raises it before requesting.
     * onSuccess reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Stock copied from PinTuanDetailsActivity.data each time the sheet opens; the increase button
     * stops at it and the order button refuses when it is 0.
     */
    private int kucun = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        pintuan = getIntent().getIntExtra("pintuan", -1);
        initTopBar("查看拼团");
        setAdapter();
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            getData();
            refresh.finishRefresh(2000);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            page++;
            getData();
            refresh.finishLoadMore(2000);
        });
        getData();
    }

    private void getData() {
        // map is inherited and shared between requests, so it is cleared first to keep keys from
        // an earlier request out of this one.
        map.clear();
        map.put("page", page);
        // 16 rows per page; with page 3 the server is asked for rows 33 to 48.
        map.put("limit", 16);
        ZHttp.getInstance().request(HttpMethod.GET, "/pintuan/" + pintuan + "/waits", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the latest response is kept; the ticker redraws the adapter's rows.
                data = ZHttp.getInstance().getRetDetail(Data.class, result).getData();
                // page is read when the response arrives, so a pull-down that reset it to 1 makes
                // this response replace the list.
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(data.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(data.getList());
                }

                // stop the previous ticker so only one keeps running; a screen that is not shown
                // starts it again in onResume
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                // A response that lands while the screen is paused starts no ticker; onResume
                // starts one later because data is now set.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                handler = new Handler();
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onError(String ex) {
                // a failed later page is asked for again by the next pull-up
                if (page > 1) page--;
            }
        });
    }

    Handler handler = null;
    // refreshes the list every second so the remaining times count down
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (data != null) {
                adapter.notifyDataSetChanged();
            }
            // The runnable re-posts itself through the handler field, keeping a one-second cadence
            // until removeCallbacks drops the pending post.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Entry point. pintuan_id goes into the request path.
     */
    public static void start(Activity activity, int pintuan_id) {
        Intent intent = new Intent(activity, PinTuanListActivity.class);
        intent.putExtra("pintuan", pintuan_id);
        activity.startActivity(intent);
    }


    private void setAdapter() {
        adapter = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_pintuan_list) {
            @Override
            protected void convert(BaseViewHolder helper, Data.DataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getUser().getNickname());
                Utils.Image.setImage(PinTuanListActivity.this, item.getUser().getAvatar(), helper.getView(R.id.image));
                // Missing people are the target size minus those joined; num 5 and join_num 3 give
                // "还差2人成团".
                helper.setText(R.id.tv_rs, "还差" + (item.getNum() - item.getJoin_num()) + "人成团");
                // getFitTimeSpan gives end minus now with up to four units (day, hour, minute,
                // second). Then the hour and minute units become colons and the seconds unit is
                // dropped, so "1天2小时3分钟4秒" shows as "剩余1天2:3:4".
                helper.setText(R.id.tv_time, "剩余" + unitsToColons(TimeUtils.getFitTimeSpan(item.getEnd_at(), TimeUtils.getNowString(), 4)).replace("秒", ""));
                helper.getView(R.id.bt_pt).setOnClickListener(v->{
                    // The row's group_order_id is captured here, so the sheet's order joins this
                    // group rather than opening a new one.
                    showGWC(item.getGroup_order_id());
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * Replaces every "小时" and "分钟" with ":"; "2小时5分钟" becomes "2:5:". If anything throws, the
     * input is returned unchanged.
     */
    public static String unitsToColons(String text) {
        String str = text;
        Pattern pat;
        Matcher mat;
        try {
            pat = Pattern.compile("小时|分钟");
            mat = pat.matcher(text);
            str = mat.replaceAll(":");
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pintuan_list;
    }


    private void showGWC(int group_order_id) {
        // A new view and sheet are built on every tap, so values typed into an earlier sheet do
        // not carry over.
        View view = View.inflate(this, R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            bottomSheet.dismiss();
        });
        TextView tvPrice, tvKucun, tvName;
        EditText etAmount;
        QMUIRoundButton qbottom;
        tvPrice = view.findViewById(R.id.tv_price);
        tvKucun = view.findViewById(R.id.tv_kc);
        tvName = view.findViewById(R.id.tv_name);

        etAmount = view.findViewById(R.id.etAmount);
        qbottom = view.findViewById(R.id.qbottom);
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        // Price and stock are the pintuan's, as in PinTuanDetailsActivity's own sheet.
        kucun = PinTuanDetailsActivity.data.getPintuan().getStock_num();
        tvName.setText(PinTuanDetailsActivity.data.getName());
        etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getPre_count() + "");

        tvPrice.setText("¥" + PinTuanDetailsActivity.data.getPintuan().getPrice());
        tvKucun.setText("库存：" + kucun);
        Utils.Image.setImage(PinTuanListActivity.this, PinTuanDetailsActivity.data.getCover_url(), view.findViewById(R.id.image));

        // One tag per spec string; the first is preselected, and the selection is not passed on to
        // the order.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(Arrays.asList(PinTuanDetailsActivity.data.getSku().getSpec())) {

            @Override
            public View getView(FlowLayout parent, int position, String spec) {
                TextView tv = (TextView) View.inflate(PinTuanListActivity.this, R.layout.item_fl_gg, null);
                tv.setText(spec);
                return tv;
            }
        };
        tagAdapter.setSelectedList(0);
        fl_gg.setAdapter(tagAdapter);

        qbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no stock, then empty or "0", then below the
                // minimum, then above stock. Only an amount that passes all four opens billing.
                if (kucun == 0) {
                    T("库存不足");
                } else if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getPre_count() + "");
                    T("最低购买数量" + PinTuanDetailsActivity.data.getPintuan().getPre_count());
                } else if (Integer.valueOf(etAmount.getText().toString()) < PinTuanDetailsActivity.data.getPintuan().getPre_count()) {
                    etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getPre_count() + "");
                    T("最低购买数量" + PinTuanDetailsActivity.data.getPintuan().getPre_count());
                } else {
                    //库存上限
                    if (Integer.valueOf(etAmount.getText().toString()) > PinTuanDetailsActivity.data.getPintuan().getStock_num()) {
                        T("购买数量超出库存");
                        etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getStock_num() + "");
                    } else {
                        // The order is handed over through static fields, so they are all assigned
                        // before starts(...) launches the billing screen.
                        SpikeBillingDetailsActivity.address = PinTuanDetailsActivity.address;
                        SpikeBillingDetailsActivity.pintuan = PinTuanDetailsActivity.pintuan_id;
                        SpikeBillingDetailsActivity.ptdata = PinTuanDetailsActivity.data;
                        SpikeBillingDetailsActivity.num = Integer.valueOf(etAmount.getText().toString());
                        SpikeBillingDetailsActivity.type = 2;
                        SpikeBillingDetailsActivity.group_order_id = group_order_id;
                        starts(SpikeBillingDetailsActivity.class);
                    }
                }
            }
        });

        view.findViewById(R.id.btnDecrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing never goes below pre_count: with pre_count 2, "3" becomes 2 and "2"
                // stays 2, while an empty field is filled with pre_count.
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getPre_count() + "");
                } else {
                    int amount;
                    if (Integer.valueOf(etAmount.getText().toString()) <= PinTuanDetailsActivity.data.getPintuan().getPre_count()) {
                        amount = PinTuanDetailsActivity.data.getPintuan().getPre_count();
                    } else {
                        amount = Integer.valueOf(etAmount.getText().toString()) - 1;
                    }
                    etAmount.setText(amount + "");
                }
            }
        });

        view.findViewById(R.id.btnIncrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing only while the amount is below kucun makes kucun the ceiling: with
                // kucun 10, "9" becomes 10 and "10" stays 10.
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText(PinTuanDetailsActivity.data.getPintuan().getPre_count() + "");
                } else {
                    if (kucun > Integer.valueOf(etAmount.getText().toString())) {
                        etAmount.setText((Integer.valueOf(etAmount.getText().toString()) + 1) + "");
                    }
                }
            }
        });

        // The field is overwritten with each new sheet, so the back icon's listener dismisses
        // whichever sheet was opened last.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending post before dropping the handler keeps the runnable from firing
        // after the screen is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start data is still null, so the ticker is started by getData's success
        // instead; after a pause it restarts here.
        if (data != null) {
            handler = new Handler();
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ticker is stopped while the screen is not visible; nulling handler lets onResume and
        // getData tell that none is running.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Shape of the waits response as parsed by getRetDetail: an err code, a message and the page
     * payload in data.
     */
    public static class Data {

        private int err;
        private String msg;
        private DataBean data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * One page of results, echoing the page and limit that were requested together with the
         * group rows.
         */
        public static class DataBean {

            private int has_more;
            private int page;
            private int limit;
            private List<ListBean> list;

            public int getHas_more() {
                return has_more;
            }

            public void setHas_more(int has_more) {
                this.has_more = has_more;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One waiting group. num is its target size and join_num how many have joined. end_at
             * is passed to TimeUtils with its default pattern, so it must be in "yyyy-MM-dd
             * HH:mm:ss" form.
             */
            public static class ListBean {

                private int order_pintuan_id;
                private int group_order_id;
                private int sku_id;
                private int goods_id;
                private String price;
                private int num;
                private int join_num;
                private String end_at;
                private UserBean user;

                public int getOrder_pintuan_id() {
                    return order_pintuan_id;
                }

                public void setOrder_pintuan_id(int order_pintuan_id) {
                    this.order_pintuan_id = order_pintuan_id;
                }

                public int getGroup_order_id() {
                    return group_order_id;
                }

                public void setGroup_order_id(int group_order_id) {
                    this.group_order_id = group_order_id;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getJoin_num() {
                    return join_num;
                }

                public void setJoin_num(int join_num) {
                    this.join_num = join_num;
                }

                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * The group's owner as shown in the row: nickname in tv_name and avatar loaded
                 * into the row image.
                 */
                public static class UserBean {

                    private int user_id;
                    private String avatar;
                    private String nickname;

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }
                }
            }
        }
    }
}
