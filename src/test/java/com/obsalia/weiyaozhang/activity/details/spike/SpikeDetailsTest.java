/*
 * Robolectric tests of the flash-sale detail screen: what it shows, its countdown to the sale's
 * end, and the quantity sheet with its purchase limit. They then follow adding to the cart, and
 * buying through the checkout to the pay screen and the order list. open() signs in, starts spike
 * 1 with SKU 103 and waits until both address and price are shown. sheet() and buyNow() chain the
 * detail screen, the quantity dialog and the checkout, after which the server's cart or orders are
 * checked.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.order.MyOrderActivity;
import com.obsalia.weiyaozhang.activity.order.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpikeDetailsTest extends AppTest {
    private SpikeDetailsActivity a;

    @Before
    public void open() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpikeDetailsActivity.class);
        a = start(SpikeDetailsActivity.class, i.putExtra("spike_id", 1).putExtra("sku_id", 103));
        waitFor(() -> !text(a, R.id.tv_address).isEmpty() && !text(a, R.id.tv_price).isEmpty());
    }

    private static long secondsLeft(Activity a) {
        // Adds the countdown fields up in seconds, e.g. 1 day, 23 h, 59 min, 58 s gives 86400 +
        // 82800 + 3540 + 58 = 172798; each field must hold a plain number or parseLong throws.
        return Long.parseLong(text(a, R.id.tv_day)) * 86400 + Long.parseLong(text(a, R.id.tv_hour)) * 3600
                + Long.parseLong(text(a, R.id.tv_minute)) * 60 + Long.parseLong(text(a, R.id.tv_second));
    }

    private static void tick() {
        // Moves the main looper's clock on one second so the countdown's delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the quantity sheet through the given button, types the count and confirms. */
    private Dialog sheet(int button, String count) {
        click(a, button);
        // The latest dialog is the sheet the click just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etAmount)).setText(count);
        d.findViewById(R.id.qbottom).performClick();
        // Idling runs what the confirm posts, such as a toast, the cart request or the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void showsTheFlashSaleAndCountsDownToItsEnd() throws Exception {
        assertEquals("秒杀价：¥15.80", text(a, R.id.tv_price));
        assertEquals("库存：100", text(a, R.id.tv_kc));
        assertEquals("销量：35", text(a, R.id.tv_xl));
        assertEquals("限购：5", text(a, R.id.tv_purchase_limit));
        assertEquals("广东省广州市天河区体育西路1号康民大药房", text(a, R.id.tv_address));
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_info)).getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_danpin).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tuangou).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_tag).getVisibility());
        click(a, R.id.rl_coupon);
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(coupons);
        assertTrue(coupons.isShowing());
        coupons.dismiss();
        // the spike ends two days after the data was loaded
        tick();
        long left = secondsLeft(a);
        // Two days is 172800 seconds; the lower bound allows up to 60 seconds spent loading.
        assertTrue("" + left, left > 2 * 86400 - 60 && left <= 2 * 86400);
        // Real time passes as well as looper time before the next reading, which must then be
        // lower.
        Thread.sleep(1100);
        tick();
        assertTrue(secondsLeft(a) < left);
    }

    @Test
    public void buyNowWaitsForTheFlashSaleToLoad() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpikeDetailsActivity.class);
        // tapped before any answer is handled
        ActivityController<SpikeDetailsActivity> c = Robolectric.buildActivity(SpikeDetailsActivity.class, i.putExtra("spike_id", 1).putExtra("sku_id", 103)).create().start().resume();
        SpikeDetailsActivity s = c.get();
        Dialog before = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.tv_ljgm).performClick();
        // The latest dialog is unchanged, so the early tap opened no sheet.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        c.visible();
        waitFor(() -> !text(s, R.id.tv_price).isEmpty());
        click(s, R.id.tv_ljgm);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aServiceGoodsShowsItsHtmlInsteadOfInfoRows() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpikeDetailsActivity.class);
        // Spike 3 with SKU 108 is service goods.
        SpikeDetailsActivity s = start(SpikeDetailsActivity.class, i.putExtra("spike_id", 3).putExtra("sku_id", 108));
        waitFor(() -> !text(s, R.id.tv_msg).isEmpty());
        assertEquals("宁夏中宁特级枸杞。", text(s, R.id.tv_msg).trim());
        // Its HTML text is shown and the info rows are hidden.
        assertEquals(View.GONE, s.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void addToCartKeepsTheFlashSale() {
        sheet(R.id.tv_add_cart, "2");
        // The cart line keeps activity type 1, activity id 1 and the sale price 15.80.
        waitFor(() -> server.cartOf(PHONE).toString().contains("\"activity_type\":1"));
        String cart = server.cartOf(PHONE).toString();
        assertTrue(cart, cart.contains("\"activity_id\":1") && cart.contains("\"num\":2") && cart.contains("\"price\":\"15.80\""));
    }

    @Test
    public void aCountOverThePurchaseLimitIsRefused() {
        // limit 5
        sheet(R.id.tv_add_cart, "6");
        // 6 is over the limit and refused with a toast.
        assertEquals("购买数量超出限购数量", ShadowToast.getTextOfLatestToast());
        // 0 is refused as well, as under one.
        sheet(R.id.tv_add_cart, "0");
        assertEquals("购买数量不能小于1", ShadowToast.getTextOfLatestToast());
        // Neither count reached the server, so the cart is still empty.
        assertEquals("[]", server.cartOf(PHONE).toString());
    }

    @Test
    public void theCouponRowOpensTheSaleCoupons() {
        // The coupon row is shown with its plain label.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_coupon).getVisibility());
        assertEquals("优惠券", text(a, R.id.tv_coupon_name));
        click(a, R.id.rl_coupon);
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_coupon_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        assertEquals(1, list.getChildCount()); // shop 1's coupon for all its goods
        assertEquals("康健医药满100减10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_name)).getText().toString());
    }

    /** Buys the count through 立即购买 and its checkout, up to the pay screen. */
    private void buyNow(String count) {
        sheet(R.id.tv_ljgm, count);
        Intent i = next(a);
        assertEquals(BillingDetailsActivity.class.getName(), i.getComponent().getClassName());
        BillingDetailsActivity b = start(BillingDetailsActivity.class, i);
        // Pay is only tapped once the checkout shows the default address.
        waitFor(() -> text(b, R.id.tv_address).contains("康民大药房"));
        click(b, R.id.tv_pay);
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = next(b)) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
    }

    @Test
    public void buyNowOrdersAtTheFlashSalePrice() {
        buyNow("3");
        String orders = server.ordersOf(PHONE).toString();
        // 3 × 15.80 = 47.40, so the order was priced at the sale price.
        assertTrue(orders, orders.contains("\"amount_sku\":\"47.40\""));
    }

    @Test
    public void aFlashSaleWithoutLimitIsBoughtAndListedUnderFlashSaleOrders() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpikeDetailsActivity.class);
        a = start(SpikeDetailsActivity.class, i.putExtra("spike_id", 4).putExtra("sku_id", 118)); // 限购 0
        waitFor(() -> !text(a, R.id.tv_address).isEmpty() && !text(a, R.id.tv_price).isEmpty());
        // 20 units go through because this sale has no limit.
        buyNow("20");
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("category", 1)); // 我的 → 秒杀订单
        RecyclerView rv = orders.findViewById(R.id.recycler);
        // Row 0 of the flash-sale orders carries order number M20240007.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("订单编号：M20240007", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_order_no)).getText().toString());
    }
}
