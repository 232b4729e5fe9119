/*
 * Walks pharmacy registration. stepOne() fills the first form, picks a region and a type by
 * spinner position and taps next; position 0 opens RegisterTypeBActivity, 1 opens
 * RegisterTypeActivity and 2 opens RegisterTypeCActivity. pick() taps an image slot, runs the
 * picker activity and feeds its result back so the upload starts, and pickDate() accepts the first
 * expiry date offered. Each full test ends the second step on RegisterTSActivity. It then logs in
 * with LoginTest.logIn and checks the profile the server holds for that phone.
 */
package com.obsalia.weiyaozhang.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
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
    /**
     * The phone registered and logged in by the mechanism test, also used for the step-one checks.
     */
    private static final String NEW_PHONE = "13912345678";

    /** Step 1 filled in, region picked from the picker, type chosen by spinner position; taps 下一步. */
    private static RegisterActivity stepOne(int type, String phone) {
        RegisterActivity reg = start(RegisterActivity.class);
        ((EditText) reg.findViewById(R.id.et_yfmc)).setText("新康大药房");
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) reg.findViewById(R.id.et_address)).setText("中山路8号");
        // The region picker is recognised as new by comparing it with whatever dialog was latest
        // before the tap.
        Dialog earlier = ShadowDialog.getLatestDialog();
        click(reg, R.id.tv_ssq);
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The region text is written once the positive button is handled; waiting on it makes sure
        // the region is set before the type is chosen.
        waitFor(() -> !text(reg, R.id.tv_ssq).isEmpty());
        ((Spinner) reg.findViewById(R.id.sp_type)).setSelection(type);
        click(reg, R.id.tv_bt);
        return reg;
    }

    /** Taps the image slot and hands back the picker's picture, whose upload starts then. */
    private static void pick(Activity a, int slot) {
        a.findViewById(slot).performClick();
        Intent pick = next(a);
        // The picker is built and set up as a real activity so that it sets its own result code
        // and data, which are then delivered to the register screen as its activity result.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Takes the first day the 有效期至 picker offers and returns it as shown. */
    private static String pickDate(Activity a) {
        click(a, R.id.iv_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date appears after the positive button is handled; the text returned is what
        // validity_date must later equal.
        waitFor(() -> !text(a, R.id.tv_date).isEmpty());
        return text(a, R.id.tv_date);
    }

    @Test
    public void mechanismRegistersWithUploadedCertificatesAndThenLogsIn() {
        RegisterActivity reg = stepOne(2, NEW_PHONE);
        assertEquals(RegisterTypeCActivity.class.getName(), next(reg).getComponent().getClassName());
        // Step C is started on its own, since the intent from step 1 is only checked by class.
        RegisterTypeCActivity c = start(RegisterTypeCActivity.class);
        String date = pickDate(c);
        // Eight certificate slots in upload order: slot i is stored under key i+1 in the SPUtils
        // store named C once its upload finishes.
        int[] slots = {R.id.iv_yljgzyxkz, R.id.iv_yyzz, R.id.iv_qygs, R.id.iv_cgryzm, R.id.iv_cgryfm, R.id.iv_shrzm, R.id.iv_shrfm, R.id.iv_wtskpxx};
        // Each round waits for its upload to land before moving on, and the intent from the tap on
        // the following slot is dropped, so one picker intent is pending when pick() taps that
        // slot itself.
        for (int i = 0; i < slots.length; i++) {
            pick(c, slots[i]);
            if (i + 1 < slots.length) c.findViewById(slots[i + 1]).performClick(); // the next slot, while this upload runs
            String slot = String.valueOf(i + 1);
            // The lambda needs an effectively final key, hence the copy into slot.
            waitFor(() -> !SPUtils.getInstance("C").getString(slot).isEmpty());
            if (i + 1 < slots.length) next(c); // that tap's picker, which pick() opens again
        }
        click(c, R.id.tv_cb);
        click(c, R.id.tv_bt);
        // With the agreement ticked through tv_cb, the screen finishes once the server accepts the
        // submission.
        waitFor(() -> c.isFinishing());
        assertEquals(RegisterTSActivity.class.getName(), next(c).getComponent().getClassName());
        // Finishing step C also closes the first step.
        assertTrue("step 1 is closed", reg.isFinishing());

        assertEquals(MainActivity.class.getName(), LoginTest.logIn(NEW_PHONE).getComponent().getClassName());
        String me = get("/user/me").toString();
        // The first and last certificate fields must hold URLs under the server's upload path, and
        // the name and date must match what was entered; the whole profile is the failure message.
        assertTrue(me, me.contains("\"mechanism_license\":\"" + server.url() + "/upload/")
                && me.contains("\"legal_commission\":\"" + server.url() + "/upload/")
                && me.contains("\"merchant_name\":\"新康大药房\"") && me.contains("\"validity_date\":\"" + date + "\""));
    }

    @Test
    public void wholesalerAndPharmacyRegisterThroughTheirStepAndThenLogIn() {
        // Index 0 and 1 pair each spinner position with its own phone and the type the server
        // should record.
        String[] phones = {"13912340000", "13912340001"}, types = {"wholesaler", "pharmacy"};
        for (int type = 0; type < 2; type++) {
            // Each round ends logged in, so the token is cleared to register as a logged-out user.
            DATA.setToken(""); // logged out
            Intent step = next(stepOne(type, phones[type]));
            // The step activity is started from the intent step 1 produced, keeping its extras.
            Activity a = type == 0 ? start(RegisterTypeBActivity.class, step) : start(RegisterTypeActivity.class, step);
            String date = pickDate(a);
            pick(a, R.id.iv_yyzz);
            a.findViewById(R.id.iv_qygs).performClick(); // the next slot, while the first upload runs
            // Type B stores uploads under B and the pharmacy step under A; key 1 holds the first
            // slot's upload.
            String store = type == 0 ? "B" : "A";
            waitFor(() -> !SPUtils.getInstance(store).getString("1").isEmpty());
            // Drops the picker intent from the iv_qygs tap above, so pick() below reads its own.
            next(a);
            // With the network off, the second slot's upload fails: the wait is for any toast
            // newer than the one before, and it must be the upload-failed message.
            offline(() -> {
                Toast before = ShadowToast.getLatestToast();
                pick(a, R.id.iv_qygs);
                waitFor(() -> ShadowToast.getLatestToast() != before);
                assertEquals("上传失败", toast());
            });
            // Submitting with the agreement unticked is refused first.
            click(a, R.id.tv_bt);
            assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
            click(a, R.id.tv_cb);
            click(a, R.id.tv_bt);
            waitFor(a::isFinishing);
            assertEquals(RegisterTSActivity.class.getName(), next(a).getComponent().getClassName());
            assertEquals(MainActivity.class.getName(), LoginTest.logIn(phones[type]).getComponent().getClassName());
            JsonObject me = get("/user/me").getAsJsonObject();
            assertEquals(types[type], me.get("type").getAsString());
            assertTrue(me.toString(), me.get("business_license").getAsString().startsWith(server.url() + "/upload/"));
            // The failed upload leaves business_announcement empty on the server.
            assertEquals("", me.get("business_announcement").getAsString());
            assertEquals(date, me.get("validity_date").getAsString());
        }
    }

    @Test
    public void stepOneRefusesAnEmptyNameAndOpensTheStepOfEachType() {
        // An empty form is refused with the name prompt and starts nothing.
        RegisterActivity empty = start(RegisterActivity.class);
        click(empty, R.id.tv_bt);
        assertEquals("请输入药房名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(empty));
        // Spinner positions 0 and 1 open the B step and the pharmacy step.
        assertEquals(RegisterTypeBActivity.class.getName(), next(stepOne(0, NEW_PHONE)).getComponent().getClassName());
        assertEquals(RegisterTypeActivity.class.getName(), next(stepOne(1, NEW_PHONE)).getComponent().getClassName());
    }
}
