/*
 * Tests the order screens against the orders the server keeps for the sample user. order()
 * searches that list by number, and rowText() reads a view inside a laid-out row, which the tall
 * screen allows for every row. The tests cover the order list tabs, the details screen's buttons
 * for a shipped and an unpaid order, logistics, a review reaching the goods comments and row
 * recycling on a short screen. LogisticsProgressActivity and OrderEvaluationActivity read their
 * input from static fields, so those fields are set or cleared before each screen starts.
 */
package com.obsalia.weiyaozhang.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of these lists is laid out. */
@Config(qualifiers = "h2000dp")
public class OrdersTest extends AppTest {

    /** The sample user's order as the server stand-in holds it. */
    static JsonObject order(String no) {
        for (JsonElement e : server.ordersOf(PHONE).getAsJsonArray())
            if (e.getAsJsonObject().get("order_no").getAsString().equals(no)) return e.getAsJsonObject();
        // An unknown number fails the test with that number as the message instead of returning
        // null.
        throw new AssertionError(no);
    }

    static String rowText(RecyclerView rv, int i, int id) {
        // Child i is the i-th attached row view, which matches adapter position i only while the
        // list is unscrolled.
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersListTheTabsStatusAndARowOpensItsDetails() {
        signIn();
        // Starting with tab 1 and status 1 shows only the one unpaid order.
        Intent i = new Intent().putExtra("category", 0).putExtra("status", 1).putExtra("tab", 1);
        MyOrderActivity a = start(MyOrderActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("订单编号：O20240001", rowText(rv, 0, R.id.tv_order_no));
        assertEquals("待付款", rowText(rv, 0, R.id.tv_status));
        ((QMUITabSegment) a.findViewById(R.id.tabSegment)).selectTab(3);
        // Tab 3 leaves only O20240003; the tab change reloads the list, so both the count and the
        // number are polled.
        waitFor(() -> rv.getChildCount() == 1 && rowText(rv, 0, R.id.tv_order_no).endsWith("O20240003"));
        ((QMUITabSegment) a.findViewById(R.id.tabSegment)).selectTab(0);
        // Tab 0 lists all four orders, and row 3 opens the details of O20240004.
        waitFor(() -> rv.getChildCount() == 4);
        rv.getChildAt(3).performClick();
        Intent details = next(a);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("O20240004", details.getStringExtra("order_no"));

        // Category 1 is a separate list whose one order number starts with M; its row passes
        // category 1 on to details.
        MyOrderActivity spikes = start(MyOrderActivity.class, new Intent().putExtra("category", 1));
        RecyclerView srv = spikes.findViewById(R.id.recycler);
        waitFor(() -> srv.getChildCount() == 1);
        assertEquals("订单编号：M20240005", rowText(srv, 0, R.id.tv_order_no));
        srv.getChildAt(0).performClick();
        assertEquals(1, next(spikes).getIntExtra("category", 0));
    }

    static OrderDetailsActivity details(String no) {
        signIn();
        OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent().putExtra("order_no", no).putExtra("category", 0));
        // Details load asynchronously; the message line contains the order number once they have
        // arrived.
        waitFor(() -> text(a, R.id.tv_msg).contains(no));
        return a;
    }

    @Test
    public void detailsOfAShippedOrderFollowItConfirmReceiptReviewAndAskARefund() {
        OrderDetailsActivity a = details("O20240003");
        assertTrue(text(a, R.id.tv_address), text(a, R.id.tv_address).endsWith("西湖区文二路12号"));
        assertEquals("共4件商品", text(a, R.id.tv_num));
        assertTrue(text(a, R.id.tv_msg).endsWith("订单状态：待收货"));
        assertEquals("查看物流", text(a, R.id.qrb1));
        // While the order awaits receipt, qrb1 tracks the shipment: it passes the waybill number
        // and leaves the receiver in the static address for the logistics screen.
        click(a, R.id.qrb1);
        assertEquals("SF1234567890", next(a).getStringExtra("enNumber"));
        assertEquals("西湖区文二路12号", LogisticsProgressActivity.address.getAddress());

        assertEquals("确认收货", text(a, R.id.qrb2));
        // Confirming receipt sets status 5 on the server and relabels qrb2 for review, which opens
        // OrderEvaluationActivity with this order in its static data.
        click(a, R.id.qrb2);
        waitFor(() -> text(a, R.id.qrb2).equals("去评价"));
        assertEquals(5, order("O20240003").get("status").getAsInt());
        click(a, R.id.qrb2);
        assertEquals(OrderEvaluationActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("O20240003", OrderEvaluationActivity.data.getOrder_no());

        // Now qrb1 asks for a refund: the first tap shows the form, and the second sends spinner
        // choice 1 and the text. The server then records status 7 with that reason and content,
        // and the bottom buttons are hidden.
        click(a, R.id.qrb1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sqtk).getVisibility());
        ((Spinner) a.findViewById(R.id.sp_tk)).setSelection(1);
        ((EditText) a.findViewById(R.id.et_tkms)).setText("规格选错了");
        click(a, R.id.qrb1);
        waitFor(() -> a.findViewById(R.id.ll_tkxx).getVisibility() == View.VISIBLE);
        JsonObject o = order("O20240003");
        assertEquals(7, o.get("status").getAsInt());
        assertEquals("商品信息拍错", o.get("refund_reason").getAsString());
        assertEquals("规格选错了", o.get("refund_content").getAsString());
        assertEquals(View.GONE, a.findViewById(R.id.llb).getVisibility());

        // For an unpaid order, qrb2 leads to payment instead.
        OrderDetailsActivity unpaid = details("O20240001");
        click(unpaid, R.id.qrb2);
        assertEquals(PayActivity.class.getName(), next(unpaid).getComponent().getClassName());
    }

    @Test
    public void logisticsShowTheTrackAndCopyTheNumber() {
        signIn();
        // The screen takes its receiver from the static field, filled here from the server's order
        // JSON because no details screen runs first.
        LogisticsProgressActivity.address = new Gson().fromJson(order("O20240003").get("receiverInfo"),
                OrderDetailsActivity.Data.DataBean.ReceiverInfoBean.class);
        LogisticsProgressActivity a = start(LogisticsProgressActivity.class, new Intent().putExtra("enNumber", "SF1234567890"));
        waitFor(() -> text(a, R.id.tv_ydh).equals("运单号: SF1234567890"));
        // The extra settle lets the track list and the route fields fill after the waybill line
        // appears.
        settle();
        assertEquals("配送中", text(a, R.id.qrbtp));
        assertEquals("广州市", text(a, R.id.tv_start));
        assertEquals("浙江省杭州市", text(a, R.id.tv_end));
        assertTrue(text(a, R.id.tv_msg), text(a, R.id.tv_msg).startsWith("【收货地址】浙江省杭州市"));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // tv_cp copies the waybill number to the clipboard.
        click(a, R.id.tv_cp);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reviewSendsTheTappedStarsAndShowsInTheGoodsReviews() {
        signIn();
        // With no order data, submitting sends nothing and the screen stays open.
        OrderEvaluationActivity.data = null;
        OrderEvaluationActivity none = start(OrderEvaluationActivity.class);
        click(none, R.id.qrbt);
        assertFalse("no order, nothing sent", none.isFinishing());

        OrderEvaluationActivity.data = new Gson().fromJson(order("O20240004"), OrderDetailsActivity.Data.DataBean.class);
        OrderEvaluationActivity a = start(OrderEvaluationActivity.class);
        settle();
        View row = ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0);
        // The rb_zon tap, the tap on the fourth child of srb1 and the typed text must come back in
        // the comment as goods score 4, logistics and service 3 and that content.
        row.findViewById(R.id.rb_zon).performClick();
        ((ViewGroup) row.findViewById(R.id.srb1)).getChildAt(3).performClick();
        ((EditText) row.findViewById(R.id.et_pj)).setText("包装很好");
        click(a, R.id.qrbt);
        waitFor(() -> "评价完成".equals(ShadowToast.getTextOfLatestToast()));
        // A finished review sets the order to status 6.
        assertEquals(6, order("O20240004").get("status").getAsInt());

        Map<String, Object> m = new HashMap<>();
        m.put("goods_id", 7);
        String[] answer = {null};
        // The goods comments are read through the app's own client; the array hands the result out
        // of the callback, and an error message also ends the wait, so the assertion shows it.
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/comment", m, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(String msg) {
                answer[0] = msg;
            }
        });
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("\"goods_score\":4,\"logistics_score\":3,\"service_score\":3,\"content\":\"包装很好\""));
        assertTrue(answer[0], answer[0].contains("\"point\":2"));
    }

    /** A short screen and more lines than it holds, so that rows are recycled while scrolling. */
    @Test
    @Config(qualifiers = "h470dp")
    public void aRecycledReviewRowShowsAndWritesOnlyItsOwnLine() {
        signIn();
        JsonObject o = order("O20240004");
        JsonArray lines = o.getAsJsonArray("orderSkus");
        // Nine copies of the first line, with order_sku_id 1001 to 1009, make ten lines, more than
        // the 470dp screen shows at once.
        for (int i = 1; i < 10; i++) {
            JsonObject l = lines.get(0).getAsJsonObject().deepCopy();
            l.addProperty("order_sku_id", 1000 + i);
            lines.add(l);
        }
        OrderEvaluationActivity.data = new Gson().fromJson(o, OrderDetailsActivity.Data.DataBean.class);
        OrderEvaluationActivity a = start(OrderEvaluationActivity.class);
        settle();
        RecyclerView rv = a.findViewById(R.id.recycler);
        View first = rv.getChildAt(0);
        ((EditText) first.findViewById(R.id.et_pj)).setText("第一件");
        first.findViewById(R.id.rb_hao).performClick();
        // Scrolls 100 px at a time, at most 40 times, until that same view is attached again at a
        // position above 0, that is, recycled for a later line.
        for (int i = 0; i < 40 && (first.getParent() != rv || rv.getChildAdapterPosition(first) <= 0); i++) {
            rv.scrollBy(0, 100);
            settle();
        }
        int at = rv.getChildAdapterPosition(first);
        assertTrue("the first row's view shows another line", first.getParent() == rv && at > 0);
        assertEquals("", text(first, R.id.et_pj));
        assertFalse(((RadioButton) first.findViewById(R.id.rb_hao)).isChecked());
        ((EditText) first.findViewById(R.id.et_pj)).setText("另一件");
        assertEquals("第一件", OrderEvaluationActivity.data.getOrderSkus().get(0).getContent());
        assertEquals("另一件", OrderEvaluationActivity.data.getOrderSkus().get(at).getContent());
    }
}
