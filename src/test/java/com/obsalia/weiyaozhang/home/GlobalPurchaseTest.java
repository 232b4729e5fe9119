/*
 * Tests two screens that share one layout: a category list (`rv_type1`) that filters a goods list
 * (`rv_type2`). `browse` checks the category names, waits for the goods of the first category,
 * taps the second and waits for its goods. Each test then taps a goods row and the search bar and
 * checks the started screen and its extras. The search type extra is what tells the two screens'
 * searches apart.
 */
package com.obsalia.weiyaozhang.home;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.GlobalPurchaseActivity;
import com.obsalia.weiyaozhang.activity.home.ZYZCActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** 全球购 and 中药直采: categories filter the goods. */
public class GlobalPurchaseTest extends HomeAreaTest {

    /** Opens the screen, checks its categories and their goods, and returns the goods list after tapping the second category. */
    private RecyclerView browse(Activity a, List<String> categories, List<String> first, List<String> second) {
        // The goods list is not passed through `rows`, because its exact contents are waited for
        // below.
        RecyclerView cats = rows(a.findViewById(R.id.rv_type1)), goods = a.findViewById(R.id.rv_type2);
        assertEquals(categories, column(cats, R.id.checkbox));
        waitFor(() -> column(goods, R.id.tv_name).equals(first));
        // Tapping category 1 swaps the goods list, and the wait ends only on the second category's
        // exact names.
        tap(row(cats, 1, R.id.checkbox));
        waitFor(() -> column(goods, R.id.tv_name).equals(second));
        return goods;
    }

    @Test
    public void globalPurchaseCategoriesFilterItsGoods() {
        GlobalPurchaseActivity a = start(GlobalPurchaseActivity.class);
        RecyclerView goods = browse(a, List.of("进口保健", "母婴健康"), List.of("深海鱼油软胶囊"), List.of("婴儿益生菌粉"));
        tap(row(goods, 1, R.id.qrl)); // row 0 is the header image
        assertEquals("ProductDetailsActivity goods_id=10 sku_id=115", opened(next(a), "goods_id", "sku_id"));
        click(a, R.id.qll_sm);
        assertEquals("SearchActivity type=2", opened(next(a), "type"));
    }

    @Test
    public void chineseMedicineCategoriesFilterItsGoods() {
        ZYZCActivity a = start(ZYZCActivity.class);
        RecyclerView goods = browse(a, List.of("中药饮片", "滋补参茸"), List.of("黄芪片"), List.of("宁夏枸杞子", "西洋参片"));
        // With the second category showing, row 2 opens goods 8, and only its goods_id extra is
        // checked.
        tap(row(goods, 2, R.id.qrl));
        assertEquals("ProductDetailsActivity goods_id=8", opened(next(a), "goods_id"));
        click(a, R.id.qll_sm);
        assertEquals("SearchActivity type=4", opened(next(a), "type"));
    }
}
