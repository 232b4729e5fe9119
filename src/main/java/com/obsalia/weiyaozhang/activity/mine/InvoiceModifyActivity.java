/*
 * Edits or creates one invoice header from six text fields and sends it to the server. start
 * passes an existing InvoiceBean.DataBean as the "invoiceBean" extra, and initView reads it back
 * so setItemView can prefill the fields. The confirm button runs onBtnClick, which trims and
 * checks each field in order. It then calls addInvoice when no bean arrived, or modifyInvoice when
 * one did. Both requests fill the inherited map from the values onBtnClick just stored, and close
 * the screen only on success.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.InvoiceBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;

import org.xutils.http.HttpMethod;

public class InvoiceModifyActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.qbt_adda)
    QMUIRoundButton qbtAdda;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_company_no)
    EditText et_company_no;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.et_company_phone)
    EditText et_company_phone;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;

    /**
     * Null means create mode; non-null means edit mode and supplies the id used in the edit URL.
     */
    private InvoiceBean.DataBean invoiceBean;

    /**
     * Trimmed copies of the inputs, written by onBtnClick and read by addInvoice and
     * modifyInvoice; they only all hold fresh values once every check has passed.
     */
    private String company_name;
    private String company_no;
    private String company_address;
    private String company_phone;
    private String bank_name;
    private String bank_no;

    /**
     * Pass null to open an empty form that creates a new header; the bean travels as a
     * Serializable extra, since initView reads it with getSerializableExtra.
     */
    public static void start(Activity activity, InvoiceBean.DataBean invoiceBean) {
        Intent intent = new Intent(activity, InvoiceModifyActivity.class);
        intent.putExtra("invoiceBean", invoiceBean);
        activity.startActivity(intent);
    }

    private void setItemView() {
        // In create mode there is no bean, so the fields keep whatever the layout gives them.
        if (invoiceBean == null) return;

        et_company_name.setText(invoiceBean.getInvoice_title());
        et_company_no.setText(invoiceBean.getInvoice_no());
        et_company_address.setText(invoiceBean.getInvoice_address());
        et_company_phone.setText(invoiceBean.getInvoice_phone());
        et_bank_name.setText(invoiceBean.getInvoice_bank());
        et_bank_no.setText(invoiceBean.getInvoice_bank_no());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invoice_modify;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_layout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        // Must run before setItemView, which reads this field; a missing extra leaves it null and
        // puts the screen in create mode.
        invoiceBean = (InvoiceBean.DataBean) getIntent().getSerializableExtra("invoiceBean");
        setItemView();
    }

    /**
     * Stops at the first empty field and shows a prompt naming it, so later fields are not read;
     * for example "  abc  " is stored as "abc", while a field of only spaces trims to "" and
     * counts as empty.
     */
    private void onBtnClick() {
        company_name = et_company_name.getText().toString().trim();
        if (TextUtils.isEmpty(company_name)) {
            ToastUtils.show("请输入公司名称");
            return;
        }

        company_no = et_company_no.getText().toString().trim();
        if (TextUtils.isEmpty(company_no)) {
            ToastUtils.show("请输入公司税号");
            return;
        }

        company_address = et_company_address.getText().toString().trim();
        if (TextUtils.isEmpty(company_address)) {
            ToastUtils.show("请输入公司地址");
            return;
        }

        company_phone = et_company_phone.getText().toString().trim();
        if (TextUtils.isEmpty(company_phone)) {
            ToastUtils.show("请输入公司电话");
            return;
        }

        bank_name = et_bank_name.getText().toString().trim();
        if (TextUtils.isEmpty(bank_name)) {
            ToastUtils.show("请输入银行名称");
            return;
        }

        bank_no = et_bank_no.getText().toString().trim();
        if (TextUtils.isEmpty(bank_no)) {
            ToastUtils.show("请输入开户账号");
            return;
        }

        // The mode depends only on whether a bean arrived, not on whether any text was changed.
        if (invoiceBean == null) {
            addInvoice();
        } else {
            modifyInvoice();
        }
    }

    private void addInvoice() {
        // The map is shared with other requests of the activity, so it is emptied first to keep
        // earlier keys out of this request body.
        map.clear();
        map.put("invoice_title", company_name);
        map.put("invoice_no", company_no);
        map.put("invoice_bank", bank_name);
        map.put("invoice_bank_no", bank_no);
        map.put("invoice_phone", company_phone);
        map.put("invoice_address", company_address);

        ZHttp.getInstance().request(HttpMethod.POST, "/invoice", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("添加抬头成功");
                // The screen closes only after the server reports success; on error it stays open
                // with the typed values so the user can try again.
                finish();
            }

            @Override
            public void onError(String result) {
                ToastUtils.show("添加抬头失败");
            }
        });
    }

    private void modifyInvoice() {
        map.clear();
        map.put("invoice_title", company_name);
        map.put("invoice_no", company_no);
        map.put("invoice_bank", bank_name);
        map.put("invoice_bank_no", bank_no);
        map.put("invoice_phone", company_phone);
        map.put("invoice_address", company_address);

        // The id goes into the path, so id 42 gives "/invoice/42/edit"; the body keys are the same
        // as in addInvoice.
        ZHttp.getInstance().request(HttpMethod.PUT, "/invoice/" + invoiceBean.getId() + "/edit", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show("修改抬头成功");
                finish();
            }

            @Override
            public void onError(String result) {
                ToastUtils.show("修改抬头失败");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.qbt_adda})
    public void onViewClicked(View view) {
        // Back closes the screen without saving; the confirm button validates the fields and
        // submits them.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qbt_adda:
                onBtnClick();
                break;
        }
    }

}
