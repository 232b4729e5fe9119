/*
 * Shows the delivery progress for one waybill number. start() puts the number in the intent, and
 * initView reads it back, builds the list adapter and then requests the tracking record from the
 * server. The success callback stores the parsed record in the data field and fills the waybill
 * text. It hands the entry list to the adapter, sets the status button from the first entry and
 * sets the origin city from the last. The receiving address comes from the static address field,
 * which a caller has to assign before the activity is created if the destination texts are to
 * show; tapping tv_cp copies the number to the clipboard.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class LogisticsProgressActivity extends BaseActivity {

    @BindView(R.id.tv_ydh)
    TextView tvYdh;
    @BindView(R.id.tv_cp)
    TextView tvCp;
    @BindView(R.id.qrbtp)
    QMUIRoundButton qrbtp;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    /**
     * Created in setAdapter before getData runs, so the response callback always has an adapter to
     * hand its list to.
     */
    public BaseQuickAdapter<Data.DataBeanX.ContentBean.DataBean, BaseViewHolder> adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Static so a caller can set it before starting this activity. initView reads it once, and
     * while it is null the address and destination texts keep their layout values. Because it is
     * static, a value stays for later launches until something replaces it.
     */
    public static OrderDetailsActivity.Data.DataBean.ReceiverInfoBean address = null;
    /**
     * Null until the request succeeds. convert reads its entry list to find the last row, which
     * works because the adapter's items come only from that same list.
     */
    Data.DataBeanX data = null;

    /**
     * Passes the waybill number under the key enNumber, the same key initView reads back.
     */
    public static void start(Activity activity, String enNumber) {
        Intent intent = new Intent(activity, LogisticsProgressActivity.class);
        intent.putExtra("enNumber", enNumber);
        activity.startActivity(intent);
    }

    /**
     * Each row shows an entry's text and its time split over two lines; only row 0 shows the
     * image, and the last row hides view2.
     */
    private void setAdapter() {
        adapter = new BaseQuickAdapter<Data.DataBeanX.ContentBean.DataBean, BaseViewHolder>(R.layout.item_logistcs) {

            @Override
            protected void convert(BaseViewHolder holder, Data.DataBeanX.ContentBean.DataBean entry) {
                // Visibility is set in both branches because holders are reused; setting only
                // VISIBLE would leave the image showing on recycled rows further down.
                if (holder.getLayoutPosition() == 0)
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                else
                    holder.getView(R.id.image).setVisibility(View.GONE);

                holder.setText(R.id.tv_msg, entry.getContext());
                // Characters 0 to 10 go on the first line and the rest on the second, so a
                // 19-character time becomes an 11-character line and an 8-character line. The time
                // must have at least 11 characters.
                holder.setText(R.id.tv_time, entry.getTime().substring(0,11)+"\n"+entry.getTime().substring(11,entry.getTime().length()));
                // Compared against the size of data's list, which is the list given to the
                // adapter; with 5 entries, view2 is hidden only at position 4.
                holder.getView(R.id.view2).setVisibility(holder.getLayoutPosition() == data.getContent().getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * Read from the intent in initView; it is used both as the request parameter and as the text
     * copied by tv_cp.
     */
    public String enNumber = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("物流进度");
        enNumber = getIntent().getStringExtra("enNumber");

        setAdapter();
        getData();

        if (address != null){
            tvMsg.setText("【收货地址】" + address.getProvince_name() + address.getCity_name() + address.getArea_name() + address.getAddress());
            tvEnd.setText(address.getProvince_name() + address.getCity_name());
        }
    }

    private void getData() {
        // Cleared first so that only enNumber is sent, whatever the map held before.
        map.clear();
        map.put("enNumber", enNumber);
        ZHttp.getInstance().request(HttpMethod.GET, "/kaidi/find", map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                // Keeps the inner record in the field that convert also reads.
                data = ZHttp.getInstance().getRetDetail(Data.class, s).getData();
                tvYdh.setText("运单号: " + data.getEn_number());
                // With an empty list, the adapter, the status button and the origin text are all
                // left unchanged.
                if (data.getContent().getData().size() != 0) {
                    // The status is taken from entry 0, the same entry whose row shows the image:
                    // any text containing 签收 gives 已签收, otherwise 配送中.
                    adapter.setList(data.getContent().getData());
                    //已签收
                    if (data.getContent().getData().get(0).getContext().indexOf("签收") != -1)
                        qrbtp.setText("已签收");
                    else qrbtp.setText("配送中");

                    // The origin is cut from the last entry's text.
                    String origin = data.getContent().getData().get(data.getContent().getData().size() - 1).getContext();
                    // Keeps everything from index 1 through the first 市, skipping the first
                    // character. For 【杭州市】已揽收, indexOf returns 3 and substring(1, 4) yields 杭州市.
                    tvStart.setText(origin.substring(1, origin.indexOf("市")+1));
                }
            }

            // Failures are ignored, so the screen keeps its layout values.
            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        // Layout that BaseActivity uses as the content view.
        return R.layout.activity_logistics_progress;
    }

    /**
     * Copies the number taken from the intent, not en_number from the response, so it works before
     * the request returns; T then shows the confirmation.
     */
    @OnClick(R.id.tv_cp)
    public void onViewClicked() {

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData mClipData = ClipData.newPlainText("Label", enNumber);

        cm.setPrimaryClip(mClipData);
        T("已复制到剪贴板");
    }

    /**
     * Holder for the response parsed in getData. This class reads only data.en_number,
     * data.content.data and each entry's time and context.
     */
    public static class Data {

        private int err;
        private String msg;
        private DataBeanX data;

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

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * The record returned as data; its content field carries the entry list.
         */
        public static class DataBeanX {

            private int id;
            private int order_id;
            private String en_number;
            private String com;
            private ContentBean content;
            private int last_query_time;
            private String created_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getEn_number() {
                return en_number;
            }

            public void setEn_number(String en_number) {
                this.en_number = en_number;
            }

            public String getCom() {
                return com;
            }

            public void setCom(String com) {
                this.com = com;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public int getLast_query_time() {
                return last_query_time;
            }

            public void setLast_query_time(int last_query_time) {
                this.last_query_time = last_query_time;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Wraps the entry list; the other fields are kept but not read in this class.
             */
            public static class ContentBean {

                private String message;
                private String status;
                private String state;
                private String nu;
                private String ischeck;
                private String com;
                private String condition;
                private List<DataBean> data;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getNu() {
                    return nu;
                }

                public void setNu(String nu) {
                    this.nu = nu;
                }

                public String getIscheck() {
                    return ischeck;
                }

                public void setIscheck(String ischeck) {
                    this.ischeck = ischeck;
                }

                public String getCondition() {
                    return condition;
                }

                public void setCondition(String condition) {
                    this.condition = condition;
                }

                public String getCom() {
                    return com;
                }

                public void setCom(String com) {
                    this.com = com;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * One tracking entry: convert needs time to have at least 11 characters, and
                 * getData checks context for 签收 and cuts it at 市.
                 */
                public static class DataBean {

                    private String time;
                    private String ftime;
                    private String context;

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public String getFtime() {
                        return ftime;
                    }

                    public void setFtime(String ftime) {
                        this.ftime = ftime;
                    }

                    public String getContext() {
                        return context;
                    }

                    public void setContext(String context) {
                        this.context = context;
                    }
                }
            }
        }
    }
}
