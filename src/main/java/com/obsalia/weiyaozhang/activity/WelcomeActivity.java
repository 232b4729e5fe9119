/*
 * Entry splash screen. If DATA says the guide is due, it opens the guide screen and finishes.
 * Otherwise it fetches welcome data with isGuide set to false, shows the first banner, and counts
 * down six seconds with a skip label. The countdown ending, a tap on skip, or a failed request all
 * lead to jumpActivity, which opens the main or login screen by whether a token is stored. The
 * isJump flag makes sure only one of these opens a screen.
 */
package com.obsalia.weiyaozhang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.base.GuideBean;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.GlideUtils;

import org.xutils.http.HttpMethod;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * The first caller of jumpActivity sets this, and later calls from the timer, the skip tap or
     * the request callback return early.
     */
    private boolean isJump = false;
    private GuideBean guideBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 是否引导页
        if (DATA.isGuide()) {
            starts(GuideActivity.class);
            finish();
        } else {
            getImageList();
        }
    }

    private void getImageList() {
        map.clear();
        // This is the same endpoint the guide screen uses, asked for splash data instead of guide
        // pages.
        map.put("isGuide", false);
        ZHttp.getInstance().request(HttpMethod.GET, "/index/welcome", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                guideBean = ZHttp.getInstance().getRetDetail(GuideBean.class, result);
                startDownTime();
            }

            @Override
            public void onError(String result) {
                jumpActivity();
            }
        });
    }

    private void startDownTime() {
        // Only the first banner of the first entry is shown on the splash.
        GlideUtils.displayImage(this, guideBean.getData().get(0).getBanner().get(0), iv_image);
        // This runs for 6000 ms and ticks about once a second.
        CountDownTimer timer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown in whole seconds by integer division. For example,
                // 5400 ms left shows 5.
                tv_skip.setText(String.format("点击跳过%ss", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                jumpActivity();
            }
        };
        timer.start();
        tv_skip.setOnClickListener(v -> {
            // Cancelling the timer keeps onFinish from calling jumpActivity again.
            timer.cancel();
            jumpActivity();
        });
    }

    private void jumpActivity() {
        if (isJump) {
            return;
        }
        // 是否登录
        if (!TextUtils.isEmpty(DATA.getToken())) {
            starts(MainActivity.class);
        } else {
            starts(LoginActivity.class);
        }
        // The flag is set before finish, so any callback that arrives while the activity is
        // closing is ignored.
        isJump = true;
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen the user has left opens nothing when its countdown or the server's answer
        // comes later.
        isJump = true;
    }
}
