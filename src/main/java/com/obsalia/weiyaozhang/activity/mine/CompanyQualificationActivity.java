/*
 * Shows one company's qualification images and contact phone numbers in two vertical lists, both
 * filled from a single network response. The start method puts the company id into the launching
 * intent, and initView reads it back with -1 as the default when the extra is missing. initView
 * builds both adapters before it sends the request, because the success callback writes into both
 * of them. Tapping an image opens a one-image preview, and tapping a call icon opens the dialer
 * with that entry's number.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.QualificationListBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;

import org.xutils.http.HttpMethod;

public class CompanyQualificationActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rv_phone)
    RecyclerView rv_phone;
    public int company_id;
    private QualificationListBean.DataBean qualificationListBean;
    BaseQuickAdapter<QualificationListBean.DataBean.QualificationBean, BaseViewHolder> qualificationAdapter;
    BaseQuickAdapter<QualificationListBean.DataBean.PhoneBean, BaseViewHolder> phoneAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("商家资质", R.color.top_lan);
        // The key "company_id" must match the extra written by start; an activity launched without
        // it asks the server for company -1.
        company_id = getIntent().getIntExtra("company_id", -1);
        initQualificationAdapter();
        initPhoneAdapter();
        // This must run after both adapters exist, since onSuccess calls setList on each of them.
        getQualificationList();
    }

    public void initQualificationAdapter() {
        qualificationAdapter = new BaseQuickAdapter<QualificationListBean.DataBean.QualificationBean, BaseViewHolder>(R.layout.item_company_qualification) {
            @Override
            protected void convert(BaseViewHolder holder, QualificationListBean.DataBean.QualificationBean item) {
                holder.setText(R.id.tvTitle, item.getName());
                // Each row loads its image from the item's URL, and the click handler below
                // previews that same URL as a list of one starting at index 0.
                Utils.Image.setImage(CompanyQualificationActivity.this, item.getUrl(), holder.getView(R.id.image));
                holder.getView(R.id.image).setOnClickListener(v -> {
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(item.getUrl());
                    Utils.Image.preview(CompanyQualificationActivity.this, imageList, 0);
                });
            }
        };
        // setLMV comes from the project's own Utils class, and it attaches the adapter to the
        // qualification RecyclerView.
        Utils.RV.setLMV(recyclerView, this, qualificationAdapter);
    }

    public void initPhoneAdapter() {
        phoneAdapter = new BaseQuickAdapter<QualificationListBean.DataBean.PhoneBean, BaseViewHolder>(R.layout.item_company_phone) {
            @Override
            protected void convert(BaseViewHolder holder, QualificationListBean.DataBean.PhoneBean item) {
                holder.setText(R.id.tvTitle, item.getName());
                holder.setText(R.id.tv_phone, item.getPhone());
                holder.getView(R.id.iv_call).setOnClickListener(v -> {
                    callPhone(item.getPhone());
                });
            }
        };
        Utils.RV.setLMV(rv_phone, this, phoneAdapter);
    }

    /**
     * 获取资质列表
     */
    private void getQualificationList() {
        // map is the shared parameter map held by the base class, so it is cleared first to keep
        // keys from an earlier request out of this one.
        map.clear();
        map.put("company_id", company_id);
        ZHttp.getInstance().request(HttpMethod.GET, "/company/getQualification", map, new ZCallback() {
            @Override
            public void onSuccess(String t) {
                // Both lists come from the same data object: getQualification feeds the image list
                // and getPhone feeds the phone list.
                qualificationListBean = ZHttp.getInstance().getRetDetail(QualificationListBean.class, t).getData();
                qualificationAdapter.setList(qualificationListBean.getQualification());
                phoneAdapter.setList(qualificationListBean.getPhone());
            }

            @Override
            public void onError(String t) {

            }
        });
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so the user still has to confirm. For example, "12345" becomes the URI "tel:12345".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    public static void start(Activity activity, int company_id) {
        Intent intent = new Intent(activity, CompanyQualificationActivity.class);
        intent.putExtra("company_id", company_id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_qualification;
    }
}
