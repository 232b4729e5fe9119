/*
 * Drives the cart screen, GWCActivity, through taps, finger drags and dialogs using the helpers
 * inherited from AppTest, and checks the footer totals, the toasts and what the server's cart ends
 * up holding. openCart signs in, puts three skus in the cart and returns only once the outer list
 * holds both shop rows, so every test that calls it starts from the same two shops. shop and line
 * then reach a shop row, and a line inside it, by laid-out child position. The tall-screen
 * qualifier matters because getChildAt only sees rows that were laid out. touch and swipe build
 * raw MotionEvents for the tests that need a real gesture rather than a click.
 */
package com.obsalia.weiyaozhang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of these lists is laid out. */
@Config(qualifiers = "h2000dp")
public class CartTest extends AppTest {

    /** The cart with the lines loaded: sku 105 (shop 2, 对公转账) in row 0, skus 104 and 101 (shop 1) in row 1. */
    public static GWCActivity openCart() {
        signIn();
        addToCart(101, 2);
        addToCart(104, 1);
        addToCart(105, 5);
        GWCActivity a = start(GWCActivity.class);
        RecyclerView outer = a.findViewById(R.id.recycler);
        // Both shop rows must exist as child views before the caller reads them; settle follows so
        // that the inner line lists are also bound before any row is read.
        waitFor(() -> outer.getChildCount() == 2);
        settle();
        return a;
    }

    /**
     * Returns the i-th laid-out child of the outer list, or null when fewer rows are on screen; in
     * openCart's cart, child 0 is shop 2 and child 1 is shop 1.
     */
    public static View shop(GWCActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(i);
    }

    /**
     * Each shop row holds its own nested list under the same id, R.id.recycler, as the outer list,
     * so the id is searched from the shop row and not from the activity.
     */
    public static View line(GWCActivity a, int shop, int i) {
        return ((RecyclerView) shop(a, shop).findViewById(R.id.recycler)).getChildAt(i);
    }

    @Test
    public void shopsShowTipsAndPostageAndTicksUpdateTotals() {
        GWCActivity a = openCart();
        assertEquals("深圳仁和药业有限公司", text(shop(a, 0), R.id.tv_name));
        assertEquals("*该公司仅支持对公转账", text(shop(a, 0), R.id.tv_tips));
        // Shop 0 holds only sku 105 at quantity 5, and both free-postage lines miss by the same
        // amount, 150 − 117.50 = 300 − 267.50 = 32.50, which is that shop's line total.
        assertEquals("实付150包邮 还差117.50元", text(shop(a, 0), R.id.tv_shengnei));
        assertEquals("实付300包邮 还差267.50元", text(shop(a, 0), R.id.tv_shengwai));
        assertEquals(View.GONE, shop(a, 1).findViewById(R.id.tv_tips).getVisibility());
        assertEquals("感冒灵颗粒", text(line(a, 1, 1), R.id.tv_name));

        // Ticking shop 1 ticks both of its lines, 2 lines for 43.00. Unticking sku 104 then leaves
        // 31.00, so sku 104 costs 12.00 and sku 101 at quantity 2 costs 31.00, 15.50 each.
        tap(shop(a, 1).findViewById(R.id.cb_dianpu));
        assertEquals("合计：¥ 43.00", text(a, R.id.tv_heji));
        assertEquals("合计：2件\n价格：¥43.00\n邮费：0", text(a, R.id.tv_heji1));
        tap(line(a, 1, 0).findViewById(R.id.cb_sp));
        assertEquals("合计：¥ 31.00", text(a, R.id.tv_heji));
        // 全选 adds shop 0 back: 43.00 + 32.50 = 75.50, with quantities 2 + 1 + 5 = 8. A second
        // click clears every tick and both footers drop to zero.
        click(a, R.id.cb_quanxuan);
        settle();
        assertEquals("合计：¥ 75.50", text(a, R.id.tv_heji));
        assertEquals("数量：8\n优惠：0", text(a, R.id.tv_heji2));
        click(a, R.id.cb_quanxuan);
        settle();
        assertEquals("合计：0件\n价格：¥0.00\n邮费：0", text(a, R.id.tv_heji1));
        assertEquals("数量：0\n优惠：0", text(a, R.id.tv_heji2));
        // Ticking each shop box in turn must also tick 全选.
        tap(shop(a, 0).findViewById(R.id.cb_dianpu));
        tap(shop(a, 1).findViewById(R.id.cb_dianpu));
        assertTrue("every shop ticked ticks 全选", ((CheckBox) a.findViewById(R.id.cb_quanxuan)).isChecked());
    }

