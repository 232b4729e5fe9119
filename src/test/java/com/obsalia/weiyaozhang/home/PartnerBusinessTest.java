/*
 * Tests the partner shop list, its sort headers and search, and the separate merchant search
 * screen, without signing in. `shops` reads every adapter item, shown or not, and keeps characters
 * 2 to 4 of each name. For example, "杭州本草中药饮片有限公司" becomes "本草". `sortBy` taps a sort header and
 * waits for the shop order it should give. One test sorts after loading a second page, to check
 * that sorting starts again from the first page.
 */
package com.obsalia.weiyaozhang.home;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.firm.SearchMerchantActivity;
import com.obsalia.weiyaozhang.activity.home.PartnerBusinessActivity;
import com.obsalia.weiyaozhang.bean.CompanyBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** 合作商家 and 搜索商家. */
public class PartnerBusinessTest extends HomeAreaTest {
    private PartnerBusinessActivity partners;
    private RecyclerView list;

    private void open() {
        partners = start(PartnerBusinessActivity.class);
        list = rows(partners.findViewById(R.id.recycler));
    }

    private List<String> shops() {
        // `substring(2, 4)` throws on a name shorter than four characters, so every served shop
        // name must be at least that long.
        return items(list, (CompanyBean.DataBean.ListBean c) -> c.getName().substring(2, 4));
    }

    private void sortBy(int id, String... first) {
        click(partners, id);
        waitFor(() -> shops().equals(List.of(first)));
    }

    @Test
    public void shopsShowTheirGoodsSortAndSearch() {
        open();
        assertEquals(List.of("康健", "本草", "仁和", "环球"), shops()); // star shops first
        tap(row(list, 0, R.id.ll_layout));
        assertEquals("CompanyDetailsActivity id=1", opened(next(partners), "id"));
        // Each shop row holds its own goods list, and its first child opens that goods item with
        // the shop's id.
        tap(((RecyclerView) row(list, 0, R.id.rv_goods_list)).getChildAt(0));
        assertEquals("ProductDetailsActivity goods_id=1 company_id=1 sku_id=101", opened(next(partners), "goods_id", "company_id", "sku_id"));
        sortBy(R.id.tv_xiaoshou, "环球", "仁和", "康健", "本草"); // 销量: most sold first
        sortBy(R.id.tv_xingji, "康健", "本草", "仁和", "环球"); // 星级: best score first
        sortBy(R.id.tv_ruzhu, "环球", "本草", "仁和", "康健"); // 入驻: newest first
        ((EditText) partners.findViewById(R.id.et_search)).setText("仁和");
        // Searching narrows the list to the one shop whose name has the keyword.
        click(partners, R.id.tv_search);
        waitFor(() -> shops().equals(List.of("仁和")));
        click(partners, R.id.qll_sm);
        assertEquals("SearchMerchantActivity", opened(next(partners)));
    }

    @Test
    public void aSortAfterPagingShowsTheFirstPage() {
        open();
        loadMore(list);
        Dialog paging = ShadowDialog.getLatestDialog(); // the next page's answer, or it would replace the sorted rows
        waitFor(() -> !paging.isShowing());
        // After paging, a sort must still give the same four shops in the same order as on a fresh
        // screen.
        sortBy(R.id.tv_xiaoshou, "环球", "仁和", "康健", "本草");
    }

    @Test
    public void searchMerchantFindsShopsByKeyword() {
        // The search screen shows no rows until a search is made, so its list is read without
        // waiting for rows.
        SearchMerchantActivity search = start(SearchMerchantActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler);
        ((EditText) search.findViewById(R.id.et_search)).setText("本草");
        click(search, R.id.qrbtss);
        waitFor(() -> column(found, R.id.tv_name).equals(List.of("杭州本草中药饮片有限公司")));
        tap(row(found, 0, R.id.ll_layout));
        assertEquals("CompanyDetailsActivity id=3", opened(next(search), "id"));
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这家");
        click(search, R.id.qrbtss);
        // A search with no match empties the list and shows a toast instead of leaving the old
        // rows.
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        assertEquals("暂无相关商家", ShadowToast.getTextOfLatestToast());
    }
}
