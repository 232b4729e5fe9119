/*
 * Form screen for creating or editing a shipping address with name, phone, a province, city and
 * area id triple, and a detailed address. The static field data chooses the mode: null sends a
 * POST to APP.ADDRESS, otherwise a PUT to the record's edit path, and both finish the screen on
 * success. The region ids come from a picker, from data in edit mode, or from the device location,
 * whose city and district names the server turns into ids. data is static, so its value stays
 * until something assigns it again, and a value left over from an earlier screen opens this one in
 * edit mode.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.LocationUtil;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * These fields are filled by AddAddressActivity_ViewBinding; they are null until binding has
     * run and again after unbind.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_ssq)
    TextView tvSsq;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.qbt_qd)
    QMUIRoundButton qbtQd;

    /**
     * These start at 0 and are set by the region picker or the location lookup. In edit mode
     * initView sets them to the region of data, which it also shows in tvSsq.
     */
    private int province_id = 0;
    private int city_id = 0;
    private int area_id = 0;

    @Override
    public int getContentViewId() {
        // The layout must contain every id bound here, or binding throws.
        return R.layout.activity_add_address;
    }

    /**
     * Record under edit; initView and the confirm click read it to pick the title, the prefilled
     * fields and add versus edit.
     */
    public static AddressManagementActivity.Bean.DataBean.ListBean data;

    @Override
    protected void initView(Bundle bundle) {
        if (data == null) {
            initTopBar("新增地址");
        } else {
            initTopBar("修改地址");
            etName.setText(data.getName());
            etPhone.setText(data.getPhone());
            etAddress.setText(data.getAddress());
            // The three names are joined with no separator, so "A", "B" and "C" show as "ABC".
            tvSsq.setText(data.getProvince_name() + data.getCity_name() + data.getArea_name());
            province_id = data.getProvince_id();
            city_id = data.getCity_id();
            area_id = data.getArea_id();
        }
    }

    /**
     * iv_dw has no field on this class and is reached only through this handler.
     */
    @OnClick({R.id.tv_ssq, R.id.qbt_qd, R.id.iv_dw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ssq:
                // The picker replaces all three ids and the displayed text together, so they stay
                // in step.
                Utils.showAddress(this, new Utils.OnPVListener() {
                    @Override
                    public void onOptionsSelect(int provinceId, int cityId, int areaId, String provinceName, String cityName, String areaName) {
                        province_id = provinceId;
                        city_id = cityId;
                        area_id = areaId;
                        tvSsq.setText(provinceName + cityName + areaName);
                    }
                });
                break;
            case R.id.qbt_qd:
                // Checks run in this order and stop at the first failure: phone empty, phone
                // length, name, detailed address. Only the length is checked, so any 11 characters
                // pass. The region ids are not checked, so they go out as 0 when no region was
                // chosen.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    T("请输入手机号");
                } else if (etPhone.getText().toString().length() != 11) {
                    T("请输入正确的手机号");
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    T("请输入您的姓名");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    T("请输入详细地址");
                } else {
                    if (data == null) {
                        add();
                    } else {
                        edit();
                    }
                }
                break;
            case R.id.iv_dw:
                locate();
                break;
        }
    }

    private void edit() {
        // map is inherited from BaseActivity and shared, so it is cleared first to keep an earlier
        // request's entries out of this one.
        map.clear();
        map.put("phone", etPhone.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("area_id", area_id);
        map.put("address", etAddress.getText().toString());
        // is_selected is sent as the string "0", while the three ids go as ints.
        map.put("is_selected", "0");
        // The path includes the record id, e.g. id 42 gives "/address/42/edit".
        ZHttp.getInstance().request(HttpMethod.PUT, "/address/" + data.getId() + "/edit", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("修改成功");
                finish();
            }

            // On failure the screen shows nothing and stays open, so the user can press confirm
            // again.
            @Override
            public void onError(String message) {

            }
        });
    }

    private void add() {
        map.clear();
        map.put("phone", etPhone.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("area_id", area_id);
        map.put("address", etAddress.getText().toString());
        map.put("is_selected", "0");
        // Same body as edit, sent with POST to APP.ADDRESS and without an id.
        ZHttp.getInstance().request(HttpMethod.POST, APP.ADDRESS, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                T("地址添加成功");
                finish();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void locate() {
        // The dialog opened here is dismissed on every callback path below.
        ZHttp.showDialog("定位中...");
        LocationUtil.start(this, new LocationUtil.OnAmapLocation() {
            @Override
            public void onlocation(AMapLocation aMapLocation) {
                LogUtils.json(aMapLocation.toJson(1).toString());
                // A local map keeps this lookup out of the inherited map that add and edit fill.
                Map<String, Object> map = new HashMap<>();
                map.put("city_name", aMapLocation.getCity());
                map.put("district_name", aMapLocation.getDistrict());
                // The server turns the located city and district names into the ids this form
                // submits.
                ZHttp.getInstance().request(HttpMethod.GET, "/address/get_district", map, new ZCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i(result);
                        // The response is parsed into Data; its district_id becomes area_id.
                        Data data = ZHttp.getInstance().getRetDetail(Data.class, result);
                        province_id = data.getData().getProvince_id();
                        city_id = data.getData().getCity_id();
                        area_id = data.getData().getDistrict_id();
                        // The shown text uses the location's own names, not names from the server,
                        // so it can differ in wording from the region the ids stand for.
                        tvSsq.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                        // The dialog opened in locate is dismissed here, in onError and in onfail.
                        ZHttp.disDialog();

                        // Replaces whatever the user had typed as the detailed address with
                        // street, number and place name.
                        etAddress.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());

                    }

                    @Override
                    public void onError(String message) {
                        ZHttp.disDialog();
                    }
                });
            }

            @Override
            public void onfail() {
                ZHttp.disDialog();
            }
        });
    }

    /**
     * Response shape of /address/get_district: err and msg sit beside the payload, and only the
     * payload is read here.
     */
    public static class Data {

        private DataBean data;
        private int err;
        private String msg;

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
         * Region ids returned for a city and district name pair; district_id corresponds to this
         * screen's area_id.
         */
        public static class DataBean {

            private int city_id;
            private int district_id;
            private int province_id;

            public int getDistrict_id() {
                return district_id;
            }

            public void setDistrict_id(int district_id) {
                this.district_id = district_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }
        }
    }
}
