/*
 * Robolectric tests of the product detail screen: what it shows for a goods, company and SKU,
 * where its buttons lead, collecting, coupon claiming, the quantity sheet and its limits, and
 * buy-now into the cart checkout. They also cover a user without address, goods without coupons
 * and a load that fails. open() clears the static address, opens goods 1 of company 1 with SKU 101
 * and treats a filled postage text as the sign that loading is done. Helpers read views from the
 * latest dialog and the resource id a drawable was made from, so the collect icon's state can be
 * compared with R.mipmap ids. There is no @Before: each test signs in itself, and one uses a
 * second account that has no address.
 */
package com.obsalia.weiyaozhang.activity.details.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.http.DATA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsActivityTest extends AppTest {

    /**
     * The screen takes goods_id, company_id and sku_id from the intent; the three together pick
     * what it shows.
     */
    private static Intent intent(int goods, int company, int sku) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        i.putExtra("goods_id", goods);
        i.putExtra("company_id", company);
        i.putExtra("sku_id", sku);
        return i;
    }

    /** 感冒灵颗粒 of 广州康健医药 (sku 101: ¥15.50, minimum 2, stock 500), loaded with its address. */
    private static ProductDetailsActivity open() {
        // address is static and outlives an activity, so it is cleared or an address picked in an
        // earlier test would still be shown.
        ProductDetailsActivity.address = null;
        ProductDetailsActivity a = start(ProductDetailsActivity.class, intent(1, 1, 101));
        waitFor(() -> text(a, R.id.tv_yf).length() > 0);
        return a;
    }

    private static View sheet(int id) {
        // Only the latest dialog is looked at, so this reaches the sheet opened by the last click.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void tapSheet(int id) {
        sheet(id).performClick();
    }

    private static int icon(Activity a, int id) {
        // Robolectric records which resource a drawable was created from, so the collect icon's
        // two states can be told apart by R.mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheGoodsOfTheShopWithAddressCardsAndTags() {
        signIn();
        ProductDetailsActivity a = open();
        assertEquals("感冒灵颗粒", text(a, R.id.tv_name));
        assertEquals("¥15.50", text(a, R.id.tv_price));
        assertEquals("¥19.80", text(a, R.id.tv_oprice));
        assertEquals("规格： 10g*9袋", text(a, R.id.tv_spec));
        assertEquals("店铺名：广州康健医药有限公司", text(a, R.id.tv_factory));
        assertEquals("起售：2", text(a, R.id.tv_starting_sale));
        // This goods gets seven info rows.
        assertEquals(7, ((LinearLayout) a.findViewById(R.id.ll_info)).getChildCount());
        assertEquals("温馨提示：本品为非处方药，请按说明书使用", text(a, R.id.tv_tips));
        assertEquals("广东省广州市天河区体育西路1号康民大药房", text(a, R.id.tv_address));
        // Postage lists the in-province and out-of-province fees, each with its free-postage
        // threshold.
        assertEquals("省内：¥10   省内包邮：¥200\n省外：¥15   省外包邮：¥500", text(a, R.id.tv_yf));
        assertEquals(R.mipmap.collect, icon(a, R.id.iv_collect));
        // the 单品 card: the shop's goods with the largest saving; the 团购 card with its members
        assertEquals("电子血压计", text(a, R.id.tv_danpin_name));
        assertEquals("11.90", text(a, R.id.tv_tuangou_price));
        assertEquals("3人已参加团购", text(a, R.id.tv_people_num));
        ViewGroup marquee = a.findViewById(R.id.mv_tuangou);
        // The marquee holds 3 entries, matching the 3 people who joined the group buy.
        assertEquals(3, marquee.getChildCount());
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().contains("参团2件"));
        assertEquals("优惠券：康健医药满100减10", text(a, R.id.tv_coupon_name));

        ((ViewGroup) a.findViewById(R.id.fl_tag)).getChildAt(0).performClick();
        // Tapping the first tag opens a sheet whose list shows 2 tags.
        RecyclerView tags = (RecyclerView) sheet(R.id.recycler);
        assertEquals(2, tags.getAdapter().getItemCount());

        BGABanner banner = a.findViewById(R.id.banner);
        assertEquals(2, banner.getItemCount());
        // Tapping banner image 1 opens the photo preview screen.
        banner.getItemView(1).performClick();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void buttonsOpenShopAddressChatShareAndCart() {
        signIn();
        ProductDetailsActivity a = open();
        click(a, R.id.qmrl_sms);
        Intent i = next(a);
        assertEquals(CompanyDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The shop screen gets the goods' company id, 1.
        assertEquals(1, i.getIntExtra("id", 0));
        click(a, R.id.ll_address);
        i = next(a);
        assertEquals(AddressManagementActivity.class.getName(), i.getComponent().getClassName());
        // From the product screen the address list is opened with type 2.
        assertEquals(2, i.getIntExtra("type", 0));
        click(a, R.id.tv_kefu);
        i = next(a);
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("shop1", i.getStringExtra("userName"));
        click(a, R.id.iv_share);
        i = next(a);
        // Sharing wraps the send intent in a chooser; the inner intent's text must name the goods.
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("感冒灵颗粒"));
        click(a, R.id.ll_gwc);
        assertEquals(GWCActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.ll_tuangou);
        i = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The group-buy card opens another product screen for SKU 102.
        assertEquals(102, i.getIntExtra("sku_id", 0));
    }

    @Test
    public void collectTogglesTheFavouriteAndANewVisitShowsIt() {
        signIn();
        // Goods 2 with SKU 103 starts uncollected, shown by the soucangf icon.
        ProductDetailsActivity a = start(ProductDetailsActivity.class, intent(2, 1, 103));
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        assertEquals(R.mipmap.soucangf, icon(a, R.id.iv_collect));
        click(a, R.id.ll_collect);
        // After the tap the icon switches to collect, and a fresh screen for the same goods shows
        // it collected too, so the state is read back on load.
        waitFor(() -> icon(a, R.id.iv_collect) == R.mipmap.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        ProductDetailsActivity b = start(ProductDetailsActivity.class, intent(2, 1, 103));
        waitFor(() -> text(b, R.id.tv_name).length() > 0);
        assertEquals(R.mipmap.collect, icon(b, R.id.iv_collect));
    }

    @Test
    public void aCouponIsClaimedFromTheCouponList() {
        signIn();
        ProductDetailsActivity a = open();
        click(a, R.id.rl_coupon);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_coupon_list);
        // The popup's list is measured and laid out by hand so getChildAt returns bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView receive = list.getChildAt(0).findViewById(R.id.tv_receive);
        assertEquals("立即领取", receive.getText().toString());
        receive.performClick();
        // The row's label changes to 已领取 once the claim succeeds.
        waitFor(() -> "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_receive)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSpecSheetKeepsTheQuantityWithinMinimumAndStockThenAddsToTheCart() {
        signIn();
        ProductDetailsActivity a = open();
        click(a, R.id.tv_add_cart);
        EditText amount = (EditText) sheet(R.id.etAmount);
        // The sheet starts at the goods' minimum, 2.
        assertEquals("2", amount.getText().toString());
        amount.setText("1");
        // A count of 1 is under the minimum: a toast, and the field goes back to 2.
        tapSheet(R.id.qbottom);
        assertEquals("购买数量不能小于起购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", amount.getText().toString());
        // Decreasing at the minimum keeps 2, and so does decreasing from an empty field.
        tapSheet(R.id.btnDecrease);
        assertEquals("2", amount.getText().toString());
        amount.setText("");
        tapSheet(R.id.btnDecrease);
        assertEquals("2", amount.getText().toString());
        amount.setText("");
        // Confirming an empty field sets it to 1.
        tapSheet(R.id.qbottom);
        assertEquals("1", amount.getText().toString());
        amount.setText("501");
        // 501 is over the stock of 500: a toast, and the field is clamped to 500.
        tapSheet(R.id.qbottom);
        assertEquals("购买数量超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals("500", amount.getText().toString());
        amount.setText("3");
        // 3 raised by one gives 4, which the confirm adds to the cart as SKU 101.
        tapSheet(R.id.btnIncrease);
        tapSheet(R.id.qbottom);
        waitFor(() -> "添加购物成功".equals(ShadowToast.getTextOfLatestToast()));
        String cart = server.cartOf(PHONE).toString();
        assertTrue(cart, cart.contains("\"sku_id\":101") && cart.contains("\"num\":4"));
        ProductDetailsActivity again = start(ProductDetailsActivity.class, intent(1, 1, 101));
        // A new screen's cart badge shows 1, the cart's one line, not its 4 units.
        waitFor(() -> "1".equals(text(again, R.id.tv_goods_num)));
    }

    @Test
    public void buyNowOpensTheCheckoutWithThatOneLine() {
        signIn();
        ProductDetailsActivity a = open();
        click(a, R.id.tv_ljgm);
        ((EditText) sheet(R.id.etAmount)).setText("6");
        tapSheet(R.id.qbottom);
        // Buy-now skips the cart: the checkout gets a static data holding one shop with one line.
        assertEquals(BillingDetailsActivity.class.getName(), next(a).getComponent().getClassName());
        ShopCartBean.DataBean shop = BillingDetailsActivity.data.getData().get(0);
        assertEquals(1, BillingDetailsActivity.data.getData().size());
        assertEquals("广州康健医药有限公司", shop.getCompany().getName());
        assertEquals(1, shop.getList().size());
        assertEquals(101, shop.getList().get(0).getSku().getSku_id());
        // The count reaches the checkout as the string "6".
        assertEquals("6", shop.getList().get(0).getNum());
    }

    @Test
    public void backFromAnotherGoodsAndAPickedAddressTheScreenKeepsItsGoodsAndThatAddress() {
        signIn();
        ProductDetailsActivity.address = null;
        // Built through a controller so the screen can be paused and resumed after leaving it.
        ActivityController<ProductDetailsActivity> c = Robolectric.buildActivity(ProductDetailsActivity.class, intent(1, 1, 101)).setup();
        ProductDetailsActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_yf).length() > 0);
        click(a, R.id.ll_address);
        AddressManagementActivity m = start(AddressManagementActivity.class, next(a));
        RecyclerView rows = m.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.ll_layout).performClick();
        assertTrue(m.isFinishing());
        // Another goods is opened from the 单品 card; the first screen must still show its own goods
        // afterwards.
        click(a, R.id.ll_danpin);
        ProductDetailsActivity other = start(ProductDetailsActivity.class, next(a));
        waitFor(() -> "电子血压计".equals(text(other, R.id.tv_name)));
        ((TextView) a.findViewById(R.id.tv_yf)).setText("");
        c.pause().resume();
        waitFor(() -> text(a, R.id.tv_yf).length() > 0);
        assertEquals("浙江省杭州市西湖区文二路12号", text(a, R.id.tv_address));
        assertEquals("感冒灵颗粒", text(a, R.id.tv_name));
    }

    @Test
    public void withoutAddressOrCouponsTheScreenStaysUsableAndAFailedLoadClosesIt() {
        // A second account, which has no address.
        DATA.setToken(server.tokenFor("13800000001"));
        ProductDetailsActivity.address = null;
        // Goods 11 of company 4 with SKU 116 has no coupons, so the coupon row is hidden.
        ProductDetailsActivity a = start(ProductDetailsActivity.class, intent(11, 4, 116));
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.rl_coupon).getVisibility());
        click(a, R.id.tv_add_cart);
        ((EditText) sheet(R.id.etAmount)).setText("1");
        tapSheet(R.id.qbottom);
        waitFor(() -> "添加购物成功".equals(ShadowToast.getTextOfLatestToast()));
        // Without an address the line asks for one and postage stays empty, yet adding to the cart
        // still works.
        assertEquals("请选择收货地址", text(a, R.id.tv_address));
        assertEquals("", text(a, R.id.tv_yf));
        assertTrue(server.cartOf("13800000001").toString().contains("\"sku_id\":116"));
        // Goods 99 gives a failed load, which finishes the screen.
        ProductDetailsActivity gone = start(ProductDetailsActivity.class, intent(99, 1, 101));
        waitFor(gone::isFinishing);
    }
}
