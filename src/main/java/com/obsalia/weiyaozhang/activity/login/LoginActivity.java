/*
 * Logs in by phone number and SMS code. The user can also pick a previously used phone number from
 * a dropdown and must tick the agreement checkbox. If a token is already stored, initView opens
 * MainActivity and finishes. After a successful login, the token and the region and pharmacy ids
 * are written to DATA, and MainActivity is started. A JMessage account derived from the returned
 * user name is registered and logged in, and the phone number is moved to the front of the saved
 * history that feeds the dropdown. getcode and login share the inherited map and clear it before
 * use.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.bugly.beta.Beta;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.WebHtmlActivity;
import com.obsalia.weiyaozhang.adapter.AccountListAdapter;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.ServicePhoneBean;
import com.obsalia.weiyaozhang.dialog.OneButtonDialog;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.CountDownButtonHelper;
import com.obsalia.weiyaozhang.util.SearchHistorySPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.http.HttpMethod;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.content)
    QMUIWindowInsetLayout content;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_passwd)
    EditText etPasswd;
    @BindView(R.id.bt_login)
    QMUIRoundButton btLogin;
    @BindView(R.id.bt_register)
    QMUIRoundButton btRegister;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    /**
     * Created only after the server accepts an SMS request, so it is null until the first code is
     * sent.
     */
    private CountDownButtonHelper helper;

    /**
     * Phone numbers from SearchHistorySPUtil, most recent first; login rewrites this list.
     */
    private List<String> accountList;  // 账号列表

    private AccountListAdapter accountListAdapter;

    /**
     * Tracks whether rv_history is showing, so iv_down can toggle it.
     */
    private boolean isShowHistory = false;

    @Override
    public int getContentViewId() {

        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Bugly upgrade check, run on every launch of this screen.
        Beta.checkUpgrade(false, false);
        // A stored non-empty token counts as an existing session.
        if (!TextUtils.isEmpty(DATA.getToken())) {
            starts(MainActivity.class);
            finish();
        }

        initAccountAdapter();
        getPhone();
        // The agreement prompt is shown each time the screen is created; confirming ticks cbXy and
        // cancelling clears it.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this, "请勾选用户协议与隐私条款", new OneButtonDialog.ClickCallBack() {
            @Override
            public void onConfirm() {
                cbXy.setChecked(true);
            }

            @Override
            public void onCancel() {
                cbXy.setChecked(false);
            }
        });

        oneButtonDialog.show();
    }

    /**
     * content and cb_xy have no case below; they are listed only so that tapping them hides the
     * history dropdown.
     */
    @OnClick({R.id.bt_login, R.id.tv_code, R.id.tv_cb, R.id.tv_sysc, R.id.bt_register, R.id.iv_down, R.id.content, R.id.cb_xy})
    public void onViewClicked(View view) {
        // Every tap except the arrow itself closes the dropdown, which works like a tap outside
        // it.
        if (view.getId() != R.id.iv_down) {
            rv_history.setVisibility(View.GONE);
            isShowHistory = false;
        }
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_code:
                getcode();
                break;
            case R.id.tv_sysc:
                WebHtmlActivity.start(LoginActivity.this, "用户协议与隐私政策", "http://app.example/agreement");
                break;
            case R.id.bt_register:
                starts(RegisterActivity.class);
                break;
            case R.id.iv_down:
                if (!isShowHistory) {
                    rv_history.setVisibility(View.VISIBLE);
                    isShowHistory = true;
                } else {
                    rv_history.setVisibility(View.GONE);
                    isShowHistory = false;
                }
                break;
            case R.id.tv_cb:
                // Lets the agreement text toggle the checkbox as if it were the checkbox's label.
                cbXy.setChecked(!cbXy.isChecked());
                break;
        }
    }

    /**
     * Fills the dropdown from saved history; picking an entry puts it in the phone field and
     * closes the list.
     */
    private void initAccountAdapter() {
        accountList = new ArrayList<>();
        accountList = SearchHistorySPUtil.getSearchItem(this);
        accountListAdapter = new AccountListAdapter(this, accountList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_history.setLayoutManager(linearLayoutManager);
        rv_history.setAdapter(accountListAdapter);

        accountListAdapter.setOnItemClickListener(phone -> {
            etPhone.setText(phone);
            rv_history.setVisibility(View.GONE);
            isShowHistory = false;
        });
    }

    private void getcode() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            T("请输入手机号");
        } else if (etPhone.getText().toString().length() != 11) {
            T("请输入正确的手机号");
        } else {
            map.clear();
            map.put("phone", etPhone.getText().toString());
            ZHttp.getInstance().request(HttpMethod.GET, APP.SMS, map, new ZCallback() {
                @Override
                public void onSuccess(String result) {
                    T("验证码发送成功");
                    // The countdown on the code button starts only after the server accepts the
                    // request.
                    helper = new CountDownButtonHelper(tvCode, "", 60, 1);
                    helper.start();
                }

                @Override
                public void onError(String result) {

                }
            });
        }
    }

    private void getPhone() {
        // Sends no parameters and shows the first entry as name, a full-width colon, then the
        // phone number.
        ZHttp.getInstance().request(HttpMethod.GET, "/index/getServicePhone", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                ServicePhoneBean serviceBean = ZHttp.getInstance().getRetDetail(ServicePhoneBean.class, result);
                ServicePhoneBean.DataBean data = serviceBean.getData().get(0);
                tv_phone.setText(data.getName() + "：" + data.getPhone());
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void login() {
        // The checks run in order and only the first failure is shown: empty phone, wrong length,
        // empty code, then the unticked agreement.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            T("请输入手机号");
        } else if (etPhone.getText().toString().length() != 11) {
            T("请输入正确的手机号");
        } else if (TextUtils.isEmpty(etPasswd.getText().toString())) {
            T("请输入验证码");
        } else if (!cbXy.isChecked()) {
            T("请同意使用协议");
        } else {
            map.clear();
            map.put("phone", etPhone.getText().toString());
            map.put("verify_code", etPasswd.getText().toString());
            ZHttp.getInstance().request(HttpMethod.POST, APP.LOGIN, map, new ZCallback() {
                @Override
                public void onSuccess(String result) {
                    Bean bean = ZHttp.getInstance().getRetDetail(Bean.class, result);
                    Bean.DataBean data = bean.getData();
                    // The token is saved before MainActivity starts; the province, pharmacy, is_kx
                    // and city ids are saved as strings.
                    DATA.setToken(data.getToken());
                    starts(MainActivity.class);
                    DATA.setProvinceId(data.getProvince_id() + "");
                    DATA.setPharmacyId(data.getPharmacy_id() + "");
                    DATA.setIsKx(data.getIs_kx() + "");
                    DATA.setCityId(data.getCity_id() + "");
                    //防止获取空的id，注册、登录极光账号
                    if (!TextUtils.isEmpty(data.getJ_user_name())) {
                        JMessageClient.register(data.getJ_user_name(), MD5.md5(data.getJ_user_name()), new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });
                        JMessageClient.login(data.getJ_user_name(), MD5.md5(data.getJ_user_name()), new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                // The activity is finished here, in the JMessage login callback,
                                // whatever result code comes back.
                                finish();
                            }
                        });
                    }

                    // Reloads the history from storage instead of reusing the list shown in the
                    // dropdown.
                    accountList = SearchHistorySPUtil.getSearchItem(LoginActivity.this);

                    for (int i = 0; i < accountList.size(); i++) {
                        if (accountList.get(i).equals(etPhone.getText().toString())) {
                            accountList.remove(i);
                            // Steps back after a removal so the next item, which has shifted into
                            // slot i, is still checked. Example: with [A, B, A], logging in as A
                            // removes both copies, leaving [B], and the next step saves [A, B].
                            i--;
                        }
                    }

                    accountList.add(0, etPhone.getText().toString());
                    SearchHistorySPUtil.saveSearchItem(LoginActivity.this, accountList);
                }

                @Override
                public void onError(String result) {
                }
            });
        }
    }

    /**
     * Shape of the LOGIN reply parsed by getRetDetail; only data is read here, not err or msg.
     */
    public static class Bean {

        /**
         * err : 0
         * msg : 操作成功
         * data : {"token":"TOKEN_PLACEHOLDER","pharmacy_id":1,"province_id":3,"city_id":9}
         */

        private int err;
        private String msg;
        private DataBean data;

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

        public static class DataBean {
            /**
             * token : TOKEN_PLACEHOLDER
             * pharmacy_id : 1
             * province_id : 3
             * city_id : 9
             */

            private String token;
            private int pharmacy_id;
            private int province_id;
            private int city_id;
            /**
             * Not in the sample above; stored through DATA.setIsKx as a string.
             */
            private int is_kx;
            /**
             * Used as both the JMessage user name and the input to its MD5 password; when empty,
             * no JMessage account is touched.
             */
            private String j_user_name;

            public int getIs_kx() {
                return is_kx;
            }

            public void setIs_kx(int is_kx) {
                this.is_kx = is_kx;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public int getPharmacy_id() {
                return pharmacy_id;
            }

            public void setPharmacy_id(int pharmacy_id) {
                this.pharmacy_id = pharmacy_id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getJ_user_name() {
                return j_user_name;
            }

            public void setJ_user_name(String j_user_name) {
                this.j_user_name = j_user_name;
            }
        }
    }
}
