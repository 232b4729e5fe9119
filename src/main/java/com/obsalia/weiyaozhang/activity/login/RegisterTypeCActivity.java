/*
 * Collects up to eight document images and a validity date for a registration request, and keeps
 * progress across visits in the SPUtils store named "C". initView restores any saved date and
 * image URLs into the fields and previews. Tapping an image slot records its number in index and
 * opens the gallery. onActivityResult then previews the first picked file in that slot, and
 * uploadPhoto sends it, storing the returned URL in the slot's field and under the slot number in
 * "C". The submit view requires the agreement checkbox; register then posts all URLs and the date,
 * and on success clears "C" and closes the registration screens.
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

public class RegisterTypeCActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_yljgzyxkz)
    ImageView ivYljgzyxkz;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.iv_qygs)
    ImageView ivQygs;
    @BindView(R.id.iv_cgryzm)
    ImageView ivCgryzm;
    @BindView(R.id.iv_cgryfm)
    ImageView ivCgryfm;
    @BindView(R.id.iv_shrzm)
    ImageView ivShrzm;
    @BindView(R.id.iv_shrfm)
    ImageView ivShrfm;
    @BindView(R.id.iv_wtskpxx)
    ImageView ivWtskpxx;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    /**
     * A new picker is built on each date click, and it writes its result straight to tvDate and to
     * the "date" key.
     */
    TimePickerView pvTime;
    /**
     * One server URL per slot, numbered 1 to 8 in declaration order from mechanism_license to
     * legal_commission, as the switches below map them. They start as empty strings, and register
     * posts whatever they hold.
     */
    String mechanism_license = "", business_license = "", business_announcement = "", buyer_front = "", buyer_back = "",
            receiver_front = "", receiver_back = "", legal_commission = "";
    /**
     * The latest gallery result. onActivityResult replaces it and uploadPhoto reads its first
     * entry.
     */
    List<MediaEntity> result = new ArrayList<>();
    /**
     * The slot (1 to 8) picked last. It is set before the gallery opens and read again when the
     * result arrives and the upload starts.
     */
    public int index = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist_c;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("注册");
        // The date picker writes the "date" key in store "C" and successful uploads write keys "1"
        // to "8", so reopening the screen shows earlier progress.
        if (!TextUtils.isEmpty(SPUtils.getInstance("C").getString("date"))) {
            tvDate.setText(SPUtils.getInstance("C").getString("date"));
        }
        // For each key with a saved URL, the switch puts the URL back into the slot's field and
        // picks the slot's view, then the preview loads from that URL. For example, key "4" fills
        // buyer_front and ivCgryzm.
        for (int i = 1; i < 16; i++) {
            if (!TextUtils.isEmpty(SPUtils.getInstance("C").getString(i + ""))) {
                ImageView iv = null;
                String url = SPUtils.getInstance("C").getString(i + "");
                switch (i) {
                    case 1:
                        iv = ivYljgzyxkz;
                        mechanism_license = url;
                        break;
                    case 2:
                        iv = ivYyzz;
                        business_license = url;
                        break;
                    case 3:
                        iv = ivQygs;
                        business_announcement = url;
                        break;
                    case 4:
                        iv = ivCgryzm;
                        buyer_front = url;
                        break;
                    case 5:
                        iv = ivCgryfm;
                        buyer_back = url;
                        break;
                    case 6:
                        iv = ivShrzm;
                        receiver_front = url;
                        break;
                    case 7:
                        iv = ivShrfm;
                        receiver_back = url;
                        break;
                    case 8:
                        iv = ivWtskpxx;
                        legal_commission = url;
                        break;
                }
                Utils.Image.setImageRadius(this, url, iv);
            }
        }

    }

    @OnClick({R.id.iv_yljgzyxkz, R.id.iv_yyzz, R.id.iv_qygs, R.id.iv_cgryzm, R.id.iv_cgryfm,
            R.id.iv_shrzm, R.id.iv_shrfm, R.id.iv_wtskpxx, R.id.iv_date, R.id.tv_sysc, R.id.tv_cb, R.id.tv_bt,
            R.id.cb_xy})
    public void onViewClicked(View view) {
        List<MediaEntity> selectedList = new ArrayList<>();
        switch (view.getId()) {
            // Each image slot sets index before opening the gallery, because the result arrives
            // later in onActivityResult with no other hint of which slot was tapped. For example,
            // tapping iv_qygs sets 3, so the picked file previews in ivQygs and its URL lands in
            // business_announcement and key "3".
            case R.id.iv_yljgzyxkz:
                index = 1;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_yyzz:
                index = 2;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_qygs:
                index = 3;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_cgryzm:
                index = 4;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_cgryfm:
                index = 5;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_shrzm:
                index = 6;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_shrfm:
                index = 7;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_wtskpxx:
                index = 8;
                Utils.startGallery(this, selectedList);
                break;
            case R.id.iv_date:
                // The selection is formatted as yyyy-MM-dd and saved under "date", so it survives
                // leaving the screen. The range starts at the current moment, so earlier dates
                // cannot be picked.
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        SPUtils.getInstance("C").put("date", tvDate.getText().toString());
                    }
                }).setRangDate(Calendar.getInstance(), Utils.Time.getCalendar("2277-04-16")).build();
                pvTime.show();
                break;
            case R.id.tv_sysc:
                WebHtmlActivity.start(this, "用户协议与隐私政策", "http://www.agreement-site.example/joinService");
                break;
            // Tapping the label text toggles the checkbox, so it has the same effect as tapping
            // the box.
            case R.id.tv_cb:
                cbXy.setChecked(!cbXy.isChecked());
                break;
            case R.id.tv_bt:
                // Submission is blocked with a notice until the agreement box is ticked. No other
                // field is checked here, so unfilled slots or date are sent as they are.
                if (!cbXy.isChecked()) {
                    T("请同意使用协议");
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * Posts all eight slot URLs and the picked date through the shared request map. The URLs are
     * whatever has been uploaded or restored by now.
     */
    public void register() {
        map.put("business_license", business_license);
        map.put("business_announcement", business_announcement);
        map.put("buyer_front", buyer_front);
        map.put("buyer_back", buyer_back);
        map.put("legal_commission", legal_commission);
        map.put("receiver_front", receiver_front);
        map.put("receiver_back", receiver_back);
        map.put("mechanism_license", mechanism_license);
        map.put("validity_date", tvDate.getText().toString());
        // The response body is not read on success. The order there is: show a notice, open the
        // next screen, clear store "C" so a later registration starts blank, close the earlier
        // RegisterActivity, and then finish this one.
        ZHttp.getInstance().request(HttpMethod.POST, APP.REGISTER, map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                T("注册成功");
                starts(RegisterTSActivity.class);
                SPUtils.getInstance("C").clear();
                AppManager.getInstance().killActivity(RegisterActivity.class);
                RegisterTypeCActivity.this.finish();
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the gallery request code with RESULT_OK are handled, so a cancelled
        // pick leaves the slot and index as they were.
        if (requestCode == Utils.REQUEST_CODE && resultCode == RESULT_OK) {
            result = Phoenix.result(data);
            ImageView iv = null;
            // An empty result does nothing. Only the first picked entry is used, and it is shown
            // from its local file at once, before the upload finishes, so the preview can differ
            // from the stored URL if the upload fails.
            if (result.size() != 0) {
                switch (index) {
                    case 1:
                        iv = ivYljgzyxkz;
                        break;
                    case 2:
                        iv = ivYyzz;
                        break;
                    case 3:
                        iv = ivQygs;
                        break;
                    case 4:
                        iv = ivCgryzm;
                        break;
                    case 5:
                        iv = ivCgryfm;
                        break;
                    case 6:
                        iv = ivShrzm;
                        break;
                    case 7:
                        iv = ivShrfm;
                        break;
                    case 8:
                        iv = ivWtskpxx;
                        break;
                }
                Utils.Image.setImageRadius(this, new File(result.get(0).getLocalPath()), iv);
                uploadPhoto();
            }
        }

    }

    private void uploadPhoto() {
        if (result.size() != 0) {
            // On success the returned full path is stored in the field for the index at this start
            // and saved under that index in "C". On error only a notice is shown.
            final int slot = index;
            ZHttp.getInstance().upload(result.get(0).getLocalPath(), 1, new ZCallback() {
                @Override
                public void onSuccess(String s) {
                    // The response is parsed into Beans.Photo, and its full path becomes the
                    // slot's URL.
                    Beans.Photo photo = ZHttp.getInstance().getRetDetail(Beans.Photo.class, s);
                    String url = photo.getData().getFull_path();
                    switch (slot) {
                        case 1:
                            mechanism_license = url;
                            break;
                        case 2:
                            business_license = url;
                            break;
                        case 3:
                            business_announcement = url;
                            break;
                        case 4:
                            buyer_front = url;
                            break;
                        case 5:
                            buyer_back = url;
                            break;
                        case 6:
                            receiver_front = url;
                            break;
                        case 7:
                            receiver_back = url;
                            break;
                        case 8:
                            legal_commission = url;
                            break;
                    }
                    // Saving under the slot number lets initView restore this image on the next
                    // visit.
                    SPUtils.getInstance("C").put(slot + "", url);
                }

                @Override
                public void onError(String s) {
                    T("上传失败");
                }
            });

        }
    }
}
