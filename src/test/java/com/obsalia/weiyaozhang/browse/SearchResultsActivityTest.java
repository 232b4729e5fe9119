/*
 * Tests the search results screen, which is started with type and keyword extras and shows goods
 * or shops under tabs. open stores the activity and its recycler in fields and waits for a first
 * row, so tab, names and every test rely on it. The tests cover each tab searching its own kind
 * and sorting reloading the selected tab. They also cover an empty tab switching to a
 * recommendation list, shop rows opening a shop, the goods cart sheet's starting quantity, and
 * filtering, paging and a failed request leaving the rows in place.
 */
package com.obsalia.weiyaozhang.browse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.SearchResultsActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchResultsActivityTest extends BrowseTest {
    private SearchResultsActivity a;
    private RecyclerView rows;

    private void open(int type, String keyword) {
        signIn();
        a = start(SearchResultsActivity.class, new Intent().putExtra("type", type).putExtra("keyword", keyword));
        rows = a.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }

    private List<String> names(int n) {
        // subList throws if fewer than n rows are on screen, so n must not exceed the rows already
        // laid out.
        return column(rows, R.id.tv_name).subList(0, n);
    }

    private void tab(int i) {
        ((QMUITabSegment) a.findViewById(R.id.tabSegment)).selectTab(i);
        settle();
    }

    @Test
    public void eachTabSearchesItsKindAndSortReloadsTheSelectedTab() {
        open(0, "有限公司");
        assertEquals(List.of("感冒灵颗粒", "布洛芬缓释胶囊"), names(2));
        tab(4); // 中药
        // The 中药 tab lists three goods; the price sort then reorders them within that same tab.
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("黄芪片", "宁夏枸杞子", "西洋参片")));
        click(a, R.id.tv_jiage);
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("宁夏枸杞子", "黄芪片", "西洋参片")));
        tab(2); // 全球购: no goods of such a maker, so the recommendations show
        RecyclerView recommended = a.findViewById(R.id.recycler2);
        // When a tab finds nothing, bsv and the recommendation list recycler2 show and
        // refreshLayout is hidden, so the wait needs both the visibility and recommended rows.
        waitFor(() -> a.findViewById(R.id.bsv).getVisibility() == View.VISIBLE && recommended.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals("医用外科口罩", column(recommended, R.id.tv_name).get(0)); // sold most

        // Position 5 of the recommendations is scrolled into view before its name and cart icon
        // are used.
        View cold = row(recommended, 5);
        assertEquals("感冒灵颗粒", text(cold, R.id.tv_name));
        tap(cold.findViewById(R.id.iv_gwc)); // shop 2: 10g*9袋 (102), 10g*12袋 (110)
        tap(((ViewGroup) popup(R.id.fl_gg)).getChildAt(1));
        tap(popup(R.id.qbottom));
        waitFor(() -> "1/0/0".equals(cart(110)));
        // Switching back to a tab with results must show refreshLayout again and hide bsv, which
        // is checked once the two shops are in.
        tab(1); // 药企 after the empty tab: the shops show
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("广州康健医药有限公司", "深圳仁和药业有限公司")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bsv).getVisibility());
    }

    @Test
    public void shopTabsListShopsAndARowOpensTheShop() {
        open(1, "有限公司");
        assertEquals(List.of("广州康健医药有限公司", "深圳仁和药业有限公司"), column(rows, R.id.tv_name));
        tab(5); // 云医药
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("北京环球健康科技有限公司")));
        tap(rows.getChildAt(0));
        Intent shop = next(a);
        assertEquals(CompanyDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(4, shop.getIntExtra("id", 0));
    }

    @Test
    public void goodsRowOpensDetailsAndAddsToTheCart() {
        open(0, "维生素");
        tap(rows.getChildAt(0));
        Intent details = next(a);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(105, details.getIntExtra("sku_id", 0));
        tap(rows.getChildAt(0).findViewById(R.id.iv_gwc));
        EditText amount = (EditText) popup(R.id.etAmount);
        assertEquals("5", emptied(R.id.btnDecrease));
        assertEquals("5", emptied(R.id.qbottom));
        assertEquals("购买数量不能小于起购数量", toast());
        assertEquals("5", amount.getText().toString());
        // An amount of 0 is raised to the starting 5 on confirm without adding anything; the
        // second confirm then adds those 5.
        amount.setText("0");
        tap(popup(R.id.qbottom));
        assertEquals("5", amount.getText().toString());
        tap(popup(R.id.qbottom));
        waitFor(() -> "5/0/0".equals(cart(105)));
    }

    @Test
    public void filterRefinesAndPagingPastTheEndOrAFailedRequestKeepTheRows() {
        open(0, "有限公司");
        filter(a.findViewById(R.id.tv_shaixuan), "品牌", "仁和", R.id.btn_complete);
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("布洛芬缓释胶囊", "维生素C片")));

        // Paging past the end must keep the two filtered rows. The sales sort tapped while offline
        // fails and must also keep them, and the same tap online then swaps their order.
        loadMore(a.findViewById(R.id.refreshLayout));
        assertEquals(List.of("布洛芬缓释胶囊", "维生素C片"), column(rows, R.id.tv_name));
        offline(() -> {
            click(a, R.id.tv_xiaoliang);
            waitFor(() -> a.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
            settle();
        });
        assertEquals(List.of("布洛芬缓释胶囊", "维生素C片"), column(rows, R.id.tv_name));
        click(a, R.id.tv_xiaoliang);
        waitFor(() -> column(rows, R.id.tv_name).equals(List.of("维生素C片", "布洛芬缓释胶囊")));
    }
}
