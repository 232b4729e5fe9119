/*
 * Covers checkout and payment on a tall screen, so every list row is laid out. checkout() ticks
 * one shop of the cart opened by CartTest, taps pay, builds the billing screen from the started
 * intent and waits for the default address. The tests then check totals, changing the address,
 * invoice validation, the order the server records and which cart SKUs remain. The payment tests
 * open PayActivity for a sample order and steer the Alipay answer through the static
 * PayTask.resultStatus. The paid test sets it to 9000 and puts back 6001 in finally, so later
 * tests get the cancelled answer.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.CartTest;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of these lists is laid out. */
@Config(qualifiers = "h2000dp")
public class CheckoutTest extends AppTest {

    /** Ticks one shop of the cart (see CartTest.openCart) and checks out: the checkout screen with its address. */
    private static ActivityController<BillingDetailsActivity> checkout(int shop) {
        // The static address is cleared so that an address chosen in an earlier test does not
        // carry into this checkout.
        BillingDetailsActivity.address = null;
        GWCActivity cart = CartTest.openCart();
        tap(CartTest.shop(cart, shop).findViewById(R.id.cb_dianpu));
        click(cart, R.id.tv_pay);
        // The controller is kept, not just the activity, so the address test can pause and resume
        // the screen.
        ActivityController<BillingDetailsActivity> c = Robolectric.buildActivity(BillingDetailsActivity.class, next(cart)).setup();
        // The address line loads asynchronously; the wait ends when the default receiver's name
        // appears in it.
        waitFor(() -> text(c.get(), R.id.tv_address).contains("张三"));
        return c;
    }

    @Test
    public void submitMakesTheOrderOfTheTickedLinesAndOpensPay() {
        ActivityController<BillingDetailsActivity> c = checkout(1);
        BillingDetailsActivity a = c.get();
        assertTrue(text(a, R.id.tv_address).endsWith("广东省广州市天河区天河区体育西路1号康民大药房"));
        // Shop 1 holds three items totalling 43.00, shown as one string with the count and the
        // total.
        assertEquals("共3件  合计：¥43.00", text(a, R.id.tv_heji1));
        click(a, R.id.tv_address);
        AddressManagementActivity pick = start(AddressManagementActivity.class, next(a));
        RecyclerView rows = pick.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() == 2);
        // Row 1 is the second saved address; choosing it and then pausing and resuming the billing
        // screen makes it show the new address.
        rows.getChildAt(1).findViewById(R.id.ll_layout).performClick();
        c.pause().resume();
        assertTrue(text(a, R.id.tv_address).endsWith("西湖区文二路12号"));

        // Choosing rb_pp asks for an invoice, so paying without a title is refused with a toast.
        click(a, R.id.rb_pp);
        click(a, R.id.tv_pay);
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_fptt)).setText("康民大药房");
        ((EditText) a.findViewById(R.id.et_fpsh)).setText("91440101MA5C111111");
        click(a, R.id.tv_pay);
        // The order is created by a request, so the wait peeks for PayActivity being started,
        // leaving it for next() to read.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = next(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The server holds the new order with status 1, the chosen address, the invoice title and
        // two SKU lines.
        JsonObject o = OrdersTest.order(pay.getStringExtra("order_no"));
        assertEquals(1, o.get("status").getAsInt());
        assertEquals("西湖区文二路12号", o.getAsJsonObject("receiverInfo").get("address").getAsString());
        assertEquals("康民大药房", o.get("invoice_title").getAsString());
        assertEquals(2, o.getAsJsonArray("orderSkus").size());
        // SKU 101 left the cart with checkout, while SKU 105 of the unticked shop keeps its
        // earlier value.
        assertNull(cart(101));
        assertEquals("5/0/0", cart(105));
    }

    @Test
    public void aShopPaidByBankTransferShowsItsBankBeforePay() {
        BillingDetailsActivity a = checkout(0).get();
        click(a, R.id.tv_pay);
        // Shop 0 pays by bank transfer, so a dialog showing its card number appears before
        // payment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("银行卡号：7555000033334444", ((TextView) d.findViewById(R.id.tv_card_num)).getText().toString());
        // Four seconds of main-looper time pass so that the dialog's delayed step runs and
        // PayActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(PayActivity.class.getName(), next(a).getComponent().getClassName());
        // Checking out shop 0 removes SKU 105 and leaves SKU 101 as it was.
        assertEquals("2/0/0", cart(101));
        assertNull(cart(105));
    }

    /**
     * Signs in and opens payment directly for an order number, skipping checkout.
     */
    private static PayActivity pay(String orderNo) {
        signIn();
        return start(PayActivity.class, new Intent().putExtra("order_no", orderNo));
    }

    @Test
    public void anUnpaidAnswerKeepsTheOrderUnpaidAndTellsTheUser() {
        PayActivity a = pay("O20240001");
        // With the default PayTask result, the Alipay answer ends in the cancellation toast.
        click(a, R.id.tv_pay);
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Toasts are reset so each wait sees only the next message.
        ShadowToast.reset();
        click(a, R.id.rb_wx);
        click(a, R.id.tv_pay);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The WeChat entry activity is started from the intent PayActivity sent, and it reports
        // the same cancellation.
        start(WXPayEntryActivity.class, next(a));
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Neither cancelled payment changes the order's status 1, and the pay screen stays open.
        assertEquals(1, OrdersTest.order("O20240001").get("status").getAsInt());
        assertTrue(!a.isFinishing());

        ShadowToast.reset();
        // With rb_yl chosen, the only toast expected is the prompt to choose a payment method, and
        // nothing starts.
        click(a, R.id.rb_yl);
        click(a, R.id.tv_pay);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("银联 is asked for, not WeChat again", "请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void aPaidAnswerShowsSuccessWhoseButtonOpensTheOrderAtHome() {
        // 9000 makes the Alipay answer a success for this test only.
        PayTask.resultStatus = "9000";
        try {
            PayActivity a = pay("O20240001");
            click(a, R.id.tv_pay);
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent done = next(a);
            assertEquals(PaymentSuccessfulActivity.class.getName(), done.getComponent().getClassName());
            PaymentSuccessfulActivity s = start(PaymentSuccessfulActivity.class, done);
            // qrb_home starts order details for the paid order and then MainActivity, read in that
            // order from the started intents.
            click(s, R.id.qrb_home);
            Intent details = next(s);
            assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("O20240001", details.getStringExtra("order_no"));
            assertEquals(MainActivity.class.getName(), next(s).getComponent().getClassName());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }
}