    @Test
    public void settlementHandsTickedLinesOnAndRefusesShopsThatCannotBePaidTogether() {
        GWCActivity a = openCart();
        click(a, R.id.tv_pay);
        assertNull("nothing ticked", next(a));
        // Everything ticked spans shop 0, whose tip marks it as transfer-only, and shop 1, so
        // paying is refused with a toast and no screen starts.
        click(a, R.id.cb_quanxuan);
        click(a, R.id.tv_pay);
        assertEquals("选择的商品不能合并支付", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        // With only sku 101 left ticked, BillingDetailsActivity is started and receives exactly
        // one shop with one line through its static data field.
        tap(shop(a, 0).findViewById(R.id.cb_dianpu));
        tap(line(a, 1, 0).findViewById(R.id.cb_sp));
        click(a, R.id.tv_pay);
        assertEquals(BillingDetailsActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, BillingDetailsActivity.data.getData().size());
        assertEquals("101", "" + BillingDetailsActivity.data.getData().get(0).getList().get(0).getSku().getSku_id());
        assertEquals(1, BillingDetailsActivity.data.getData().get(0).getList().size());
    }

    @Test
    public void selectAllSettleAndRowButtonsWaitForTheCart() {
        signIn();
        addToCart(101, 2);
        // The cart is built here rather than through openCart so that the controller is kept for
        // the pause and resume below; only sku 101 is in the cart, hence a single shop row.
        ActivityController<GWCActivity> c = Robolectric.buildActivity(GWCActivity.class).setup();
        GWCActivity a = c.get();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler)).getChildCount() == 1);
        click(a, R.id.cb_quanxuan);
        View plus = line(a, 0, 0).findViewById(R.id.btnIncrease);
        offline(() -> {
            c.pause().resume(); // back from another screen, the reload fails
            plus.performClick(); // a row still shown while the reload is under way
            // The failed reload ends with the empty view shown. After that, paying must start
            // nothing, and 全选 must find no loaded line; the expected footer text is 合计：¥ 0.0.
            waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
            click(a, R.id.tv_pay);
            assertNull("nothing loaded, nothing to settle", next(a));
            click(a, R.id.cb_quanxuan);
            assertEquals("合计：¥ 0.0", text(a, R.id.tv_heji));
        });
    }

    @Test
    public void quantityStaysWithinMinimumAndStockAndReachesTheServer() {
        GWCActivity a = openCart();
        View line = line(a, 1, 1); // sku 101: 2, starting_sale 2, stock 500
        // Each change is awaited on the server's record for sku 101, whose text begins with the
        // quantity and a slash: 2 becomes 3, then 2 again.
        tap(line.findViewById(R.id.btnIncrease));
        waitFor(() -> cart(101).startsWith("3/"));
        // The row is looked up again after each change because the lines are bound anew. A second
        // decrease from 2 would fall under the starting_sale minimum of 2, so only a toast shows.
        tap(line(a, 1, 1).findViewById(R.id.btnDecrease));
        waitFor(() -> cart(101).startsWith("2/"));
        tap(line(a, 1, 1).findViewById(R.id.btnDecrease));
        assertEquals("购买数量不能小于起购数量", ShadowToast.getTextOfLatestToast());

        // Tapping the amount opens an input dialog, whose root is reached through et_input in the
        // latest dialog. The entry 501 is one above the stock of 500 and is refused.
        tap(line(a, 1, 1).findViewById(R.id.etAmount));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_input).getRootView();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("501");
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("购买数量不能大于库存", ShadowToast.getTextOfLatestToast());
        tap(line(a, 1, 1).findViewById(R.id.etAmount));
        dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_input).getRootView();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("");
        // An emptied entry that is confirmed leaves the amount at 2.
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("nothing typed, nothing changed", "2", text(line(a, 1, 1), R.id.etAmount));
        tap(line(a, 1, 1).findViewById(R.id.etAmount));
        dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_input).getRootView();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("40");
        // 40 lies within the range 2 to 500, so it reaches the server. No line is ticked, so the
        // footer still reads zero items.
        tap(dialog.findViewById(R.id.tv_ok));
        waitFor(() -> cart(101).startsWith("40/"));
        waitFor(() -> text(a, R.id.tv_heji1).equals("合计：0件\n价格：¥0.00\n邮费：0"));
        assertEquals("40", text(line(a, 1, 1), R.id.etAmount));
    }

    /**
     * Sends one MotionEvent to v with the given down time and event time, then recycles it back to
     * the pool that obtain took it from.
     */
    private static void touch(View v, int action, float x, float y, long down, long t) {
        MotionEvent e = MotionEvent.obtain(down, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags a line of shop 1 from the right edge to the left by dx, as a finger does. */
    private static void swipe(GWCActivity a, int line, float dx) {
        RecyclerView rv = shop(a, 1).findViewById(R.id.recycler);
        View row = rv.getChildAt(line);
        // The drag starts 5 px inside the right edge at the row's vertical middle. It moves in ten
        // steps of dx/10, one every 20 ms, and lifts at x − dx after 220 ms; with dx 60, each step
        // is 6 px and the lift lands 65 px from the edge.
        float y = row.getTop() + row.getHeight() / 2f, x = rv.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        touch(rv, MotionEvent.ACTION_DOWN, x, y, t, t);
        for (int i = 1; i <= 10; i++) touch(rv, MotionEvent.ACTION_MOVE, x - i * dx / 10, y, t, t + i * 20);
        touch(rv, MotionEvent.ACTION_UP, x - dx, y, t, t + 220);
        settle();
    }

    @Test
    public void swipeDeleteRemovesTheLineOnce() {
        GWCActivity a = openCart();
        tap(line(a, 1, 0).findViewById(R.id.cb_sp)); // the rows are bound again
        swipe(a, 0, 60); // shows 删除 at the right edge
        RecyclerView rv = shop(a, 1).findViewById(R.id.recycler);
        // The list is drawn once into an off-screen bitmap. The tap then lands 5 px from the right
        // edge and 10 px below the first row's top, where 删除 is revealed.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        float y = rv.getChildAt(0).getTop() + 10;
        long t = SystemClock.uptimeMillis();
        touch(rv, MotionEvent.ACTION_DOWN, rv.getWidth() - 5, y, t, t);
        touch(rv, MotionEvent.ACTION_UP, rv.getWidth() - 5, y, t, t + 50);
        // The row leaves the adapter before the server answers. The increase therefore goes to sku
        // 101, now at position 0, and the footer is already zero because the removed sku 104 was
        // the only ticked line.
        assertEquals("the row goes at once", 1, rv.getAdapter().getItemCount());
        // before the answer, the row below (sku 101) is now the first
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnIncrease).performClick();
        assertEquals("the ticked line went with its row", "合计：0件\n价格：¥0.00\n邮费：0", text(a, R.id.tv_heji1));
        // Once the answers arrive, sku 101 reads 3/0/0 on the server and sku 104 has no record.
        // The absence of a 购物车商品不存在 toast shows the delete was sent only once.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "3/0/0".equals(cart(101)));
        settle();
        assertNull(cart(104));
        assertFalse("a second DELETE of the line", ShadowToast.showedToast("购物车商品不存在"));
    }

    @Test
    public void aFingerOnARowsBoxTicksIt() {
        GWCActivity a = openCart();
        // The down and up go to the decor view at the box's window coordinates, so they pass
        // through the whole view tree. Ticking sku 104 alone gives its 12.00.
        View box = line(a, 1, 0).findViewById(R.id.cb_sp);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(a.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y, t, t);
        touch(a.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y, t, t + 50);
        settle();
        assertEquals("合计：¥ 12.00", text(a, R.id.tv_heji));
    }

    @Test
    public void couponsShopAndGoodsOpenFromTheCart() {
        GWCActivity a = openCart();
        // The coupon popup is reached through the application shadow's latest popup window.
        // Claiming the first of its two coupons disables that coupon's button.
        tap(shop(a, 1).findViewById(R.id.tv_receive));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView coupons = pop.findViewById(R.id.rv_coupon_list);
        waitFor(() -> coupons.getChildCount() == 2);
        settle();
        assertEquals("康健医药满100减10", text(coupons.getChildAt(0), R.id.tv_coupon_name));
        tap(coupons.getChildAt(0).findViewById(R.id.tv_receive));
        waitFor(() -> !coupons.getChildAt(0).findViewById(R.id.tv_receive).isEnabled());

        // The shop name and 凑单 both open CompanyDetailsActivity, with extras containing =1 for
        // shop 1; the product image opens ProductDetailsActivity.
        tap(shop(a, 1).findViewById(R.id.tv_name));
        Intent shop = next(a);
        assertEquals(CompanyDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getExtras().toString().contains("=1"));
        tap(shop(a, 1).findViewById(R.id.tv_coudan));
        assertEquals(CompanyDetailsActivity.class.getName(), next(a).getComponent().getClassName());
        tap(line(a, 1, 1).findViewById(R.id.qiv_image));
        assertEquals(ProductDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
