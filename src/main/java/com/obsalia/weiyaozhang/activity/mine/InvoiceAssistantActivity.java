/*
 * Lists the user's invoice headers and lets them edit, delete or add one; when launched with type
 * 1 it also lets them pick an invoice and return it to the caller. The list is fetched again in
 * onResume, so changes made in InvoiceModifyActivity show up on return. Deleting goes through a
 * confirmation dialog, then a DELETE request, then a reload. The add button is visible only when
 * the server returns no invoices.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.InvoiceBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

public class InvoiceAssistantActivity extends BaseActivity {

    @BindView(R.id.iv_sm)
    ImageView iv_sm;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.qbt_adda)
    QMUIRoundButton qbtAdda;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Rebuilt data is pushed into this single adapter on every reload instead of creating a new
     * one.
     */
    private BaseQuickAdapter<InvoiceBean.DataBean, BaseViewHolder> adapter;
    private InvoiceBean invoiceBean;
    public int type = 0;//0单纯查看列表 1选择发票并返回

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top padding equals the status bar height, which keeps the layout's content clear of
        // the status bar.
        ll_layout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        // The one-argument start sets no "type" extra, so it falls back to 0 (view only).
        type = getIntent().getIntExtra("type", 0);
        setAdapter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InvoiceAssistantActivity.class);
        activity.startActivity(intent);
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<InvoiceBean.DataBean, BaseViewHolder>(R.layout.item_invoice_list) {
            @Override
            protected void convert(BaseViewHolder holder, InvoiceBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getInvoice_title());
                holder.setText(R.id.tv_phone, "税号  " + item.getInvoice_no());
                holder.getView(R.id.tv_edit).setOnClickListener(v -> {
                    // Edit passes the tapped item to InvoiceModifyActivity, while the add button
                    // opens the same screen with no item.
                    InvoiceModifyActivity.start(InvoiceAssistantActivity.this, item);
                });
                holder.getView(R.id.tv_del).setOnClickListener(v -> {
                    showDel(item.getId());
                });
                holder.getView(R.id.ll_layout).setOnClickListener(v -> {
                    // In view-only mode a row tap does nothing; in pick mode the item goes back
                    // under the "invoice" key with RESULT_OK and this screen closes.
                    if (type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("invoice", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from the edit or add screen.
        getInvoiceList();
    }

    /**
     * 删除发票
     */
    private void del(int invoiceId) {
        ZHttp.getInstance().request(HttpMethod.DELETE, "/invoice/" + invoiceId, null, new ZCallback() {
            @Override
            public void onSuccess(String t) {
                T("删除成功");
                // The list is fetched again after a successful delete, which also shows the add
                // button if the last invoice was removed.
                getInvoiceList();
            }

            @Override
            public void onError(String t) {
            }
        });
    }

    private void showDel(int invoiceId) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定要删除吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    del(invoiceId);
                })
                .create(R.style.QMUI_Dialog).show();
    }


    private void getInvoiceList() {
        ZHttp.getInstance().request(HttpMethod.GET, "/invoice/list", null, new ZCallback() {
            @Override
            public void onSuccess(String t) {
                invoiceBean = ZHttp.getInstance().getRetDetail(InvoiceBean.class, t);
                adapter.setList(invoiceBean.getData());
                // A null list and an empty list both count as "no invoices" and show the add
                // button.
                if (invoiceBean.getData() == null || invoiceBean.getData().size() == 0) {
                    qbtAdda.setVisibility(View.VISIBLE);
                } else {
                    qbtAdda.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String t) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_assistant;
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, InvoiceAssistantActivity.class);
        intent.putExtra("type", type);
        // Opens for a result with request code 101, which the caller must match when it reads the
        // returned "invoice" extra.
        activity.startActivityForResult(intent, 101);
    }

    @OnClick({R.id.iv_sm, R.id.qbt_adda})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sm:
                finish();
                break;
            case R.id.qbt_adda:
                starts(InvoiceModifyActivity.class);
                break;
        }
    }
}
