/*
 * A registration screen that does nothing beyond titling its top bar and naming its layout through
 * the two base-class overrides.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.os.Bundle;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;

public class RegisterTSActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("注册");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reg_s;
    }


}
