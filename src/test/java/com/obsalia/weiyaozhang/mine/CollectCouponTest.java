/*
 * Tests the favourites screen and the my-coupons screen, signed in against the test server. Both
 * use a tab segment over one list. `names` joins the name of every shown row, each followed by
 * ';', and an empty list gives "". `tab` selects a tab and waits until those names match exactly.
 * Swipe delete is driven by reaching QMUI's private swipe callback through reflection and calling
 * it as a left swipe would.
 */
package com.obsalia.weiyaozhang.mine;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.MerchantsSaleActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCollectActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCouponActivity;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
public class CollectCouponTest extends MineBase {

    private static String names(Activity a) {
        StringBuilder names = new StringBuilder();
        // Each row's name ends with ';', so "a;b;" means two rows and "" means none.
        for (int r = 0; r < count(a, R.id.recycler); r++) names.append(text(row(a, R.id.recycler, r), R.id.tv_name)).append(';');
        return names.toString();
    }

    /** Selects tab i and waits for its rows to be the given names. */
    private static void tab(Activity a, int i, String names) {
        ((QMUITabSegment) a.findViewById(R.id.tabSegment)).selectTab(i);
        waitFor(() -> names(a).equals(names));
    }

    @Test
    public void favouriteTabsShowTheirOwnKind() {
        signIn();
        MyCollectActivity a = start(MyCollectActivity.class);
        // Tab 0 holds all three favourites: one shop and two goods.
        waitFor(() -> count(a, R.id.recycler) == 3);
        tab(a, 1, "深圳仁和药业有限公司;");
        tab(a, 2, "感冒灵颗粒;");
        // A goods row on this tab shows no spec.
        assertEquals("", text(row(a, R.id.recycler, 0), R.id.tv_spec));
        tab(a, 3, "");
        tab(a, 4, "宁夏枸杞子;");
        assertEquals("", text(row(a, R.id.recycler, 0), R.id.tv_oprice));
        tab(a, 0, "深圳仁和药业有限公司;宁夏枸杞子;感冒灵颗粒;");
        // The shop row at the top of the mixed tab shows no price.
        assertEquals("", text(row(a, R.id.recycler, 0), R.id.tv_price));
    }

    @Test
    public void swipeDeleteUnsavesAndTheRowGoesThenARowOpensItsPage() throws Exception {
        signIn();
        MyCollectActivity a = start(MyCollectActivity.class);
        waitFor(() -> count(a, R.id.recycler) == 3);
        RecyclerView rv = a.findViewById(R.id.recycler);
        // The result is unused; reading a row settles the layout so a view holder exists for
        // position 0 before it is looked up below.
        row(a, R.id.recycler, 0);
        // `mCallback` is private, so it is made accessible to call `onSwiped` directly.
        Field f = QMUIRVItemSwipeAction.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ((QMUIRVItemSwipeAction.Callback) f.get(rv.getItemDecorationAt(0))).onSwiped(rv.findViewHolderForAdapterPosition(0), QMUIRVItemSwipeAction.SWIPE_LEFT);
        waitFor(() -> "已取消收藏".equals(toast()));
        assertEquals(2, count(a, R.id.recycler));
        // The server's favourites list also drops to two, so the swipe removed the item on the
        // server, not only the row.
        assertEquals(2, items("/like/").size());
        // With the shop row gone, row 0 is the goods item, which opens its sale page with goods_id
        // 7.
        tap(row(a, R.id.recycler, 0).findViewById(R.id.ll_layout));
        Intent sale = next(a);
        assertEquals(MerchantsSaleActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(7, sale.getIntExtra("goods_id", 0));
    }

    @Test
    public void aShopRowOpensTheShop() {
        signIn();
        MyCollectActivity a = start(MyCollectActivity.class);
        waitFor(() -> count(a, R.id.recycler) == 3);
        // Row 0 of the first tab is the shop, which opens the shop page with its id 2.
        tap(row(a, R.id.recycler, 0).findViewById(R.id.ll_layout));
        Intent shop = next(a);
        assertEquals(CompanyDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("id", 0));
    }

    @Test
    public void couponTabsFilterAndOnlyUseOpensTheShop() {
        signIn();
        MyCouponActivity a = start(MyCouponActivity.class);
        waitFor(() -> count(a, R.id.recycler) == 2);
        tab(a, 1, "本草中药5元抵扣券;");
        tab(a, 2, "仁和药业满200减30;");
        tap(row(a, R.id.recycler, 0).findViewById(R.id.tv_lingqu));
        // A coupon on tab 2 has a button that opens nothing.
        assertNull(next(a));
        // Tab 3 shows both coupons, and tab 4 shows none.
        tab(a, 3, "仁和药业满200减30;本草中药5元抵扣券;");
        tab(a, 4, "");
        tab(a, 1, "本草中药5元抵扣券;");
        assertEquals("券类型：商家券     抵扣券     5元", text(row(a, R.id.recycler, 0), R.id.tv_content));
        // The coupon on tab 1 can be used, so its button opens its shop, id 3.
        tap(row(a, R.id.recycler, 0).findViewById(R.id.tv_lingqu));
        Intent shop = next(a);
        assertEquals(CompanyDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(3, shop.getIntExtra("id", 0));
    }

    @Test
    public void aDiscountCouponShowsItsTenthsOfFullPrice() {
        signIn();
        MyCouponActivity a = start(MyCouponActivity.class);
        waitFor(() -> count(a, R.id.recycler) == 2);
        MyCouponActivity.Data.DataBean.ListBean c = new MyCouponActivity.Data.DataBean.ListBean();
        c.setType(1);
        c.setDiscount(85);
        // The served list is replaced by one local coupon of type 1 with discount 85. The row
        // shows it as a discount coupon of 8.5折, read as tenths of the full price.
        a.adapter.setList(Collections.singletonList(c));
        assertEquals("券类型：商家券     折扣券     8.5折", text(row(a, R.id.recycler, 0), R.id.tv_content));
    }
}
