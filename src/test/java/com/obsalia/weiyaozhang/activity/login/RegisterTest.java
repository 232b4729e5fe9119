package com.obsalia.weiyaozhang.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.blankj.utilcode.util.SPUtils;
import com.guoxiaoxing.phoenix.picker.PickerActivity;
import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.http.DATA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {
    private static final String NEW_PHONE = "13912345678";

    /** Step 1 filled in, region picked from the picker, type chosen by spinner position; taps 下一步. */
    private static RegisterActivity stepOne(int type, String phone) {
        RegisterActivity reg = start(RegisterActivity.class);
        ((EditText) reg.findViewById(R.id.et_yfmc)).setText("新康大药房");
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) reg.findViewById(R.id.et_address)).setText("中山路8号");
        Dialog earlier = ShadowDialog.getLatestDialog();
        click(reg, R.id.tv_ssq);
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !text(reg, R.id.tv_ssq).isEmpty());
        ((Spinner) reg.findViewById(R.id.sp_type)).setSelection(type);
        click(reg, R.id.tv_bt);
        return reg;
    }

    @Test
    public void mechanismRegistersWithUploadedCertificatesAndThenLogsIn() {
        RegisterActivity reg = stepOne(2, NEW_PHONE);
        assertEquals(RegisterTypeCActivity.class.getName(), next(reg).getComponent().getClassName());
        RegisterTypeCActivity c = start(RegisterTypeCActivity.class);
        int[] slots = {R.id.iv_yljgzyxkz, R.id.iv_yyzz, R.id.iv_qygs, R.id.iv_cgryzm, R.id.iv_cgryfm, R.id.iv_shrzm, R.id.iv_shrfm, R.id.iv_wtskpxx};
        for (int i = 0; i < slots.length; i++) {
            click(c, slots[i]);
            Intent pick = next(c);
            Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
            shadowOf(c).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            String slot = String.valueOf(i + 1);
            waitFor(() -> !SPUtils.getInstance("C").getString(slot).isEmpty());
        }
        click(c, R.id.tv_cb);
        click(c, R.id.tv_bt);
        waitFor(() -> c.isFinishing());
        assertEquals(RegisterTSActivity.class.getName(), next(c).getComponent().getClassName());
        assertTrue("step 1 is closed", reg.isFinishing());

        assertEquals(MainActivity.class.getName(), LoginTest.logIn(NEW_PHONE).getComponent().getClassName());
        String me = get("/user/me").toString();
        assertTrue(me, me.contains("\"mechanism_license\":\"" + server.url() + "/upload/")
                && me.contains("\"merchant_name\":\"新康大药房\""));
    }

    @Test
    public void wholesalerAndPharmacyRegisterThroughTheirStepAndThenLogIn() {
        String[] phones = {"13912340000", "13912340001"}, types = {"wholesaler", "pharmacy"};
        for (int type = 0; type < 2; type++) {
            DATA.setToken(""); // logged out
            Intent step = next(stepOne(type, phones[type]));
            Activity a = type == 0 ? start(RegisterTypeBActivity.class, step) : start(RegisterTypeActivity.class, step);
            click(a, R.id.tv_bt);
            assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
            click(a, R.id.tv_cb);
            click(a, R.id.tv_bt);
            waitFor(a::isFinishing);
            assertEquals(RegisterTSActivity.class.getName(), next(a).getComponent().getClassName());
            assertEquals(MainActivity.class.getName(), LoginTest.logIn(phones[type]).getComponent().getClassName());
            assertEquals(types[type], get("/user/me").getAsJsonObject().get("type").getAsString());
        }
    }

    @Test
    public void stepOneRefusesAnEmptyNameAndOpensTheStepOfEachType() {
        RegisterActivity empty = start(RegisterActivity.class);
        click(empty, R.id.tv_bt);
        assertEquals("请输入药房名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(empty));
        assertEquals(RegisterTypeBActivity.class.getName(), next(stepOne(0, NEW_PHONE)).getComponent().getClassName());
        assertEquals(RegisterTypeActivity.class.getName(), next(stepOne(1, NEW_PHONE)).getComponent().getClassName());
    }
}
