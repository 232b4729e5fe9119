/*
 * Checks the 我的 tab of MainActivity and the screens reached from it: where each entry goes and
 * with what extras, logout, the qualification list, the profile with an avatar upload, account
 * cancellation, and the web page screen. myTab sets the fields main and my. When opens is handed
 * main, it searches my, so myTab must run before opens is used on main. A tap is never followed
 * into its screen directly: opens takes the intent the tap asked to start and checks its target
 * class, and a test that needs that screen passes the intent to start.
 */
package com.obsalia.weiyaozhang.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.guoxiaoxing.phoenix.picker.PickerActivity;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.WebHtmlActivity;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.mine.MerchantQualificationActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCollectActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCouponActivity;
import com.obsalia.weiyaozhang.activity.mine.MyDataActivity;
import com.obsalia.weiyaozhang.activity.mine.MyNewsActivity;
import com.obsalia.weiyaozhang.activity.order.MyOrderActivity;
import com.obsalia.weiyaozhang.fragment.MyFragment;
import com.obsalia.weiyaozhang.http.DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends MineBase {

    /**
     * Set by myTab and read by opens to tell the tab's host apart from other activities.
     */
    private MainActivity main;
    /**
     * View of the MyFragment found in main, where the tab's entries are looked up.
     */
    private View my;

    /** Main with its tab 4 (我的) showing the account. */
    private MainActivity myTab() {
        signIn();
        main = start(MainActivity.class);
        main.setTab(4);
        // Idling the main looper after the tab switch runs the pending work, so MyFragment and its
        // view exist for the loop below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f.getView();
        // The account name appears only after the profile loads, and the later checks read views
        // filled by that load.
        waitFor(() -> text(my, R.id.tv_name).equals("康民大药房"));
        while (next(main) != null) ;
        return main;
    }

    private Intent opens(Activity a, int id, Class<?> screen) {
        // The tab's entries are inside the fragment's view, so main is searched there; any other
        // activity is searched from its decor view.
        tap((a == main ? my : a.getWindow().getDecorView()).findViewById(id));
        Intent i = next(a);
        // Fails when a tap opens a different screen; the intent is returned so callers can check
        // its extras.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void myTabShowsTheAccountAndEachEntryOpensItsScreen() {
        MainActivity main = myTab();
        assertEquals("账号：13800000000", text(my, R.id.tv_user));
        Intent orders = opens(main, R.id.ll_dsh, MyOrderActivity.class);
        // Each default of -1 differs from the expected value, so a missing extra fails these three
        // checks as well as a wrong one.
        assertEquals(0, orders.getIntExtra("category", -1));
        assertEquals(4, orders.getIntExtra("status", -1));
        assertEquals(3, orders.getIntExtra("tab", -1));
        assertEquals(2, opens(main, R.id.ll_my_pt, MyOrderActivity.class).getIntExtra("category", -1));
        opens(main, R.id.ll_my_dzgl, AddressManagementActivity.class);
        opens(main, R.id.ll_my_sc, MyCollectActivity.class);
        opens(main, R.id.ll_my_yhq, MyCouponActivity.class);
        opens(main, R.id.ll_fpzs, InvoiceAssistantActivity.class);
        opens(main, R.id.qiv_head, MyDataActivity.class);
        opens(main, R.id.ll_my_xx, MyNewsActivity.class);
        // The qualification entry must send type 2; the default of 0 makes a missing extra fail.
        assertEquals(2, opens(main, R.id.ll_my_zzgl, MerchantQualificationActivity.class).getIntExtra("type", 0));
        assertEquals("用户协议与隐私政策", opens(main, R.id.ll_ysxy, WebHtmlActivity.class).getStringExtra("title"));
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() {
        MainActivity main = myTab();
        opens(main, R.id.tv_bt, LoginActivity.class);
        // Logout must leave an empty token rather than null, and finish main while asking for
        // LoginActivity.
        assertEquals("", DATA.getToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void qualificationsShowTheUsersCertificatesAndATapPreviewsOne() {
        MainActivity main = myTab();
        MerchantQualificationActivity q = start(MerchantQualificationActivity.class, opens(main, R.id.ll_my_zzgl, MerchantQualificationActivity.class));
        // Four certificates are expected for the signed-in account.
        assertEquals(4, count(q, R.id.recycler));
        tap(row(q, R.id.recycler, 0).findViewById(R.id.image));
        // The image tap must ask for BGAPhotoPreviewActivity, matched here by the end of its class
        // name.
        assertTrue(next(q).getComponent().getClassName().endsWith("BGAPhotoPreviewActivity"));
    }

    @Test
    public void profileShowsTheAccountAndSavesAnUploadedAvatar() {
        signIn();
        MyDataActivity my = start(MyDataActivity.class);
        waitFor(() -> text(my, R.id.et_yfname).equals("康民大药房"));
        assertEquals("13800000000", text(my, R.id.et_phone));
        click(my, R.id.ll_head);
        Intent pick = next(my);
        // Building and setting up PickerActivity from the pick intent produces its result, which
        // the next line hands back to the profile as the answer to that same intent, so no real
        // image choice is needed.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        shadowOf(my).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // avatar is read straight from the activity and starts with /upload/ once the chosen image
        // has been uploaded.
        waitFor(() -> my.avatar.startsWith("/upload/"));
        // The save button is found by its 保存 text under the top bar.
        tap(byText(my.findViewById(R.id.topbar), "保存"));
        waitFor(() -> "保存成功".equals(toast()));
        // The avatar path must appear somewhere in the server's /user/me answer, showing that the
        // save reached the server.
        assertTrue(get("/user/me").toString().contains(my.avatar));
    }

    @Test
    public void cancellingTheAccountAsksThenAnswers() {
        signIn();
        MyDataActivity my = start(MyDataActivity.class);
        click(my, R.id.tv_zhuxiao);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.tv_ok));
        // The confirm tap only produces this toast; nothing on the server is checked.
        assertEquals("已收到申请，客服会在15个工作日内处理完成", toast());
    }

    @Test
    public void webPageShowsItsTitleAndTheHtmlTextOrThePage() {
        // Here url holds HTML text, which must be loaded as data; the second screen gets an
        // address, which must be loaded as a URL.
        WebHtmlActivity html = start(WebHtmlActivity.class, new Intent().putExtra("title", "说明").putExtra("url", "<p>说明文字</p>"));
        assertEquals("说明", ((QMUITopBarLayout) html.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("<p>说明文字</p>", shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        WebHtmlActivity page = start(WebHtmlActivity.class, new Intent().putExtra("title", "协议").putExtra("url", "http://mall.example/agreement"));
        assertEquals("http://mall.example/agreement", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
