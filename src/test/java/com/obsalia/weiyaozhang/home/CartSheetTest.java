/*
 * Covers the cart sheet shared by the 爆款专区, 医疗器械 and 秒杀专区 goods lists. open signs in, starts the
 * given screen and keeps it and its list in fields that tab, addToCart and bkzq read. It therefore
 * runs first in each test and can run again to switch screens. The tests check each area's tabs,
 * paging past the last page, an added amount reaching the cart, a spike's purchase limit, and an
 * emptied amount falling back to the starting quantity.
 */
package com.obsalia.weiyaozhang.home;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.BKZQActivity;
import com.obsalia.weiyaozhang.activity.home.MedicalListActivity;
import com.obsalia.weiyaozhang.activity.home.SPActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.obsalia.weiyaozhang.bean.MSBean;
import com.obsalia.weiyaozhang.bean.MedicalListBean;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The goods lists of the home areas with a cart sheet: 爆款专区, 医疗器械 and 秒杀专区. */
public class CartSheetTest extends HomeAreaTest {
    private Activity screen;
    private RecyclerView list;

    private void open(Class<? extends Activity> cls, Intent intent) {
        signIn();
        screen = start(cls, intent);
        list = rows(screen.findViewById(R.id.recycler));
    }

    private void tab(int i) {
        ((QMUITabSegment) screen.findViewById(R.id.tabSegment)).selectTab(i);
        settle();
    }

    /**
     * With a null amount the sheet's own amount is kept. The fixed one-second pause, not a
     * condition, is what callers rely on before checking the cart or toast.
     */
    private void addToCart(int row, String amount) {
        tap(row(list, row, R.id.iv_gwc));
        if (amount != null) ((EditText) popup(R.id.etAmount)).setText(amount);
        tap(popup(R.id.qbottom));
        pause(1000);
    }

    /**
     * The names come from the list's item beans through the lambda rather than from text views.
     */
    private List<String> bkzq() {
        return items(list, (Beans.Goods.DataBean.ListBean g) -> g.getName());
    }

    @Test
    public void bkzqTabsListTheirOwnBestSellersAndTheSheetAddsTheChosenQuantity() {
        open(BKZQActivity.class, null);
        assertEquals(List.of("维生素C片", "阿司匹林肠溶片", "布洛芬缓释胶囊", "感冒灵颗粒", "蒙脱石散"), bkzq());
        tap(row(list, 0, R.id.iv_gwc));
        assertEquals("5", ((EditText) popup(R.id.etAmount)).getText().toString()); // its starting quantity
        // One increase from the starting 5 gives 6, which shows as the first part of the cart
        // entry for sku 105.
        tap(popup(R.id.btnIncrease));
        tap(popup(R.id.qbottom));
        waitFor(() -> cart(105) != null);
        assertEquals("6/0/0", cart(105));
        tap(row(list, 0, R.id.qrl));
        assertEquals("ProductDetailsActivity goods_id=4 sku_id=105", opened(next(screen), "goods_id", "sku_id"));
        tab(1);
        waitFor(() -> bkzq().size() == 2);
        assertEquals(List.of("深海鱼油软胶囊", "婴儿益生菌粉"), bkzq());
        tab(2);
        waitFor(() -> bkzq().size() == 3);
        assertEquals(List.of("宁夏枸杞子", "黄芪片", "西洋参片"), bkzq());
        loadMore(list); // past the last page: the rows stay as they are
        assertEquals(List.of("宁夏枸杞子", "黄芪片", "西洋参片"), bkzq());
    }

    @Test
    public void medicalListPagesAndItsSheetAddsToTheCart() {
        open(MedicalListActivity.class, null);
        // The names are kept so that, after a load-more past the last page, the list can be
        // compared with them unchanged.
        List<String> names = items(list, (MedicalListBean.DataBean.ListBean g) -> g.getName());
        assertEquals(List.of("电子血压计", "医用外科口罩"), names);
        loadMore(list);
        assertEquals(names, items(list, (MedicalListBean.DataBean.ListBean g) -> g.getName()));
        addToCart(0, "3");
        assertEquals("3/0/0", cart(116));
    }

    @Test
    public void spikeAreaTabsFilterAndTheSheetKeepsThePurchaseLimit() {
        open(SPActivity.class, new Intent().putExtra("type", 1));
        assertEquals(4, list.getAdapter().getItemCount());
        tab(1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("深海鱼油软胶囊"), items(list, (MSBean.DataBean.ListBean s) -> s.getName()));
        // 3 is above this spike's purchase limit, so the add is refused and nothing reaches sku
        // 109; the amount is set back to 2, which the next confirm adds.
        addToCart(0, "3");
        assertEquals("购买数量超出限购", ShadowToast.getTextOfLatestToast());
        assertNull(cart(109));
        assertEquals("2", ((EditText) popup(R.id.etAmount)).getText().toString());
        tap(popup(R.id.qbottom));
        waitFor(() -> cart(109) != null);
        assertEquals("2/1/2", cart(109)); // with the spike as its activity
        tap(row(list, 0, R.id.qul));
        assertEquals("SpikeDetailsActivity spike_id=2 sku_id=109", opened(next(screen), "spike_id", "sku_id"));
    }

    @Test
    public void anEmptiedAmountIsCorrectedWhenTheGoodsHasAStartingQuantity() {
        open(BKZQActivity.class, null);
        tap(row(list, 0, R.id.iv_gwc)); // 维生素C片, from 5
        assertEquals("5", emptied(R.id.btnDecrease));
        assertEquals("5", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        // open is called again to switch screens; from here screen and list point at the medical
        // list.
        open(MedicalListActivity.class, null);
        tap(row(list, 1, R.id.iv_gwc)); // 医用外科口罩, from 2
        assertEquals("2", emptied(R.id.btnDecrease));
        assertEquals("2", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        open(SPActivity.class, new Intent().putExtra("type", 1));
        // Position 3 is scrolled into view and settled so that its view holder exists before its
        // cart icon is tapped.
        list.scrollToPosition(3);
        settle();
        tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_gwc)); // 口罩秒杀, from 2
        assertEquals("2", emptied(R.id.btnDecrease));
        assertEquals("2", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        // The emptied-amount checks add nothing, so there is no cart entry for sku 105 or sku 118.
        assertNull(cart(105));
        assertNull(cart(118));
    }
}
