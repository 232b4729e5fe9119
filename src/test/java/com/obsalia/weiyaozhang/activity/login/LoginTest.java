/*
 * Exercises SMS-code login end to end. logIn() is reused by RegisterTest: it accepts the agreement
 * dialog that appears at start and types the phone. It then asks for a code, reads that code back
 * from the server, submits it and returns the intent Login started as it finishes. The tests check
 * what a successful login stores, the toast for each refused input in the order the screen checks
 * them, and that saved phones fill the history dropdown.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.util.SearchHistorySPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens Login, accepts the agreement, asks a code for the phone and sends it; returns what Login started. */
    public static Intent logIn(String phone) {
        LoginActivity login = start(LoginActivity.class);
        // The agreement dialog is the latest dialog as soon as Login starts; tv_ok accepts it
        // before the form is filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_code);
        // Sending the code is asynchronous; the wait ends once the server has recorded a code for
        // this phone, and that code is typed as the password.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(login, R.id.et_passwd, server.lastSmsCode(phone));
        click(login, R.id.bt_login);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it read; polling until something
        // started and Login is finishing means a rejected login times out here instead of
        // returning null.
        waitFor(() -> (started[0] = next(login)) != null && login.isFinishing());
        return started[0];
    }

    @Test
    public void smsCodeLoginStoresTheTokenSignsInToChatAndOpensMain() {
        assertEquals(MainActivity.class.getName(), logIn(PHONE).getComponent().getClassName());
        assertTrue(DATA.getToken().length() > 0);
        assertEquals("1", DATA.getPharmacyId());
        assertEquals("440000", DATA.getProvinceId());
        assertEquals("440100", DATA.getCityId());
        // Login also signs the user in to the chat client, and the phone used is saved as the only
        // history item, which the dropdown later reads.
        assertEquals("u13800000000", JMessageClient.getMyInfo().getUserName());
        assertEquals(Arrays.asList(PHONE), SearchHistorySPUtil.getSearchItem(org.xutils.x.app()));
    }

    @Test
    public void badPhoneMissingOrWrongCodeGiveTheirMessageAndNoLogin() {
        // Each step fills one more field, so the messages appear in turn: no phone, a 7-digit
        // phone, no code, agreement unticked, then a code the server rejects.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.bt_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.bt_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_passwd, "000000");
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(false);
        click(login, R.id.bt_login);
        assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_cb);
        click(login, R.id.bt_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts nothing and leaves the token empty.
        assertNull(next(login));
        assertEquals("", DATA.getToken());
    }

    @Test
    public void savedPhonesFillThePhoneAndTheServiceLineShows() {
        // Two phones are saved before start; the login screen lists them in rv_history.
        SearchHistorySPUtil.saveSearchItem(org.xutils.x.app(), new ArrayList<>(Arrays.asList("13800000001", "13800000002")));
        LoginActivity login = start(LoginActivity.class);
        // The service line is filled asynchronously, so its text is polled.
        waitFor(() -> text(login, R.id.tv_phone).equals("客服热线：400-800-1234"));
        RecyclerView history = login.findViewById(R.id.rv_history);
        click(login, R.id.iv_down);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Measuring at 720 wide and laying the list out by hand creates its row views, so child 1,
        // the second saved phone, can be tapped; choosing it fills et_phone and hides the list.
        history.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 720, history.getMeasuredHeight());
        history.getChildAt(1).performClick();
        assertEquals("13800000002", text(login, R.id.et_phone));
        assertEquals(View.GONE, history.getVisibility());
    }
}
