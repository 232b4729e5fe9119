/*
 * Tests the shop page, CompanyDetailsActivity, together with its qualification and coupon screens,
 * against the server's data. shop starts the page with the id extra and returns only once its data
 * field is set and goodsAdapter holds items. It does not sign in, so every caller calls signIn
 * first. row waits for a view holder at a position and name reads that row's tv_name, so no check
 * reads a list before it is bound. The tests then check, through next, that each tap starts the
 * expected activity with the expected extras.
 */
package com.obsalia.weiyaozhang.activity.details.firm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.CloudMedicineActivity;
import com.obsalia.weiyaozhang.activity.mine.CompanyQualificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CompanyDetailsActivityTest extends AppTest {

    private static CompanyDetailsActivity shop(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class);
        i.putExtra("id", id);
        CompanyDetailsActivity a = start(CompanyDetailsActivity.class, i);
        waitFor(() -> a.data != null && a.goodsAdapter.getItemCount() > 0);
        return a;
    }

    private static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTheShopWithItsCategoriesAndTheirGoods() {
        signIn();
        CompanyDetailsActivity a = shop(1);
        assertEquals("广州康健医药有限公司", text(a, R.id.tv_company_name));
        // Shop 1's postage text holds four amounts on two lines, with three spaces between each
        // pair.
        assertEquals("省内：¥10   省内包邮：¥200\n省外：¥15   省外包邮：¥500", text(a, R.id.tv_baoyou));
        RecyclerView cate = a.findViewById(R.id.rv_cate), goods = a.findViewById(R.id.rv_goods);
        // Shop 1 shows five categories and five goods. The first goods has no 精选 mark, with iv_jxq
        // INVISIBLE rather than GONE. Choosing category 2 narrows the goods to one, which opens
        // sku 104.
        waitFor(() -> cate.getAdapter().getItemCount() == 5);
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals("感冒灵颗粒", name(goods, 0));
        assertEquals(View.INVISIBLE, row(goods, 0).findViewById(R.id.iv_jxq).getVisibility());
        row(cate, 2).performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("蒙脱石散", name(goods, 0));
        row(goods, 0).performClick();
        Intent i = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(104, i.getIntExtra("sku_id", 0));
    }

    @Test
    public void bannerAndButtonsOpenTheirScreens() {
        signIn();
        CompanyDetailsActivity a = shop(1);
        BGABanner banner = a.findViewById(R.id.banner);
        // Shop 1's banner has two items: the first opens spike 1, and the second opens sku 101 of
        // shop 1. The current item is moved to 1 before that item's view is clicked.
        assertEquals(2, banner.getItemCount());
        banner.getItemView(0).performClick();
        Intent i = next(a);
        assertEquals(SpikeDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("spike_id", 0));
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        i = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(101, i.getIntExtra("sku_id", 0));
        assertEquals(1, i.getIntExtra("company_id", 0));
        // Each of the three buttons carries company_id 1 to its screen, and the cart icon opens
        // GWCActivity.
        click(a, R.id.qurb_ckzz);
        i = next(a);
        assertEquals(CompanyQualificationActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("company_id", 0));
        click(a, R.id.qrb_ckxl);
        i = next(a);
        assertEquals(MerchantCouponActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("company_id", 0));
        click(a, R.id.qrb_dlsp);
        i = next(a);
        assertEquals(CloudMedicineActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("company_id", 0));
        click(a, R.id.iv_gwc);
        assertEquals(GWCActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void theButtonsOpenTheShopsScreensBeforeItsInfoHasLoadedAndAPlainBannerOpensNothing() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class);
        // tapped before any answer is handled
        ActivityController<CompanyDetailsActivity> c = Robolectric.buildActivity(CompanyDetailsActivity.class, i.putExtra("id", 4)).create().start().resume();
        CompanyDetailsActivity a = c.get();
        a.findViewById(R.id.qurb_ckzz).performClick();
        assertEquals(4, next(a).getIntExtra("company_id", 0));
        a.findViewById(R.id.qrb_ckxl).performClick();
        assertEquals(4, next(a).getIntExtra("company_id", 0));
        a.findViewById(R.id.qrb_dlsp).performClick();
        assertEquals(4, next(a).getIntExtra("company_id", 0));
        // shop 4's banner is an image without an activity
        c.visible();
        BGABanner banner = a.findViewById(R.id.banner);
        waitFor(() -> banner.getItemCount() == 1);
        banner.getItemView(0).performClick();
        assertNull(next(a));
    }

    @Test
    public void searchShowsTheMatchingGoodsOfTheShopAndAnEmptyKeywordIsRefused() {
        signIn();
        CompanyDetailsActivity a = shop(1);
        // An empty keyword is refused with a toast. 布洛芬 shows the search list, hides ll_container
        // and finds a single goods.
        click(a, R.id.tv_search);
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_search)).setText("布洛芬");
        click(a, R.id.tv_search);
        RecyclerView found = a.findViewById(R.id.rv_goods_search);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_container).getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("布洛芬缓释胶囊", name(found, 0));
        // its first spec is 精选
        assertEquals(View.VISIBLE, row(found, 0).findViewById(R.id.iv_jxq).getVisibility());
    }

    @Test
    public void theCartSheetAddsTheTappedSpec() {
        signIn();
        // In shop 2, the first goods' cart icon opens a sheet with two specs. Choosing the second
        // shows 18.80 and a stock of 120, and adding it puts sku 110, not sku 102, in the server's
        // cart for PHONE.
        CompanyDetailsActivity a = shop(2);
        row(a.findViewById(R.id.rv_goods), 0).findViewById(R.id.iv_gwc).performClick();
        ViewGroup specs = ShadowDialog.getLatestDialog().findViewById(R.id.fl_gg);
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(1).performClick();
        assertEquals("¥18.80", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
        assertEquals("库存：120", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_kc)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.qbottom).performClick();
        waitFor(() -> "添加购物成功".equals(ShadowToast.getTextOfLatestToast()));
        String cart = server.cartOf(PHONE).toString();
        assertTrue(cart, cart.contains("\"sku_id\":110") && !cart.contains("\"sku_id\":102"));
    }

    @Test
    public void theCartSheetTakesAClearedAmountDownToTheMinimum() {
        signIn();
        CompanyDetailsActivity a = shop(1);
        // Shop 1's first goods starts at an amount of 2. With the field cleared, decrease restores
        // 2 and shows the minimum toast.
        row(a.findViewById(R.id.rv_goods), 0).findViewById(R.id.iv_gwc).performClick();
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.etAmount);
        assertEquals("2", amount.getText().toString());
        amount.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDecrease).performClick();
        assertEquals("2", amount.getText().toString());
        assertEquals("购买数量不能小于起购数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownShopLeavesAnEmptyUsableScreen() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class);
        i.putExtra("id", 99);
        // The server knows no shop 99: the category list still holds one item, the name is empty
        // and no goods show, yet search still switches to the search list.
        CompanyDetailsActivity a = start(CompanyDetailsActivity.class, i);
        RecyclerView cate = a.findViewById(R.id.rv_cate);
        waitFor(() -> cate.getAdapter().getItemCount() == 1);
        assertEquals("", text(a, R.id.tv_company_name));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        ((TextView) a.findViewById(R.id.et_search)).setText("感冒");
        click(a, R.id.tv_search);
        waitFor(() -> a.findViewById(R.id.rv_goods_search).getVisibility() == View.VISIBLE);
    }

    @Test
    public void qualificationsShowCertificatesWithPreviewAndPhonesThatOpenTheDialer() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyQualificationActivity.class);
        i.putExtra("company_id", 1);
        CompanyQualificationActivity a = start(CompanyQualificationActivity.class, i);
        RecyclerView certs = a.findViewById(R.id.recycler), phones = a.findViewById(R.id.rv_phone);
        // Three certificates and two phones are listed. A certificate image opens
        // BGAPhotoPreviewActivity, and a call icon starts ACTION_DIAL with a tel: URI, which only
        // opens the dialer.
        waitFor(() -> certs.getAdapter().getItemCount() == 3 && phones.getAdapter().getItemCount() == 2);
        row(certs, 0).findViewById(R.id.image).performClick();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), next(a).getComponent().getClassName());
        row(phones, 0).findViewById(R.id.iv_call).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-38881111", dial.getData().toString());
    }

    @Test
    public void aClaimedShopCouponReloadsTheListWithOneLessLeft() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchantCouponActivity.class);
        i.putExtra("company_id", 1);
        MerchantCouponActivity a = start(MerchantCouponActivity.class, i);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Claiming the first coupon reloads the list and its remaining count drops from 88 to 87.
        // A second claim is refused with a toast, and the list keeps its two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView left = row(list, 0).findViewById(R.id.tv_sengyu);
        assertEquals("剩余：88", left.getText().toString());
        row(list, 0).findViewById(R.id.tv_lingqu).performClick();
        waitFor(() -> "剩余：87".equals(((TextView) row(list, 0).findViewById(R.id.tv_sengyu)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.tv_lingqu).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
