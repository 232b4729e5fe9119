/*
 * Collects a validity date and up to twelve certificate images for registration, uploading each
 * image as soon as it is picked and posting all uploaded paths in one request. A slot number 1–12
 * links the steps: onViewClicked sets index and opens the gallery, onActivityResult shows the
 * picked file in that slot's view and calls uploadPhoto, and the upload callback stores the
 * returned full_path in the slot's field and in SPUtils store "A" under that number. initView
 * reads store A back, so earlier slots and the date are restored when the screen reopens. A
 * successful register clears store A and closes this screen and RegisterActivity.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.WebHtmlActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.AppManager;
import com.obsalia.weiyaozhang.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * RegisterTypeActivity_ViewBinding fills the annotated view fields and routes every listed click
 * to onViewClicked.
 */
public class RegisterTypeActivity extends BaseActivity {

    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.iv_qygs)
    ImageView ivQygs;
    @BindView(R.id.iv_ypjyxkz)
    ImageView ivYpjyxkz;
    @BindView(R.id.iv_ypjyzlgl)
    ImageView ivYpjyzlgl;
    @BindView(R.id.iv_kpxx)
    ImageView ivKpxx;
    @BindView(R.id.iv_zlbzxys)
    ImageView ivZlbzxys;
    @BindView(R.id.iv_cgrz)
    ImageView ivCgrz;
    @BindView(R.id.iv_cgrf)
    ImageView ivCgrf;
    @BindView(R.id.iv_byz)
    ImageView ivByz;
    @BindView(R.id.iv_frwts)
    ImageView ivFrwts;
    @BindView(R.id.iv_shz)
    ImageView ivShz;
    @BindView(R.id.iv_shf)
    ImageView ivShf;
    /**
     * Rebuilt on every tap of the date icon and kept only so the newly built picker can be shown.
     */
    TimePickerView pvTime;

    /**
     * Each of the twelve path fields starts as "" and then holds either a value restored from
     * store A in initView or the full_path from an upload; register sends them under the
     * same-named keys.
     */
    String business_license = "";                  //营业执照
    String business_announcement = "";              //企业公示
    String pharmaceutical_license = "";              //药品经营许可证
    String pharmaceutical_certificate = "";              //药品质量管理规范认证证书
    String invoice_information = "";                    //开票信息
    String quality_agreement = "";                    //质量保证协议书
    String buyer_front = "";                    //证件正面/采购人员
    String buyer_back = "";                    //证件反面/采购人员
    String graduation_certificate = "";                    //毕业证结业证/采购人员
    String legal_commission = "";                    //法定代表人委托书
    String receiver_front = "";                    //证件正面/收货人
    String receiver_back = "";                    //证件反面/收货人
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Picker result from the latest onActivityResult; uploadPhoto reads its first entry, so it
     * must be set before that call.
     */
    List<MediaEntity> result = new ArrayList<>();
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("注册");
        // Restores the date saved by the picker callback under "date", in yyyy-MM-dd form.
        if (!TextUtils.isEmpty(SPUtils.getInstance("A").getString("date"))) {
            tvDate.setText(SPUtils.getInstance("A").getString("date"));
        }
        // Keys are slot numbers as strings, the same ones uploadPhoto writes; keys whose stored
        // value is empty are skipped, so untouched slots stay "".
        for (int i = 1; i < 16; i++) {
            if (!TextUtils.isEmpty(SPUtils.getInstance("A").getString(i + ""))) {
                String path = SPUtils.getInstance("A").getString(i + "");
                ImageView iv = null;
                // The slot numbers here must match those in onViewClicked, onActivityResult and
                // uploadPhoto; for example key "7" fills buyer_front and ivCgrz.
                switch (i) {
                    case 1:
                        business_license = path;
                        iv = ivYyzz;
                        break;
                    case 2:
                        business_announcement = path;
                        iv = ivQygs;
                        break;
                    case 3:
                        pharmaceutical_license = path;
                        iv = ivYpjyxkz;
                        break;
                    case 4:
                        pharmaceutical_certificate = path;
                        iv = ivYpjyzlgl;
                        break;
                    case 5:
                        invoice_information = path;
                        iv = ivKpxx;
                        break;
                    case 6:
                        quality_agreement = path;
                        iv = ivZlbzxys;
                        break;
                    case 7:
                        buyer_front = path;
                        iv = ivCgrz;
                        break;
                    case 8:
                        buyer_back = path;
                        iv = ivCgrf;
                        break;
                    case 9:
                        graduation_certificate = path;
                        iv = ivByz;
                        break;
                    case 10:
                        legal_commission = path;
                        iv = ivFrwts;
                        break;
                    case 11:
                        receiver_front = path;
                        iv = ivShz;
                        break;
                    case 12:
                        receiver_back = path;
                        iv = ivShf;
                        break;
                }
                // Shows the stored value, the server full_path saved by uploadPhoto on an earlier
                // upload, in the slot's view.
                Utils.Image.setImageRadius(this, path, iv);
            }
        }
    }

    //    注册
    public void register() {
        // All twelve keys and the date are always put, so the request carries every slot even when
        // some are still "".
        map.put("business_license", business_license);
        map.put("business_announcement", business_announcement);
        map.put("pharmaceutical_license", pharmaceutical_license);
        map.put("pharmaceutical_certificate", pharmaceutical_certificate);
        map.put("invoice_information", invoice_information);
        map.put("quality_agreement", quality_agreement);
        map.put("buyer_front", buyer_front);
        map.put("buyer_back", buyer_back);
        map.put("graduation_certificate", graduation_certificate);
        map.put("legal_commission", legal_commission);
        map.put("receiver_front", receiver_front);
        map.put("receiver_back", receiver_back);
        // Read from tvDate's text at send time, so it is whatever the picker or initView last put
        // there.
        map.put("validity_date", tvDate.getText().toString());
        // Posts the filled map, a field not declared in this class, to APP.REGISTER; the callback
        // runs once the server answers.
        ZHttp.getInstance().request(HttpMethod.POST, APP.REGISTER, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("注册成功");
                starts(RegisterTSActivity.class);
                // Clearing store A after success means the next registration opens with no
                // restored slots or date.
                SPUtils.getInstance("A").clear();
                // RegisterActivity is closed through AppManager and this screen through finish,
                // after RegisterTSActivity has been started.
                AppManager.getInstance().killActivity(RegisterActivity.class);
                finish();
            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    /**
     * The slot (1–12) of the image being picked. It is set on tap and read again in
     * onActivityResult and when the upload starts.
     */
    public int index = 0;

    /**
     * Image ids record their slot in index before opening the gallery, because the picked image
     * only comes back later in onActivityResult. cb_xy has no case, so its click does nothing
     * beyond the checkbox's own toggle.
     */
    @OnClick({R.id.iv_date, R.id.iv_yyzz, R.id.iv_qygs, R.id.iv_ypjyxkz, R.id.iv_ypjyzlgl, R.id.iv_kpxx, R.id.iv_zlbzxys,
            R.id.iv_cgrz, R.id.iv_cgrf, R.id.iv_byz, R.id.iv_frwts, R.id.iv_shz, R.id.iv_shf, R.id.tv_bt, R.id.cb_xy, R.id.tv_cb, R.id.tv_sysc})
    public void onViewClicked(View view) {
        // A new empty list is made on each click and passed to the gallery call.
        List<MediaEntity> selectedList = new ArrayList<>();
        switch (view.getId()) {
            // For example, tapping iv_yyzz sets index 1, so the later result is shown in ivYyzz
            // and uploaded into business_license and key "1".
            case R.id.iv_yyzz:
                index = 1;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_qygs:
                index = 2;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_ypjyxkz:
                index = 3;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_ypjyzlgl:
                index = 4;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_kpxx:
                index = 5;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_zlbzxys:
                index = 6;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_cgrz:
                index = 7;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_cgrf:
                index = 8;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_byz:
                index = 9;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_frwts:
                index = 10;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_shz:
                index = 11;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_shf:
                index = 12;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_date:
                //选择有效时间
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        SPUtils.getInstance("A").put("date", tvDate.getText().toString());

                    }
                })
                        .setRangDate(Calendar.getInstance(), Utils.Time.getCalendar("2277-04-16"))
                        .build();
                pvTime.show();
                break;
            case R.id.tv_bt:
                //注册
                if(!cbXy.isChecked()){
                    T("请同意使用协议");
                    return;
                }
                register();
                break;
            case R.id.tv_cb:
                //勾选 《用户协议与隐私政策》
                cbXy.setChecked(!cbXy.isChecked());
                break;
            case R.id.tv_sysc:
                //用户协议与隐私政策
                WebHtmlActivity.start(this,"用户协议与隐私政策","http://www.pharmacy-portal.example/joinService");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 889: request code of the Phoenix gallery picker
        if (requestCode == Utils.REQUEST_CODE && resultCode == RESULT_OK) {
            // result is replaced here before uploadPhoto runs, which reads it.
            result = Phoenix.result(data);
            // Only the first picked entry is used; an empty result leaves both view and slot
            // unchanged.
            if (result.size() != 0) {
                ImageView iv = null;
                // Same slot-to-view mapping as initView; index still holds the slot set by the tap
                // that opened the gallery.
                switch (index) {
                    case 1:
                        iv = ivYyzz;
                        break;
                    case 2:
                        iv = ivQygs;
                        break;
                    case 3:
                        iv = ivYpjyxkz;
                        break;
                    case 4:
                        iv = ivYpjyzlgl;
                        break;
                    case 5:
                        iv = ivKpxx;
                        break;
                    case 6:
                        iv = ivZlbzxys;
                        break;
                    case 7:
                        iv = ivCgrz;
                        break;
                    case 8:
                        iv = ivCgrf;
                        break;
                    case 9:
                        iv = ivByz;
                        break;
                    case 10:
                        iv = ivFrwts;
                        break;
                    case 11:
                        iv = ivShz;
                        break;
                    case 12:
                        iv = ivShf;
                        break;
                }
                // The local file is shown at once, before the upload finishes.
                Utils.Image.setImageRadius(this, new File(result.get(0).getLocalPath()), iv);
                uploadPhoto();
            }
        }
    }

    //    上传图片
    private void uploadPhoto() {
        if (result.size() != 0) {
            // Copied to a final local for use inside the anonymous callback, which runs only when
            // the upload finishes.
            final int slot = index;
            ZHttp.getInstance().upload(result.get(0).getLocalPath(), 1, new ZCallback() {
                @Override
                public void onSuccess(String re) {
                    // full_path from the response replaces the value of the slot whose image was
                    // sent, even when another slot has been tapped since.
                    String full_path = ZHttp.getInstance().getRetDetail(Beans.Photo.class, re).getData().getFull_path();
                    switch (slot) {
                        case 1:
                            business_license = full_path;
                            break;
                        case 2:
                            business_announcement = full_path;
                            break;
                        case 3:
                            pharmaceutical_license = full_path;
                            break;
                        case 4:
                            pharmaceutical_certificate = full_path;
                            break;
                        case 5:
                            invoice_information = full_path;
                            break;
                        case 6:
                            quality_agreement = full_path;
                            break;
                        case 7:
                            buyer_front = full_path;
                            break;
                        case 8:
                            buyer_back = full_path;
                            break;
                        case 9:
                            graduation_certificate = full_path;
                            break;
                        case 10:
                            legal_commission = full_path;
                            break;
                        case 11:
                            receiver_front = full_path;
                            break;
                        case 12:
                            receiver_back = full_path;
                            break;
                    }
                    // Saved under the slot number as a string, the key initView reads back on the
                    // next open; for example slot 7 is stored under "7".
                    SPUtils.getInstance("A").put(slot + "", full_path);

                }

                @Override
                public void onError(String ex) {
                    // On failure only a toast shows; the slot's field and stored key keep their
                    // earlier values.
                    T("上传失败");
                }
            });
        }
    }

}
