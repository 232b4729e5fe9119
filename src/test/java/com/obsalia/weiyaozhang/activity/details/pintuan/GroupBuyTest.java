/*
 * Robolectric tests drive the group-buy detail screen, its list of open groups, and the checkout
 * and pay screens it leads to, checking what they show and what the server records. Every test
 * starts from open(), which signs in, clears the static address fields of the detail and checkout
 * screens, opens group buy 1 with SKU 102, and waits for the postage and the two open groups.
 * Helpers lay a list out before reading its rows and fill and confirm the latest quantity dialog.
 * Others check which screen the next started intent targets and run a checkout through to the pay
 * screen so the server's orders can be inspected. Screens pass state through static fields such as
 * address and data, so tests reset those before starting an activity.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.order.PayActivity;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.http.DATA;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.HttpMethod;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupBuyTest extends AppTest {
    /**
     * Kept so tests can pause and resume the detail screen, which is what makes it reload its
     * address and postage.
     */
    private ActivityController<PinTuanDetailsActivity> c;
    private PinTuanDetailsActivity a;

    @Before
    public void open() {
        signIn();
        // the screens keep the picked addresses in static fields: a new process starts without them
        PinTuanDetailsActivity.address = null;
        SpikeBillingDetailsActivity.address = null;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PinTuanDetailsActivity.class);
        c = Robolectric.buildActivity(PinTuanDetailsActivity.class, i.putExtra("pintuan_id", 1).putExtra("sku_id", 102)).setup();
        a = c.get();
        // Both conditions are needed because tests read the postage text and the two group rows
        // straight away; the findViewById check keeps text() from being handed a missing view.
        waitFor(() -> a.findViewById(R.id.tv_yf) != null && !text(a, R.id.tv_yf).isEmpty() && rows(groups()) == 2);
    }

    /**
     * getView() is null until the goods-tab fragment has been created, so this is only usable
     * after open() has waited for the rows.
     */
    private RecyclerView groups() {
        return a.pintuanFragment.getView().findViewById(R.id.recycler);
    }

    private static int rows(RecyclerView r) {
        return r.getAdapter().getItemCount();
    }

    /** View id in row i, after laying the list out as the screen would. */
    private static View row(RecyclerView r, int i, int id) {
        // RecyclerView only creates and binds rows that have been laid out, so the list is
        // measured 1080 wide and up to 40000 tall (AT_MOST) first; without this,
        // findViewByPosition returns null for rows not yet shown.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, 40000);
        return r.getLayoutManager().findViewByPosition(i).findViewById(id);
    }

    private static String rowText(RecyclerView r, int i, int id) {
        return ((TextView) row(r, i, id)).getText().toString();
    }

    /** Types the count into the open quantity sheet and confirms. */
    private static void confirm(String count) {
        // Uses the most recently shown dialog, so it must follow directly on the tap that opens
        // the quantity sheet.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etAmount)).setText(count);
        d.findViewById(R.id.qbottom).performClick();
        // Idling the main looper runs the work the confirm button posts, such as showing a toast
        // or starting the checkout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity from, Class<?> cls) {
        Intent i = next(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Returns the extras' text so callers can look for a key=value pair with contains; an
        // intent without extras gives an empty string rather than a null failure.
        return i.getExtras() == null ? "" : i.getExtras().toString();
    }

    /** Pays on the checkout that the sheet opened; returns the server's orders. */
    private static String pay(Activity from) {
        // The checkout is started with the intent the quantity sheet produced.
        SpikeBillingDetailsActivity b = start(SpikeBillingDetailsActivity.class, next(from));
        // Pay is only tapped once the default address, which contains 张三, has loaded.
        waitFor(() -> text(b, R.id.tv_address).contains("张三"));
        click(b, R.id.tv_pay);
        // A one-slot array lets the lambda store the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] p = new Intent[1];
        waitFor(() -> (p[0] = next(b)) != null);
        assertEquals(PayActivity.class.getName(), p[0].getComponent().getClassName());
        // Read after the pay screen was started, so the list already holds the order this checkout
        // just created.
        return server.ordersOf(PHONE).toString();
    }

    @Test
    public void goodsTabShowsTheGroupBuyAndItsButtonsOpenTheirScreens() {
        assertEquals("拼团价：¥11.90", text(a, R.id.tv_price));
        assertEquals("销量：60", text(a, R.id.tv_sales));
        assertTrue(text(a, R.id.tv_spec).contains("10g*9袋"));
        assertEquals("广东省广州市天河区体育西路1号康民大药房", text(a, R.id.tv_address));
        assertEquals("8元", text(a, R.id.tv_yf));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_tag).getVisibility());
        assertEquals("2人正在拼团可直接拼团", text(a, R.id.tv_ptrs));
        // Row 0 still needs two more members and row 1 only one.
        assertEquals("还差2人成团", rowText(groups(), 0, R.id.tv_rs));
        assertEquals("还差1人成团", rowText(groups(), 1, R.id.tv_rs));
        assertTrue(rowText(groups(), 0, R.id.tv_time).startsWith("剩余"));
        assertEquals("说明书", a.tab1.getTab(2).getText().toString());
        // Tab 2 holds the instructions, which the fragment loads into a WebView; the shadow's last
        // loadDataWithBaseURL call shows the HTML it was given.
        a.tab1.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.pintuanDetailsFragment.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("口服，一次1袋"));
        a.tab1.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Each click is followed by its started() check before the next click, so every check sees
        // the intent that its own click produced.
        click(a, R.id.ll_pt);
        assertTrue(started(a, PinTuanListActivity.class).contains("pintuan=1"));
        click(a, R.id.qmrl_sms);
        assertTrue(started(a, CompanyDetailsActivity.class).contains("id=2"));
        click(a, R.id.tv_kefu);
        assertTrue(started(a, ChatActivity.class).contains("shop2"));
        // another address: postage of another province
        click(a, R.id.ll_address);
        AddressManagementActivity m = start(AddressManagementActivity.class, next(a));
        RecyclerView list = m.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 2);
        // Row 1 is the second address, in another province; picking it finishes the address
        // screen.
        row(list, 1, R.id.ll_layout).performClick();
        assertTrue(m.isFinishing());
        // Pausing and resuming the detail screen makes it read the picked address and recompute
        // postage, which goes from 8 to 12 here.
        c.pause().resume();
        waitFor(() -> text(a, R.id.tv_yf).equals("12元"));
        assertEquals("浙江省杭州市西湖区文二路12号", text(a, R.id.tv_address));
    }

    @Test
    public void theButtonsWaitForTheGroupBuyToLoad() {
        PinTuanDetailsActivity.data = null; // as in a new process
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PinTuanDetailsActivity.class);
        // tapped before any answer is handled
        ActivityController<PinTuanDetailsActivity> bc = Robolectric.buildActivity(PinTuanDetailsActivity.class, i.putExtra("pintuan_id", 1).putExtra("sku_id", 102)).create().start().resume();
        PinTuanDetailsActivity b = bc.get();
        b.findViewById(R.id.tv_add_cart).performClick();
        // While data is still null the button must start nothing.
        assertNull(next(b));
        bc.visible();
        // Once the static data field is set, the same button opens the checkout.
        waitFor(() -> PinTuanDetailsActivity.data != null);
        click(b, R.id.tv_add_cart);
        started(b, SpikeBillingDetailsActivity.class);
    }

    @Test
    public void withoutAnAddressTheCheckoutAsksForOne() {
        // Switches to a second account, for which the checkout finds no address.
        DATA.setToken(server.tokenFor("13800000001"));
        PinTuanDetailsActivity.address = null;
        click(a, R.id.tv_add_cart);
        SpikeBillingDetailsActivity s = start(SpikeBillingDetailsActivity.class, next(a));
        assertEquals("请添加收货地址", text(s, R.id.tv_address));
        click(s, R.id.tv_pay);
        // Paying without an address only shows a toast: the checkout stays open and starts no
        // other screen.
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!s.isFinishing() && next(s) == null);
    }

    @Test
    public void joiningAGroupThenStartingANewOne() {
        // Tapping join on row 0 opens the quantity sheet for that group.
        row(groups(), 0, R.id.bt_pt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pre_count 2
        confirm("1");
        // A count under the minimum of 2 is refused with a toast and the field is reset to 2, with
        // the sheet still open for a second confirm.
        assertEquals("最低购买数量2", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etAmount)).getText().toString());
        confirm("2");
        // Joining an existing group stores that group's order id, 1, on the new order.
        assertTrue(pay(a).contains("\"group_order_id\":1"));

        // The add-to-cart button starts a new group instead, so this order carries a fresh group
        // order id, 4 with this data; the orders text is passed as the failure message.
        click(a, R.id.tv_add_cart);
        String orders = pay(a);
        assertTrue(orders, orders.contains("\"group_order_id\":4"));
    }

    @Test
    public void checkoutTakesAnotherAddressAndAnImportedInvoice() {
        click(a, R.id.tv_add_cart);
        // Built through a controller, unlike in pay(), so the checkout itself can be paused and
        // resumed after another address is picked.
        ActivityController<SpikeBillingDetailsActivity> bc = Robolectric.buildActivity(SpikeBillingDetailsActivity.class, next(a)).setup();
        SpikeBillingDetailsActivity s = bc.get();
        waitFor(() -> text(s, R.id.tv_address).contains("张三"));
        assertEquals("¥11.90", text(s, R.id.tv_price));
        assertEquals("x2", text(s, R.id.etAmount));
        // The default count is 2, so the price is 2 × 11.90 = 23.80, with postage 0.
        assertEquals("合计：2件\n价格：¥23.80\n邮费：0", text(s, R.id.tv_heji1));
        assertEquals("¥23.80", text(s, R.id.tv_pay));

        click(s, R.id.tv_address);
        AddressManagementActivity m = start(AddressManagementActivity.class, next(s));
        // The checkout opens the address list with type 1; the product screen uses 2.
        assertEquals(1, m.getIntent().getIntExtra("type", 0));
        RecyclerView list = m.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 2);
        row(list, 1, R.id.ll_layout).performClick();
        // Resuming the checkout is what makes it show the newly picked address.
        bc.pause().resume();
        assertTrue(text(s, R.id.tv_address).contains("西湖区文二路12号"));

        // Choosing rb_zp shows the ll_zp block of invoice fields that the import then fills.
        click(s, R.id.rb_zp);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_zp).getVisibility());
        click(s, R.id.tv_daoru);
        // The invoice screen is started for a result with request code 101; Robolectric does not
        // hand results back between activities, so the test starts it and delivers its result to
        // the checkout by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(101, forResult.requestCode);
        InvoiceAssistantActivity inv = start(InvoiceAssistantActivity.class, forResult.intent);
        RecyclerView invoices = inv.findViewById(R.id.recycler);
        waitFor(() -> rows(invoices) == 1);
        row(invoices, 0, R.id.ll_layout).performClick();
        shadowOf(s).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(inv).getResultIntent());
        assertEquals("农业银行广州天河支行", text(s, R.id.et_khh));

        click(s, R.id.tv_pay);
        Intent[] p = new Intent[1];
        // (the invoice screen's intent comes first)
        waitFor(() -> (p[0] = next(s)) != null && p[0].hasExtra("order_no"));
        String orders = server.ordersOf(PHONE).toString();
        assertTrue(p[0].getStringExtra("order_no"), orders.contains(p[0].getStringExtra("order_no")));
        // The order must carry invoice type 2, the imported bank account, the picked address and
        // the 23.80 goods amount.
        assertTrue(orders, orders.contains("\"invoice_type\":2") && orders.contains("\"invoice_bank_no\":\"6228480011112222\"")
                && orders.contains("西湖区文二路12号") && orders.contains("\"amount_sku\":\"23.80\""));
    }

    @Test
    public void aRefusedOrderLeavesTheCheckoutUsable() {
        click(a, R.id.tv_add_cart);
        SpikeBillingDetailsActivity s = start(SpikeBillingDetailsActivity.class, next(a));
        waitFor(() -> text(s, R.id.tv_address).contains("张三"));
        // rb_pp selects an invoice type that needs a title, so a pay without one is refused.
        click(s, R.id.rb_pp);
        click(s, R.id.tv_pay);
        waitFor(() -> "请填写发票抬头".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order leaves the checkout open and starts nothing, so filling in title and tax
        // number and paying again goes through.
        assertTrue(!s.isFinishing() && next(s) == null);
        ((EditText) s.findViewById(R.id.et_fptt)).setText("康民大药房");
        ((EditText) s.findViewById(R.id.et_fpsh)).setText("91440101MA5C111111");
        click(s, R.id.tv_pay);
        waitFor(() -> next(s) != null);
        assertTrue(server.ordersOf(PHONE).toString().contains("\"invoice_title\":\"康民大药房\""));
    }

    /** 17 more open groups, started by the sample user: 19 in all, two pages. */
    private static void seventeenMoreGroups() {
        // Each POST of 2 units to address 1 without invoice opens one new group and must answer
        // err 0; with the two groups from the sample data this makes 19, more than the 16 of the
        // first page.
        Map<String, Object> m = new HashMap<>();
        m.put("num", 2);
        m.put("address_id", 1);
        m.put("is_invoice", 0);
        for (int n = 0; n < 17; n++) assertTrue(request(HttpMethod.POST, "/pintuan/1/order", m).contains("\"err\":0"));
    }

    @Test
    public void openGroupsPageOnAndJoinOne() throws Exception {
        seventeenMoreGroups();
        click(a, R.id.ll_pt);
        PinTuanListActivity l = start(PinTuanListActivity.class, next(a));
        RecyclerView r = l.findViewById(R.id.recycler);
        // The first page shows 16 of the groups.
        waitFor(() -> rows(r) == 16);
        // the user's pull-up, first without network
        SmartRefreshLayout srl = l.findViewById(R.id.refreshLayout);
        // Offline, the pull-up fails and the list's page field must be 1 afterwards, so a retry
        // asks for the same next page.
        offline(() -> {
            pullUp(srl);
            waitFor(() -> l.page == 1);
        });
        // the stand-in starts again afresh
        signIn();
        // signIn here starts the data anew, so the extra groups have to be created again before
        // the real pull-up.
        seventeenMoreGroups();
        pullUp(srl);
        // The second page adds the remaining 3 groups: 16 + 3 = 19.
        waitFor(() -> rows(r) == 19);
        String time = rowText(r, 0, R.id.tv_time);
        assertEquals("还差2人成团", rowText(r, 0, R.id.tv_rs));
        // Real time is allowed to pass over a second and the looper is moved on one second, so the
        // countdown's next tick shows a different remaining time while the row count stays 19.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(19, rows(r));
        assertTrue(time, !time.equals(rowText(r, 0, R.id.tv_time)));

        row(r, 0, R.id.bt_pt).performClick();
        confirm("2");
        // Joining from the list also attaches the order to group order 1.
        assertTrue(pay(l).contains("\"group_order_id\":1"));
    }

    @Test
    public void aListLoadedWhileAwayCountsDownOnlyOnceBack() throws Exception {
        // left before the answer is handled
        ActivityController<PinTuanListActivity> lc = Robolectric.buildActivity(PinTuanListActivity.class, new Intent().putExtra("pintuan", 1)).create().start().resume().pause();
        PinTuanListActivity l = lc.get();
        RecyclerView r = l.findViewById(R.id.recycler);
        waitFor(() -> rows(r) == 2);
        // No countdown handler is made while the screen is paused.
        assertNull(l.handler);
        // Only after coming back does the countdown start, so after a second the first row's time
        // text changes.
        lc.resume().visible();
        String time = rowText(r, 0, R.id.tv_time);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time, !time.equals(rowText(r, 0, R.id.tv_time)));
    }

    @Test
    public void reviewsOfTheGoodsShownWithTheirCountsAndFilters() {
        // Tab 1 holds the reviews.
        a.tab1.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pt = a.pintuanEvaluationFragment.getView().findViewById(R.id.recycler);
        waitFor(() -> rows(pt) == 2);
        // The all button shows the total, 2 reviews; rb_zongpin then filters the list down to one.
        assertEquals(" 全部 (2) ", ((TextView) a.pintuanEvaluationFragment.getView().findViewById(R.id.rb_all)).getText().toString());
        a.pintuanEvaluationFragment.getView().findViewById(R.id.rb_zongpin).performClick();
        waitFor(() -> rows(pt) == 1);
        assertEquals("评价内容：包装一般", rowText(pt, 0, R.id.tv_content));
        // a return to the screen reloads it on the goods tab, and that tab is the one marked
        c.pause().resume();
        // Both the selected tab index and which fragment is shown are checked, since each is set
        // on its own.
        waitFor(() -> a.tab1.getSelectedIndex() == 0);
        assertTrue(a.pintuanFragment.isVisible() && a.pintuanEvaluationFragment.isHidden());
    }
}
