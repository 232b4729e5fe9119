/*
 * Collects sixteen document images and a validity date for a registration form, uploads each
 * picked image, and posts the collected paths to the register endpoint. A slot number from 1 to 16
 * ties together one image view, one path field and one key in the "B" preference store. initView,
 * onActivityResult and uploadPhoto each map that number with their own switch, and onViewClicked
 * assigns it, so all four must agree. Tapping an image records its slot and opens the gallery; the
 * returned image is previewed, uploaded and, on success, its server path is written to the field
 * and persisted, so reopening the screen restores earlier work. Submitting needs the agreement box
 * ticked, and a successful post clears the store and closes both this screen and RegisterActivity.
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

public class RegisterTypeBActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Built anew on every tap of the date icon, so the field only holds the most recently created
     * picker.
     */
    TimePickerView pvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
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
    @BindView(R.id.iv_khxkz)
    ImageView ivKhxkz;
    @BindView(R.id.iv_kpxx)
    ImageView ivKpxx;
    @BindView(R.id.iv_zlbzxys)
    ImageView ivZlbzxys;
    @BindView(R.id.iv_cgryzm)
    ImageView ivCgryzm;
    @BindView(R.id.iv_cgryfm)
    ImageView ivCgryfm;
    @BindView(R.id.iv_byz)
    ImageView ivByz;
    @BindView(R.id.iv_frwts)
    ImageView ivFrwts;
    @BindView(R.id.iv_shrzm)
    ImageView ivShrzm;
    @BindView(R.id.iv_shrfm)
    ImageView ivShrfm;
    @BindView(R.id.iv_yzym)
    ImageView ivYzym;
    @BindView(R.id.iv_ybnsrzm)
    ImageView ivYbnsrzm;
    @BindView(R.id.iv_zltxdcb)
    ImageView ivZltxdcb;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.tv_bt)
    TextView tvBt;

    /**
     * Server paths of the sixteen documents, in slot order 1 to 16 from here down. An empty string
     * means no upload has succeeded for that slot, and register sends it unchanged in that case.
     */
    String business_license = "";
    String business_announcement = "";
    String pharmaceutical_license = "";
    String pharmaceutical_certificate = "";
    String wholesaler_permit = "";
    String invoice_information = "";
    String quality_agreement = "";
    String buyer_front = "";
    String buyer_back = "";
    String graduation_certificate = "";
    String legal_commission = "";
    String receiver_front = "";
    String receiver_back = "";
    String wholesaler_seal = "";
    String taxpayer_seal = "";
    String quality_system = "";

    /**
     * Entities from the last gallery pick. onActivityResult replaces the list on each successful
     * return, and uploadPhoto reads only its first element.
     */
    List<MediaEntity> result = new ArrayList<>();
    /**
     * Slot of the image the user last tapped. It is the only link between the tap and the later
     * gallery result; uploadPhoto keeps it for the upload response. 0 means nothing has been tapped
     * yet, and no case matches it.
     */
    public int index = 0;

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        initTopBar("注册");

        // Restores a date picked on an earlier visit; the date picker's listener writes it under
        // the key "date".
        if (!TextUtils.isEmpty(SPUtils.getInstance("B").getString("date"))){
            tvDate.setText(SPUtils.getInstance("B").getString("date"));
        }

        // Slot keys are the decimal strings "1" to "16", as written by uploadPhoto. For example,
        // key "3" fills pharmaceutical_license and previews in ivYpjyxkz. Slots whose stored value
        // is empty are skipped and keep their empty field.
        for (int i = 1; i <= 16; i++) {
            if (!TextUtils.isEmpty(SPUtils.getInstance("B").getString(i + ""))){
                ImageView image = null;
                String url = SPUtils.getInstance("B").getString(i + "");
                switch (i){
                    case 1:
                        image = ivYyzz;
                        business_license = url;
                        break;
                    case 2:
                        image = ivQygs;
                        business_announcement = url;
                        break;
                    case 3:
                        image = ivYpjyxkz;
                        pharmaceutical_license = url;
                        break;
                    case 4:
                        image = ivYpjyzlgl;
                        pharmaceutical_certificate = url;
                        break;
                    case 5:
                        image = ivKhxkz;
                        wholesaler_permit = url;
                        break;
                    case 6:
                        image = ivKpxx;
                        invoice_information = url;
                        break;
                    case 7:
                        image = ivZlbzxys;
                        quality_agreement = url;
                        break;
                    case 8:
                        image = ivCgryzm;
                        buyer_front = url;
                        break;
                    case 9:
                        image = ivCgryfm;
                        buyer_back = url;
                        break;
                    case 10:
                        image = ivByz;
                        graduation_certificate = url;
                        break;
                    case 11:
                        image = ivFrwts;
                        legal_commission = url;
                        break;
                    case 12:
                        image = ivShrzm;
                        receiver_front = url;
                        break;
                    case 13:
                        image = ivShrfm;
                        receiver_back = url;
                        break;
                    case 14:
                        image = ivYzym;
                        wholesaler_seal = url;
                        break;
                    case 15:
                        image = ivYbnsrzm;
                        taxpayer_seal = url;
                        break;
                    case 16:
                        image = ivZltxdcb;
                        quality_system = url;
                        break;
                }
                // image is set by this point, because every value of i in the loop has a matching
                // case.
                Utils.Image.setImageRadius(this, url, image);
            }
        }
    }

    /**
     * An image tap only records the slot in index and opens the gallery. The rest of the flow
     * continues in onActivityResult once the picker returns.
     */
    @OnClick({R.id.iv_yyzz, R.id.iv_qygs, R.id.iv_ypjyxkz, R.id.iv_ypjyzlgl, R.id.iv_khxkz, R.id.iv_kpxx, R.id.iv_zlbzxys, R.id.iv_cgryzm, R.id.iv_cgryfm, R.id.iv_byz, R.id.iv_frwts, R.id.iv_shrzm, R.id.iv_shrfm, R.id.iv_yzym, R.id.iv_ybnsrzm, R.id.iv_zltxdcb, R.id.iv_date, R.id.cb_xy, R.id.tv_cb, R.id.tv_sysc, R.id.tv_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yyzz:
                index = 1;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_qygs:
                index = 2;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_ypjyxkz:
                index = 3;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_ypjyzlgl:
                index = 4;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_khxkz:
                index = 5;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_kpxx:
                index = 6;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_zlbzxys:
                index = 7;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_cgryzm:
                index = 8;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_cgryfm:
                index = 9;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_byz:
                index = 10;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_frwts:
                index = 11;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_shrzm:
                index = 12;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_shrfm:
                index = 13;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_yzym:
                index = 14;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_ybnsrzm:
                index = 15;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_zltxdcb:
                index = 16;
                Utils.startGallery(this, new ArrayList<>());
                break;
            case R.id.iv_date:
                // Dates can be picked from the current moment up to a fixed end date. A selection
                // is shown as yyyy-MM-dd and saved under "date", so it survives leaving the screen
                // before submitting.
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        SPUtils.getInstance("B").put("date", tvDate.getText().toString());
                    }
                })
                        .setRangDate(Calendar.getInstance(), Utils.Time.getCalendar("2277-04-16"))
                        .build();
                pvTime.show();
                break;
            case R.id.tv_sysc:
                WebHtmlActivity.start(this, "用户协议与隐私政策", "http://www.pharmacy-portal.example/joinService");
                break;
            case R.id.tv_bt:
                // The checkbox is the only condition checked before register runs; no slot or date
                // is inspected here.
                if (cbXy.isChecked()) {
                    register();
                } else {
                    T("请同意使用协议");
                }
                break;
            case R.id.tv_cb:
                // Tapping the label beside the checkbox flips the same checked state, so the label
                // and the box act as one control.
                cbXy.setChecked(!cbXy.isChecked());
                break;
        }
    }

    /**
     * Sends all sixteen paths, including empty ones, and the picked date in the shared map
     * inherited from BaseActivity, using the key names the server expects.
     */
    public void register() {
        map.put("business_license", business_license);
        map.put("business_announcement", business_announcement);
        map.put("pharmaceutical_license", pharmaceutical_license);
        map.put("pharmaceutical_certificate", pharmaceutical_certificate);
        map.put("wholesaler_permit", wholesaler_permit);
        map.put("invoice_information", invoice_information);
        map.put("quality_agreement", quality_agreement);
        map.put("buyer_front", buyer_front);
        map.put("buyer_back", buyer_back);
        map.put("graduation_certificate", graduation_certificate);
        map.put("legal_commission", legal_commission);
        map.put("receiver_front", receiver_front);
        map.put("receiver_back", receiver_back);
        map.put("wholesaler_seal", wholesaler_seal);
        map.put("taxpayer_seal", taxpayer_seal);
        map.put("quality_system", quality_system);
        // The date is read from the text view, so whatever it shows, whether picked now or
        // restored in initView, is what gets sent.
        map.put("validity_date", tvDate.getText().toString());

        // The call is asynchronous. The fields may still change between building the map and the
        // response if an upload finishes meanwhile, but the map already holds the values captured
        // above.
        ZHttp.getInstance().request(HttpMethod.POST, APP.REGISTER, map, new ZCallback() {
            @Override
            public void onSuccess(String response) {
                T("注册成功");
                // The success path shows the result, opens the next screen and clears the store,
                // so a later registration starts blank. It then removes RegisterActivity and this
                // screen, so back navigation does not return to the form.
                starts(RegisterTSActivity.class);
                SPUtils.getInstance("B").clear();
                AppManager.getInstance().killActivity(RegisterActivity.class);
                finish();
            }

            @Override
            public void onError(String message) {
                // On error the store is left untouched, so the saved images and date remain
                // available for a retry.
                T(message);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist_b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class see every result before this screen filters for the gallery request.
        super.onActivityResult(requestCode, resultCode, data);
        // 889: request code of the gallery picker
        if (requestCode == Utils.REQUEST_CODE && resultCode == RESULT_OK) {
            // A cancelled pick fails the check above and leaves previews, fields and index
            // unchanged. An empty selection skips both the preview and the upload.
            result = Phoenix.result(data);
            ImageView imageview = null;
            if (result.size() != 0) {
                // index still holds the slot tapped before the gallery opened; here it only
                // chooses which view shows the preview.
                switch (index) {
                    case 1:
                        imageview = ivYyzz;
                        break;
                    case 2:
                        imageview = ivQygs;
                        break;
                    case 3:
                        imageview = ivYpjyxkz;
                        break;
                    case 4:
                        imageview = ivYpjyzlgl;
                        break;
                    case 5:
                        imageview = ivKhxkz;
                        break;
                    case 6:
                        imageview = ivKpxx;
                        break;
                    case 7:
                        imageview = ivZlbzxys;
                        break;
                    case 8:
                        imageview = ivCgryzm;
                        break;
                    case 9:
                        imageview = ivCgryfm;
                        break;
                    case 10:
                        imageview = ivByz;
                        break;
                    case 11:
                        imageview = ivFrwts;
                        break;
                    case 12:
                        imageview = ivShrzm;
                        break;
                    case 13:
                        imageview = ivShrfm;
                        break;
                    case 14:
                        imageview = ivYzym;
                        break;
                    case 15:
                        imageview = ivYbnsrzm;
                        break;
                    case 16:
                        imageview = ivZltxdcb;
                        break;
                }
                // The local file is previewed at once, before the upload finishes. The path field
                // and stored key change only when the upload succeeds.
                Utils.Image.setImageRadius(this, new File(result.get(0).getLocalPath()), imageview);
                uploadPhoto();
            }
        }
    }

    /**
     * Uploads the first picked file. On success it stores the returned full path in the slot named
     * by index at the moment the upload starts.
     */
    private void uploadPhoto() {
        // Checks the list again, so calling this without a pick does nothing.
        if (result.size() != 0) {
            // Copies the slot before the asynchronous call. For example, the user picks for slot 3
            // and the upload starts; they then tap slot 5 before the response arrives. The
            // response still lands in pharmaceutical_license and key "3", not in slot 5.
            final int slot = index;
            // Only the first picked file is uploaded, matching the single preview shown above.
            ZHttp.getInstance().upload(result.get(0).getLocalPath(), 1, new ZCallback() {
                @Override
                public void onSuccess(String response) {
                    // The response is parsed as Beans.Photo, and its full_path becomes the slot's
                    // new value.
                    String url = ZHttp.getInstance().getRetDetail(Beans.Photo.class, response).getData().getFull_path();
                    switch (slot) {
                        case 1:
                            business_license = url;
                            break;
                        case 2:
                            business_announcement = url;
                            break;
                        case 3:
                            pharmaceutical_license = url;
                            break;
                        case 4:
                            pharmaceutical_certificate = url;
                            break;
                        case 5:
                            wholesaler_permit = url;
                            break;
                        case 6:
                            invoice_information = url;
                            break;
                        case 7:
                            quality_agreement = url;
                            break;
                        case 8:
                            buyer_front = url;
                            break;
                        case 9:
                            buyer_back = url;
                            break;
                        case 10:
                            graduation_certificate = url;
                            break;
                        case 11:
                            legal_commission = url;
                            break;
                        case 12:
                            receiver_front = url;
                            break;
                        case 13:
                            receiver_back = url;
                            break;
                        case 14:
                            wholesaler_seal = url;
                            break;
                        case 15:
                            taxpayer_seal = url;
                            break;
                        case 16:
                            quality_system = url;
                            break;
                    }

                    // Storing under the slot's decimal key lets initView restore this image and
                    // path the next time the screen opens, until a successful register clears the
                    // store.
                    SPUtils.getInstance("B").put(slot + "", url);
                }

                @Override
                public void onError(String message) {
                    // A failed upload changes neither the field nor the stored key for this slot.
                    T("上传失败");
                }
            });
        }
    }
}
