/*
 * Tests the screen that lists the shops selling one goods id. open signs in and starts the screen
 * with the goods_id extra, row waits until a view holder exists at a position, and first reads
 * that row's name. The tabs change the order of the shops, a row opens the product page for that
 * shop's sku, and paging is followed through the activity's page field.
 */
package com.obsalia.weiyaozhang.activity.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MerchantsSaleActivityTest extends AppTest {

    private static MerchantsSaleActivity open(int goodsId) {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchantsSaleActivity.class);
        i.putExtra("goods_id", goodsId);
        return start(MerchantsSaleActivity.class, i);
    }

    private static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String first(RecyclerView rv) {
        return ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsTheShopsSellingTheGoodsInEachOrderAndARowOpensThatShopsSku() {
        MerchantsSaleActivity a = open(1);
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("广州康健医药有限公司", first(list));
        assertEquals("售价：¥15.50", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        QMUITabSegment tabs = a.findViewById(R.id.tabSegment);
        // Tabs 1 and 2 sort the two shops in opposite orders. Back on tab 1, row 0 is shop 2, so
        // the product page is opened with company_id 2 and sku_id 102.
        tabs.selectTab(1);
        waitFor(() -> "深圳仁和药业有限公司".equals(first(list)));
        tabs.selectTab(2);
        waitFor(() -> "广州康健医药有限公司".equals(first(list)));
        tabs.selectTab(1);
        waitFor(() -> "深圳仁和药业有限公司".equals(first(list)));
        row(list, 0).findViewById(R.id.ll_layout).performClick();
        Intent i = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("goods_id", 0));
        assertEquals(2, i.getIntExtra("company_id", 0));
        assertEquals(102, i.getIntExtra("sku_id", 0));
        // The tv_ckxl button of a row opens a QMUIBottomSheet, checked as the latest dialog and
        // showing.
        row(list, 0).findViewById(R.id.tv_ckxl).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPullUpThatFailsIsAskedForAgainByTheNext() {
        MerchantsSaleActivity a = open(1);
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        SmartRefreshLayout srl = a.findViewById(R.id.refreshLayout);
        // A pull-up made while offline leaves page at 1, so the next pull-up made online asks for
        // page 2 rather than 3.
        offline(() -> {
            pullUp(srl);
            waitFor(() -> a.page == 1);
        });
        pullUp(srl);
        assertEquals(2, a.page);
    }
}
