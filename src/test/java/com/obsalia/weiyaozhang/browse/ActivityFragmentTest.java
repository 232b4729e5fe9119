/*
 * Drives the 活动中心 tab of a signed-in main screen. Once the four flash-sale rows are in, it checks
 * that the banner and a row each launch their details screen with the expected id. It then checks
 * that a row's cart sheet refuses an amount above stock, adds an accepted one, and restores an
 * emptied amount to the starting quantity. The steps run in order, because one add's sheet and
 * toasts must be done before the next sheet opens.
 */
package com.obsalia.weiyaozhang.browse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.fragment.ActivityFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;


import static org.junit.Assert.assertEquals;

/** 活动中心, tab 3 of the main screen. */
public class ActivityFragmentTest extends BrowseTest {

    @Test
    public void bannerAndFlashSalesOpenTheirGoodsAndTheSheetAddsTheFlashSale() {
        signIn();
        MainActivity main = start(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        settle();
        View tab = null;
        // The tab's view is found by scanning the fragment manager for the ActivityFragment
        // instance; if none is there, tab stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ActivityFragment) tab = f.getView();
        RecyclerView list = tab.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("布洛芬缓释胶囊", column(list, R.id.tv_name).get(0));

        View banner = tab.findViewById(R.id.banner);
        waitFor(() -> clickableImage(banner) != null);
        tap(clickableImage(banner));
        Intent goods = next(main);
        assertEquals(ProductDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(103, goods.getIntExtra("sku_id", 0)); // banner category 3, first

        tap(list.getChildAt(0));
        Intent spike = next(main);
        assertEquals(SpikeDetailsActivity.class.getName(), spike.getComponent().getClassName());
        assertEquals(1, spike.getIntExtra("spike_id", 0));

        // 101 is one over the stock of 100, so the first confirm is refused with a toast and
        // nothing is added; the accepted amount of 2 is tried next.
        tap(list.getChildAt(0).findViewById(R.id.iv_gwc));
        ((EditText) popup(R.id.etAmount)).setText("101"); // flash-sale stock 100
        tap(popup(R.id.qbottom));
        assertEquals("购买数量超出库存", toast());
        ((EditText) popup(R.id.etAmount)).setText("2");
        tap(popup(R.id.qbottom));
        // The add finishes asynchronously, so the cart entry for sku 103 is polled; its first part
        // is the 2 entered, and the other parts are nonzero for this flash-sale add.
        waitFor(() -> "2/1/1".equals(cart(103)));
        waitFor(() -> "添加购物成功".equals(toast())); // its answer, before the next sheet's toasts

        // row scrolls position 3 into view and settles first, so the fourth row has a laid-out
        // view to read and tap.
        View mask = row(list, 3);
        assertEquals("医用外科口罩", text(mask, R.id.tv_name));
        tap(mask.findViewById(R.id.iv_gwc)); // 口罩秒杀, starting sale 2
        EditText amount = (EditText) popup(R.id.etAmount);
        assertEquals("2", emptied(R.id.btnDecrease));
        assertEquals("2", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        assertEquals("2", amount.getText().toString());
    }
}
