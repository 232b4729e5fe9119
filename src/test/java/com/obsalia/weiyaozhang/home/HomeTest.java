/*
 * Tests the home tab of the main screen, signed in against the test server. `open` waits for the
 * three start answers: the tips text, the unread badge and the banner. It then drains the
 * started-screen queue so later checks read only their own intents. `tapped` pairs a tap with the
 * next started intent, and `opened` formats it, so each entry is checked as "Class extra=value".
 * Tests cover the served numbers and lists, every menu entry and more link, sideways over-pulls,
 * pull-to-refresh of the static `unread_total`, and the screen with requests failing.
 */
package com.obsalia.weiyaozhang.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.fragment.HomeFragment;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;

import org.junit.Test;
import org.xutils.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 首页, tab 0 of the main screen. */
public class HomeTest extends HomeAreaTest {
    private MainActivity main;

    private void open() {
        signIn();
        main = start(MainActivity.class);
        // A non-empty tips text is taken as the sign that the /index/home answer has been shown.
        waitFor(() -> text(main, R.id.tv_tips).length() > 0);
        // the other answers of the start: the unread notices (2 in the data) and the banner
        waitFor(() -> ((BGABadgeImageView) main.findViewById(R.id.iv_gd)).isShowBadge() && ((BGABanner) main.findViewById(R.id.banner)).getItemCount() > 0);
        while (next(main) != null) ; // the permission request of the main screen
    }

    private RecyclerView list(int id) {
        return rows(main.findViewById(id));
    }

    private String tapped(View v, String... extras) {
        tap(v);
        return opened(next(main), extras);
    }

    @Test
    public void homeShowsTheServersDataAndEveryEntryOpensItsScreen() {
        open();
        JsonObject home = get("/index/home").getAsJsonObject();
        // The four counters are joined into one string, so a mismatch shows all four at once.
        assertEquals(home.get("sale_num") + " " + home.get("customer_num") + " " + home.get("online_business") + " " + home.get("online_merchant"),
                text(main, R.id.tv_sale_num) + " " + text(main, R.id.tv_customer_num) + " " + text(main, R.id.tv_online_business) + " " + text(main, R.id.tv_online_merchant));
        assertEquals(home.get("tips").getAsString(), text(main, R.id.tv_tips));
        // `unread_total` is a static field, so it is read straight from the fragment class.
        assertEquals(2, HomeFragment.unread_total);
        assertTrue(((BGABadgeImageView) main.findViewById(R.id.iv_gd)).isShowBadge());

        assertEquals("ProductDetailsActivity goods_id=1 sku_id=101", tapped(((BGABanner) main.findViewById(R.id.banner)).getItemView(0), "goods_id", "sku_id"));
        RecyclerView top = list(R.id.rv_top_recommend_list);
        assertEquals("医用外科口罩", column(top, R.id.tv_item).get(0)); // the best seller
        assertEquals("ProductDetailsActivity goods_id=12 company_id=4 sku_id=118", tapped(row(top, 0, R.id.tv_item), "goods_id", "company_id", "sku_id"));
        RecyclerView ms = list(R.id.recycler);
        assertEquals("布洛芬缓释胶囊", column(ms, R.id.tv_name).get(0));
        assertEquals("SpikeDetailsActivity spike_id=1", tapped(row(ms, 0, R.id.qul), "spike_id"));
        RecyclerView medical = list(R.id.rv_medical);
        assertEquals(List.of("电子血压计", "医用外科口罩"), column(medical, R.id.tv_name));
        // Rows of the medical list are tapped as whole views, not on a child id.
        assertEquals("ProductDetailsActivity goods_id=11", tapped(medical.getChildAt(0), "goods_id"));
        RecyclerView choice = list(R.id.rv_choice);
        assertEquals("感冒灵三人团", column(choice, R.id.tv_name).get(0));
        assertEquals("PinTuanDetailsActivity pintuan_id=1 sku_id=102", tapped(choice.getChildAt(0), "pintuan_id", "sku_id"));

        List<String> menu = new ArrayList<>();
        RecyclerView hm = list(R.id.rv_hm);
        // With no extras, `tapped` gives only the class name, e.g. "SPActivity". The nine entries
        // are paired with their labels in display order.
        for (int i = 0; i < 9; i++) menu.add(column(hm, R.id.tv_name).get(i) + ":" + tapped(hm.getChildAt(i)));
        assertEquals(List.of("爆款专区:BKZQActivity", "领券专区:CouponAreaActivity", "全球购:GlobalPurchaseActivity", "中药直采:ZYZCActivity",
                "医疗器械:MedicalListActivity", "秒杀专区:SPActivity", "品牌专区:BPCActivity", "合作商家:PartnerBusinessActivity",
                "签到有礼:SignRewardsActivity"), menu);
        // The menu check above ignored extras, so entry 5 is tapped again to check its type extra.
        tap(hm.getChildAt(5));
        assertEquals("SPActivity type=1", opened(next(main), "type"));
        assertEquals("SearchActivity type=0", tapped(main.findViewById(R.id.iv_sm), "type"));
        assertEquals("SearchActivity type=0", tapped(main.findViewById(R.id.qll_sm), "type"));
        assertEquals("MyNewsActivity", tapped(main.findViewById(R.id.iv_gd)));
        assertEquals("SPActivity type=1", tapped(main.findViewById(R.id.rl_ms_more), "type"));
        assertEquals("MedicalListActivity", tapped(main.findViewById(R.id.rl_medical_more)));
    }

