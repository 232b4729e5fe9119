/*
 * Collects the first page of a registration (name, phone, an optional salesmen_no value, address,
 * region and organisation kind) and hands off to one of three follow-up screens based on that
 * kind. Region ids come from one of two paths, and both write the same pid, cid and aid fields.
 * The first is the address picker. The second is a device location fix followed by a city lookup
 * on the server, which runs only after the permission helper reports the permissions granted; that
 * grant arrives through onRequestPermissionsResult. next validates the fields in order, fills the
 * inherited map and starts the screen that matches type.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.LocationUtil;
import com.obsalia.weiyaozhang.util.PermissionsUtils;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class RegisterActivity extends BaseActivity {
    /**
     * This is the list inttPermissions requests before a location fix; internet and storage
     * entries are requested along with the two location ones.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * This is the same list as above, with background location added first.
     */
    public static String[] permissionsQ = new String[]{
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_yfmc)
    EditText etYfmc;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_tgm)
    EditText etTgm;
    @BindView(R.id.tv_ssq)
    TextView tvSsq;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_dw)
    ImageView ivDw;
    @BindView(R.id.sp_type)
    Spinner spType;
    /**
     * type starts as "pharmacy" and is only ever set to one of the three values that next switches
     * on, so next always starts a screen once validation passes.
     */
    public String type = "pharmacy";
    @BindView(R.id.tv_bt)
    TextView tvBt;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("填写资料");
        // Spinner positions map 0 to wholesaler, 1 to pharmacy and 2 to mechanism; any other
        // position leaves type unchanged. A Spinner normally reports its initial selection once it
        // is laid out, so type usually takes the value of the first item shown before the user
        // touches it.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        type = "wholesaler";
                        break;
                    case 1:
                        type = "pharmacy";
                        break;
                    case 2:
                        type = "mechanism";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Zero means not chosen. next requires non-zero pid and cid but accepts aid 0, which the
     * location path always sets.
     */
    public int pid = 0, cid = 0, aid = 0;

    @OnClick({R.id.tv_bt,
            R.id.iv_dw,
            R.id.tv_ssq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt: // 下一步
                next();
                break;
            case R.id.iv_dw: // 获取定位
                inttPermissions();
                break;
            case R.id.tv_ssq:
                // The picker result overwrites all three ids and shows the three names joined with
                // no separator.
                Utils.showAddress(this, new Utils.OnPVListener() {
                    @Override
                    public void onOptionsSelect(int provinceId, int cityId, int areaId, String pn, String cn, String dn) {
                        tvSsq.setText(pn + cn + dn);
                        pid = provinceId;
                        cid = cityId;
                        aid = areaId;
                    }
                });
                break;
        }
    }

    //权限申请

    private void inttPermissions() {
        PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                getLoc();
            }

            @Override
            public void forbitPermissons() {
                T("未授予权限：部分功能将无法使用");
            }
        };
        // Only the permissions array is passed here, not permissionsQ.
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to the same helper instance that started the request;
        // without this the grant result would not reach that helper.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //地图定位

    public void getLoc() {
        ZHttp.showDialog("定位中...");
        // The progress dialog opened above is dismissed when the city lookup answers or the fix
        // fails.
        LocationUtil.start(this, new LocationUtil.OnAmapLocation() {
            @Override
            public void onlocation(AMapLocation aMapLocation) {
                // The whole location fix is logged as JSON before the server lookup.
                LogUtils.json(aMapLocation.toJson(1).toString());
                Map<String, Object> par = new HashMap<>();
                // The city name from the fix is the only key sent; the server's answer supplies
                // the matching province and city ids.
                par.put("city_name", aMapLocation.getCity());
                ZHttp.getInstance().request(HttpMethod.GET,
                        "/address/get_city", par, new ZCallback() {
                            @Override
                            public void onSuccess(String res) {
                                LogUtils.i(res);
                                MainActivity.City.DataBean db = ZHttp.getInstance().getRetDetail(MainActivity.City.class, res).getData();
                                // Only province and city ids come from the lookup; an area picked
                                // earlier may lie in another city, so aid goes back to 0.
                                pid = db.getProvince_id();
                                cid = db.getCity_id();
                                aid = 0;
                                // Shows only province and city, which matches aid being reset to
                                // 0, so the text and the ids agree.
                                tvSsq.setText(aMapLocation.getProvince() + aMapLocation.getCity());
                                ZHttp.disDialog();
                                // Street, street number and place name are concatenated into the
                                // detail address, replacing whatever the user typed.
                                etAddress.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());
                            }

                            @Override
                            public void onError(String msg) {
                                ZHttp.disDialog();
                                T("定位失败");
                            }
                        });
            }

            @Override
            public void onfail() {
                ZHttp.disDialog();
                T("定位失败");
            }
        });
    }
    //下一步

    private void next() {
        // Clearing the map first keeps entries from an earlier attempt from lingering; it stays
        // empty unless every check passes.
        map.clear();
        // Checks run in a fixed order and stop at the first failure: name, phone, address, then
        // region. For example, an empty phone with pid 3 and cid 5 fails only on the phone check.
        if (TextUtils.isEmpty(etYfmc.getText().toString())) {
            T("请输入药房名称");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            T("请输入联系电话");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            T("请输入详细地址");
        } else if (pid == 0 || cid == 0) {
            T("请选择省市区");
        } else {
            map.put("name", etYfmc.getText().toString());
            map.put("type", type);
            map.put("address", etAddress.getText().toString());
            map.put("phone", etPhone.getText().toString());
            map.put("province_id", pid);
            map.put("city_id", cid);
            map.put("area_id", aid);
            // The salesmen_no text is stored even when empty, since no check covers it.
            map.put("salesmen_no", etTgm.getText().toString());
            switch (type) {
                case "wholesaler":
                    starts(RegisterTypeBActivity.class);
                    break;
                case "pharmacy":
                    starts(RegisterTypeActivity.class);
                    break;
                case "mechanism":
                    starts(RegisterTypeCActivity.class);
                    break;
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }
}
