/*
 * Drives the shop goods screen against the test server. open() signs in, starts the screen for
 * shop 1 and waits until its list holds five goods, and both tests start from there. row() waits
 * for a position's view holder before returning its view, and first() reads the name in row 0.
 * Because of that, assertions poll until the asynchronous loads and re-sorts have rebuilt the
 * list. The first test covers the banner, the price sort, the tv_kongjiage tap, keyword search and
 * a search with no match; the second covers opening a product and adding through the cart sheet.
 */
package com.obsalia.weiyaozhang.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CloudMedicineActivityTest extends AppTest {

    private static CloudMedicineActivity open() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CloudMedicineActivity.class);
        i.putExtra("company_id", 1);
        CloudMedicineActivity a = start(CloudMedicineActivity.class, i);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Waiting on the adapter count of five, the goods returned for this shop, means later row
        // lookups start only after the first load has arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return a;
    }

    private static View row(RecyclerView rv, int position) {
        // A view holder exists only once the position has been laid out, so this poll covers both
        // the data load and the layout pass, and the second lookup below is then non-null.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String first(RecyclerView rv) {
        return ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsTheShopsGoodsWithBannerSearchSortAndFilter() {
        CloudMedicineActivity a = open();
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> ((BGABanner) a.findViewById(R.id.banner)).getItemCount() == 2); // its own answer
        click(a, R.id.tv_jiage);
        // Tapping the price header re-sorts the list asynchronously, so the name in row 0 is
        // polled until this product comes first.
        waitFor(() -> "阿司匹林肠溶片".equals(first(list)));
        click(a, R.id.tv_kongjiage);
        // The tv_kongjiage tap narrows the five goods to two.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((TextView) a.findViewById(R.id.et_search)).setText("蒙脱石");
        click(a, R.id.tv_search);
        // A keyword with no match empties the list; the count must reach 0 before the next search
        // runs.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        ((TextView) a.findViewById(R.id.et_search)).setText("布洛芬");
        click(a, R.id.tv_search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The second search has exactly one match, checked by name once the count settles at 1.
        assertEquals("布洛芬缓释胶囊", first(list));
    }

    @Test
    public void aRowOpensTheGoodsAndTheCartSheetAdds() {
        CloudMedicineActivity a = open();
        RecyclerView list = a.findViewById(R.id.recycler);
        // Tapping the qul area of row 0 starts product details, with goods id 1, shop id 1 taken
        // from open() and SKU 101 as extras.
        row(list, 0).findViewById(R.id.qul).performClick();
        Intent i = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("goods_id", 0));
        assertEquals(1, i.getIntExtra("company_id", 0));
        assertEquals(101, i.getIntExtra("sku_id", 0));
        row(list, 0).findViewById(R.id.iv_gwc).performClick();
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.etAmount);
        // The cart sheet opens with amount 2; after typing 1, the first qbottom tap puts it back
        // to 2, and the second tap is the one whose success toast is awaited.
        assertEquals("2", amount.getText().toString());
        amount.setText("1");
        ShadowDialog.getLatestDialog().findViewById(R.id.qbottom).performClick();
        assertEquals("2", amount.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.qbottom).performClick();
        waitFor(() -> "添加购物成功".equals(ShadowToast.getTextOfLatestToast()));
        String cart = server.cartOf(PHONE).toString();
        // The server cart for the signed-in phone must then hold SKU 101 with num 2; the cart JSON
        // is the failure message.
        assertTrue(cart, cart.contains("\"sku_id\":101") && cart.contains("\"num\":2"));
    }
}
