/*
 * Shows the user's profile with only the avatar changeable: the four text fields are read-only and
 * come from the DATA cache or, when nothing is cached, from GET /user/me. Picking a photo previews
 * it at once and uploads it, and the path the server returns is stored in avatar. 保存 sends that
 * path with PATCH /user/me. The avatar field ties these steps together, so saving is refused until
 * it holds a path, either from the fetched profile or from a finished upload. The account-cancel
 * item only shows a dialog and a toast.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.bean.UserInfoBean;
import com.obsalia.weiyaozhang.dialog.TwoButtonDialog;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ToastUtils;
import com.obsalia.weiyaozhang.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class MyDataActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qiv_hd)
    QMUIRadiusImageView qivHd;
    @BindView(R.id.ll_came)
    LinearLayout llCame;
    @BindView(R.id.ll_head)
    QMUIRoundFrameLayout llHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_yfname)
    EditText etYfname;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_ssq)
    TextView tvSsq;
    @BindView(R.id.tv_zhuxiao)
    TextView tv_zhuxiao;
    @BindView(R.id.ll_ssq)
    LinearLayout llSsq;

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTopBar("修改资料", "保存", view -> {
            // On the cached path avatar is never filled from the cache, so saving is refused until
            // a new photo has been uploaded.
            if (TextUtils.isEmpty(avatar)) {
                T("您还没有更新头像");
            } else {
                save();
            }
        });
        // All four text fields are display-only; the avatar path is the only value save sends.
        etName.setEnabled(false);
        etPhone.setEnabled(false);
        etCode.setEnabled(false);
        etYfname.setEnabled(false);

        if (DATA.getData() != null){
            UserInfoBean.DataBean data = DATA.getData();
            etName.setText(data.getNickname());
            etPhone.setText(data.getPhone());
            etCode.setText(data.getSales_code());
            etYfname.setText(data.getMerchant_name());
            llCame.setVisibility(View.GONE);
            Utils.Image.setImage(this,data.getAvatar(),qivHd);
        }else {
            getData();
        }


    }


    private void getData() {
        ZHttp.getInstance().request(HttpMethod.GET, "/user/me", null, new ZCallback() {
            @Override
            public void onSuccess(String json) {
                UserInfoBean bean = ZHttp.getInstance().getRetDetail(UserInfoBean.class, json);
                UserInfoBean.DataBean data = bean.getData();
                // Hands the raw JSON to DATA.setData; initView checks DATA.getData to decide
                // whether this request is needed.
                DATA.setData(json);


                etName.setText(data.getNickname());
                etPhone.setText(data.getPhone());
                etCode.setText(data.getSales_code());
                etYfname.setText(data.getMerchant_name());
                // Unlike the cached path, this seeds avatar with the server's current value, so 保存
                // is accepted without picking a new photo.
                avatar = data.getAvatar();
                llCame.setVisibility(View.GONE);
                Utils.Image.setImage(MyDataActivity.this,data.getAvatar(),qivHd);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void save() {
        map.clear();

        // Only the avatar key is sent, and only when a path exists.
        if (!TextUtils.isEmpty(avatar)){
            map.put("avatar",avatar);
        }
        ZHttp.getInstance().request(HttpMethod.PATCH, "/user/me", map, new ZCallback() {
            @Override
            public void onSuccess(String json) {
                T("保存成功");
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_data;
    }

    @OnClick({R.id.ll_head, R.id.ll_ssq, R.id.tv_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                Utils.startGallery(this, result);
                break;
            case R.id.ll_ssq:
                // Tapping the region row has no action.
                break;
            case R.id.tv_zhuxiao:
                // Confirming only shows a toast; this screen sends no request for it.
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, new TwoButtonDialog.ClickCallBack() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.show("已收到申请，客服会在15个工作日内处理完成");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                twoButtonDialog.show();
                break;
        }
    }

    List<MediaEntity> result = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == Utils.REQUEST_CODE && resultCode == RESULT_OK) {
            // result is replaced by the picker's list, and only its first entry is previewed and
            // uploaded.
            result = Phoenix.result(data);

            if (result.size() != 0) {
                Utils.Image.setImageRadius(this, new File(result.get(0).getLocalPath()), qivHd);
                llCame.setVisibility(View.GONE);
                // The preview is local. avatar changes only when the upload succeeds, so tapping
                // 保存 before then sends the previous path, or is refused if there is none.
                uploadPhoto();
            }
        }
    }

    /**
     * Holds the server path of the avatar. It is set by getData or by a successful upload and read
     * by the save button and by save.
     */
    public String avatar = "";

    private void uploadPhoto() {
        if (result.size() == 0) return;
        ZHttp.getInstance().upload(result.get(0).getLocalPath(), 1, new ZCallback() {
            @Override
            public void onSuccess(String json) {
                Beans.Photo bean = ZHttp.getInstance().getRetDetail(Beans.Photo.class, json);
                Beans.Photo.DataBean data = bean.getData();
                avatar = data.getPath();
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