    @Test
    public void pullingARowLeftPastItsEndOpensItsArea() {
        open();
        RecyclerView ms = list(R.id.recycler);
        // The pull only counts once the row is at its end, so the list is scrolled to its last
        // item first.
        ms.scrollToPosition(ms.getAdapter().getItemCount() - 1);
        settle();
        drag(main.findViewById(R.id.pull_group_ms), -20, 0);
        // A 20-pixel pull starts nothing, while the 400-pixel pull below opens the spike area.
        assertEquals(null, next(main)); // a short pull does nothing
        drag(main.findViewById(R.id.pull_group_ms), -400, 0);
        assertEquals("SPActivity type=1", opened(next(main), "type"));
        // This waits for the medical list's rows before pulling its group.
        list(R.id.rv_medical);
        drag(main.findViewById(R.id.pull_group_medical), -400, 0);
        assertEquals("MedicalListActivity", opened(next(main)));
    }

    @Test
    public void pullToRefreshReloadsTheUnreadCount() {
        open();
        // The anonymous callback can only write to an effectively final local, so a one-element
        // array carries its result out.
        String[] done = new String[1];
        Map<String, Object> read = new HashMap<>();
        // The first notice is marked read through the app's own HTTP client, changing the count
        // only on the server.
        read.put("user_notice_id", get("/user/notice").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("user_notice_id").getAsInt());
        ZHttp.getInstance().request(HttpMethod.POST, "/user/notice/read", read, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                done[0] = result;
            }

            @Override
            public void onError(String msg) {
                done[0] = msg;
            }
        });
        waitFor(() -> done[0] != null);
        // The server now holds one unread notice, yet the home still shows 2 until it is
        // refreshed.
        assertEquals(2, HomeFragment.unread_total);
        drag(main.findViewById(R.id.refreshLayout), 0, 600);
        waitFor(() -> {
            // Settling inside the wait lets the refresh answer's main-thread work run between
            // checks.
            settle();
            return HomeFragment.unread_total == 1;
        });
        assertEquals("1", ((BGABadgeImageView) main.findViewById(R.id.iv_gd)).getBadgeViewHelper().getBadgeText());
    }

    @Test
    public void withTheServerDownTheHomeStillOpensItsAreas() {
        offline(() -> {
            signIn();
            main = start(MainActivity.class);
            // A failed start leaves nothing to wait for, so a fixed pause lets the failures land
            // before the empty spike list is checked.
            pause(1000);
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
            // The menu and the more link still open their screens with no data.
            assertEquals("BKZQActivity", tapped(list(R.id.rv_hm).getChildAt(0)));
            assertEquals("SPActivity type=1", tapped(main.findViewById(R.id.rl_ms_more), "type"));
        });
    }
}
