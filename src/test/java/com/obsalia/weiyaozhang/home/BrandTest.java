/*
 * Opens the 品牌专区 list and follows the first brand to its page, checking the header text and the
 * goods rows with their spec and stock labels. It then checks that a category tab filters the
 * goods and that a row launches the next screen with its goods id.
 */
package com.obsalia.weiyaozhang.home;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.home.BPCActivity;
import com.obsalia.weiyaozhang.activity.home.PCDetailsActivity;
import com.obsalia.weiyaozhang.bean.Beans;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** 品牌专区 and a brand's page. */
public class BrandTest extends HomeAreaTest {

    @Test
    public void aBrandOpensItsPageWithCategoryTabsAndGoods() {
        BPCActivity brands = start(BPCActivity.class);
        RecyclerView list = rows(brands.findViewById(R.id.recycler));
        assertEquals(List.of("南方制药", "仁和", "本草堂", "澳洲健康", "华康医疗"), column(list, R.id.tv_name));
        tap(list.getChildAt(0));
        // The brand page is started with the intent the list row fired, so it gets whatever extras
        // that row put there.
        PCDetailsActivity brand = start(PCDetailsActivity.class, next(brands));
        RecyclerView goods = rows(brand.findViewById(R.id.recycler));
        assertEquals("南方制药 品种数：3       商品数：3 专注感冒与肠胃用药三十年",
                text(brand, R.id.tv_name) + " " + text(brand, R.id.tv_sales) + " " + text(brand, R.id.tv_msg));
        assertEquals(List.of("感冒灵颗粒", "蒙脱石散", "阿司匹林肠溶片"), items(goods, (Beans.Goods.DataBean.ListBean g) -> g.getName()));
        assertEquals("规格: 10g*9袋", text(row(goods, 0, R.id.qul), R.id.tv_norm));
        assertEquals("库存: 300", text(row(goods, 0, R.id.qul), R.id.tv_kc)); // below its spec
        QMUITabSegment tabs = brand.findViewById(R.id.tabSegment);
        assertEquals(4, tabs.getTabCount()); // 全部商品 and its three categories
        // Tab 2 is the second of the brand's categories and holds only 蒙脱石散, whose row then leads
        // on with goods_id 3.
        tabs.selectTab(2);
        waitFor(() -> column(goods, R.id.tv_name).equals(List.of("蒙脱石散")));
        tap(row(goods, 0, R.id.qul));
        assertEquals("MerchantsSaleActivity goods_id=3", opened(next(brand), "goods_id"));
    }
}
