/*
 * Tests the coupon area screen against the test server, signed in. `open` starts the screen, waits
 * for its first rows, selects a use-range tab and waits until the row count is no longer 5, which
 * it takes as the sign that the tab's own rows have replaced the first load. Tests then read rows,
 * claim coupons and follow the 说明 screen to the shop or goods page it opens. `claimed` asks the
 * server for the user's coupons, so each claim is checked where it is stored and not only on
 * screen.
 */
package com.obsalia.weiyaozhang.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.CouponAreaActivity;
import com.obsalia.weiyaozhang.activity.mine.CouponExplanationActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 领券专区 and its 说明 screen. */
public class CouponAreaTest extends HomeAreaTest {
    private CouponAreaActivity area;
    private RecyclerView list;

    private void open(int tab) {
        signIn();
        area = start(CouponAreaActivity.class);
        list = rows(area.findViewById(R.id.recycler));
        ((QMUITabSegment) area.findViewById(R.id.tabSegment)).selectTab(tab);
        // A tab whose answer also held exactly 5 rows would never end this wait, so only tabs with
        // another count can be opened here.
        waitFor(() -> list.getAdapter().getItemCount() != 5);
    }

    private boolean claimed(int couponId) {
        // The trailing comma keeps ids apart: looking for 1 matches "coupon_id":1, but not
        // "coupon_id":12,.
        return get("/user/coupon").toString().contains("\"coupon_id\":" + couponId + ",");
    }

    @Test
    public void tabsGoByUseRangeAndAClaimCountsAsReceived() {
        open(1);
        assertEquals(List.of("康健医药满100减10", "仁和药业9折券", "本草中药5元抵扣券"), items(list, (CouponAreaActivity.Data.DataBean.ListBean c) -> c.getName()));
        assertEquals("剩余：88", column(list, R.id.tv_sengyu).get(0));
        // Claiming row 0 lowers its remaining count from 88 to 87; the wait checks that row 0 in
        // particular shows the new count.
        tap(row(list, 0, R.id.tv_lingqu));
        waitFor(() -> column(list, R.id.tv_sengyu).indexOf("剩余：87") == 0);
        assertTrue(claimed(1));
        tap(row(list, 0, R.id.tv_lingqu)); // a second claim is refused
        // A refused claim changes nothing on screen to wait for, so a fixed pause gives any wrong
        // update time to show before the count is checked.
        pause(1000);
        assertEquals("剩余：87", column(list, R.id.tv_sengyu).get(0));
    }

    @Test
    public void explanationClaimsAndOpensTheShopOrTheGoods() {
        open(1);
        area.adapter.getItem(1).setDiscount(85); // tenths of the full price: 8.5折, not 8折
        // Rebinding row 1 makes its text reflect the changed discount before it is read.
        area.adapter.notifyItemChanged(1);
        assertEquals("券类型：商家券     折扣券     8.5折", ((TextView) row(list, 1, R.id.tv_content)).getText().toString());
        tap(row(list, 1, R.id.tv_sm));
        // The discount was changed only in the local item, so 8.5折 on the explanation screen shows
        // that the coupon travels in the intent and is not fetched again.
        CouponExplanationActivity shop = start(CouponExplanationActivity.class, next(area));
        assertEquals("仁和药业9折券", text(shop, R.id.tv_name));
        assertEquals("券类型：商家券     折扣券     8.5折", text(shop, R.id.tv_content));
        click(shop, R.id.tv_lingqu);
        // A shop coupon's button opens the shop page. The claim answer arrives later, so it is
        // waited for rather than asserted at once.
        assertEquals("CompanyDetailsActivity id=2", opened(next(shop), "id"));
        waitFor(() -> claimed(2));

        ((QMUITabSegment) area.findViewById(R.id.tabSegment)).selectTab(2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0, R.id.tv_sm));
        CouponExplanationActivity goods = start(CouponExplanationActivity.class, next(area));
        // Coupon 3 is not yet claimed here, so the later wait proves that the explanation screen's
        // button made the claim.
        assertFalse(claimed(3));
        click(goods, R.id.tv_lingqu);
        assertEquals("ProductDetailsActivity goods_id=1 company_id=1 sku_id=101", opened(next(goods), "goods_id", "company_id", "sku_id"));
        waitFor(() -> claimed(3));
    }
}
