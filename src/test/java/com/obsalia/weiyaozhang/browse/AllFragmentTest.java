/*
 * Exercises the 在售药品 tab of the main screen, which open selects after signing in and waiting for
 * goods rows. The tests check that category, price sort and control-price choices restart the list
 * at page one, and that the 筛选 popup filters while its reset clears the choice. They also check
 * that a row and its cart sheet open details and keep the starting quantity and stock, and that
 * the search box and cart icon launch their screens. open sets the fields main, tab and goods that
 * every helper reads, so it must run first in each test.
 */
package com.obsalia.weiyaozhang.browse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.SearchActivity;
import com.obsalia.weiyaozhang.fragment.AllFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 在售药品, tab 1 of the main screen. */
public class AllFragmentTest extends BrowseTest {
    private MainActivity main;
    private View tab;
    private RecyclerView goods;

    private void open() {
        signIn();
        main = start(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AllFragment) tab = f.getView();
        goods = tab.findViewById(R.id.rv_type2);
        // The adapter check keeps the wait from reading rows before the list is set up; names then
        // reads the tv_name text of the rows on screen.
        waitFor(() -> goods.getAdapter() != null && !names().isEmpty()); // rows on screen
    }

    private List<String> names() {
        return column(goods, R.id.tv_name);
    }

    /** Taps the view, after a load-more went past the last page, and waits for the list to change. */
    private void afterPaging(View v, String... first) {
        // Paging first means the expected names appear only if the tapped control restarts the
        // list, not if it adds to the paged rows.
        loadMore(tab.findViewById(R.id.refreshLayout));
        tap(v);
        waitFor(() -> names().equals(List.of(first)));
    }

    /** Waits for the answer of the list's reload: its loading dialog closes (the list may look the same). */
    private static void loaded() {
        // The dialog is taken right after the action that showed it; taking it later could pick up
        // a newer dialog and end the wait early.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    private View category(int i) {
        RecyclerView cats = tab.findViewById(R.id.rv_top_shangpin_list);
        // settle lets the category row lay out its children first, since getChildAt returns null
        // for an index that is not laid out.
        settle();
        return cats.getChildAt(i);
    }

    @Test
    public void categorySortAndControlFilterStartAgainAtPageOne() {
        open();
        assertEquals(List.of("感冒灵颗粒", "布洛芬缓释胶囊"), names());
        // Each step starts from the list the previous one left: category 1 gives two goods, the
        // price sort swaps them, and the control-price choice narrows them to one.
        afterPaging(category(1), "黄芪片", "宁夏枸杞子"); // 中药
        afterPaging(tab.findViewById(R.id.tv_jiage), "宁夏枸杞子", "黄芪片");
        afterPaging(tab.findViewById(R.id.tv_kongjiage), "西洋参片");
    }

    @Test
    public void filterChoicesFilterTheListAndResetClearsThem() {
        open();
        // Picking a brand and then resetting, or completing with no choice, must both leave the
        // original two goods; only the third call, a brand with complete, changes the rows.
        filter(tab.findViewById(R.id.tv_shaixuan), "品牌", "本草堂", R.id.btn_reset);
        loaded();
        waitFor(() -> names().equals(List.of("感冒灵颗粒", "布洛芬缓释胶囊")));
        filter(tab.findViewById(R.id.tv_shaixuan), "品牌", null, R.id.btn_complete);
        loaded();
        assertEquals(List.of("感冒灵颗粒", "布洛芬缓释胶囊"), names());
        filter(tab.findViewById(R.id.tv_shaixuan), "品牌", "本草堂", R.id.btn_complete);
        waitFor(() -> names().equals(List.of("黄芪片", "宁夏枸杞子")));
    }

    @Test
    public void rowOpensDetailsAndCartSheetKeepsMinimumAndStockThenAdds() {
        open();
        tap(tab.findViewById(R.id.tv_jiage));
        waitFor(() -> names().indexOf("维生素C片") == 0); // 6.50 at shop 2, starting sale 5, stock 1000
        tap(goods.getChildAt(0));
        Intent details = next(main);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(105, details.getIntExtra("sku_id", 0));
        assertEquals(2, details.getIntExtra("company_id", 0));

        tap(goods.getChildAt(0).findViewById(R.id.iv_gwc));
        EditText amount = (EditText) popup(R.id.etAmount);
        // The sheet opens at the starting quantity of 5. An amount below it, such as 3, is raised
        // back to 5, and 1001 is cut to the stock of 1000 with a toast; neither adds anything, as
        // the null cart entry shows.
        assertEquals("5", amount.getText().toString());
        assertEquals("5", emptied(R.id.btnDecrease));
        assertEquals("5", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        assertEquals("5", amount.getText().toString());
        amount.setText("3");
        tap(popup(R.id.qbottom));
        assertEquals("5", amount.getText().toString());
        amount.setText("1001");
        tap(popup(R.id.qbottom));
        assertEquals("购买数量超出库存", toast());
        assertEquals("1000", amount.getText().toString());
        assertNull(cart(105));
        // 6 lies between the starting quantity and the stock, so it is accepted, and the cart
        // entry's first part is 6.
        amount.setText("6");
        tap(popup(R.id.qbottom));
        waitFor(() -> "添加购物成功".equals(toast()));
        assertEquals("6/0/0", cart(105));
    }

    @Test
    public void cartSheetAddsTheTappedSpec() {
        open();
        tap(goods.getChildAt(0).findViewById(R.id.iv_gwc)); // 感冒灵颗粒 of shop 2: 10g*9袋 (102), 10g*12袋 (110)
        // Child 1 of the spec group is the second spec, 10g*12袋, so the stock label and the added
        // entry switch to sku 110, added with the sheet's default amount of 1.
        tap(((ViewGroup) popup(R.id.fl_gg)).getChildAt(1));
        assertEquals("库存：120", ((TextView) popup(R.id.tv_kc)).getText().toString());
        tap(popup(R.id.qbottom));
        waitFor(() -> "添加购物成功".equals(toast()));
        assertEquals("1/0/0", cart(110));
    }

    @Test
    public void searchBoxOpensSearchAndCartIconOpensCart() {
        open();
        tap(tab.findViewById(R.id.qll_sm));
        Intent search = next(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The -1 default makes a missing type extra fail the check instead of passing as 0.
        assertEquals(0, search.getIntExtra("type", -1));
        tap(tab.findViewById(R.id.iv_gwc));
        assertEquals(GWCActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
