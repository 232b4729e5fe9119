/*
 * Checks the search screen started with a type extra; open signs in, starts it and waits until the
 * 发现 tags are filled. The tests read the history and 发现 tags, follow an ad to a flash sale, pick a
 * typed suggestion, record a search in the history, and refuse an empty keyword. Each launch is
 * checked by assertResults against the results screen, the type passed through and the keyword.
 */
package com.obsalia.weiyaozhang.browse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.SearchActivity;
import com.obsalia.weiyaozhang.activity.home.SearchResultsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchActivityTest extends BrowseTest {

    private static SearchActivity open(int type) {
        signIn();
        SearchActivity a = start(SearchActivity.class, new Intent().putExtra("type", type));
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.tfl_faxian)).getChildCount() > 0);
        return a;
    }

    /**
     * Each child of the tag group holds a flowlayout_tv text view, and the labels are returned in
     * on-screen order.
     */
    private static List<String> tags(SearchActivity a, int id) {
        ViewGroup g = a.findViewById(id);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) l.add(((TextView) g.getChildAt(i).findViewById(R.id.flowlayout_tv)).getText().toString());
        return l;
    }

    private static void assertResults(Intent i, int type, String keyword) {
        assertEquals(SearchResultsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("type", -1));
        assertEquals(keyword, i.getStringExtra("keyword"));
    }

    @Test
    public void showsHistoryFindingsAndAdsAndTypingSuggests() {
        SearchActivity a = open(2);
        assertEquals(List.of("感冒灵"), tags(a, R.id.fl_ls));
        assertEquals(List.of("感冒灵", "布洛芬", "枸杞", "血压计", "鱼油"), tags(a, R.id.tfl_faxian));
        ViewGroup ads = a.findViewById(R.id.ll_banners);
        assertEquals(2, ads.getChildCount());
        // settle lets the ad rows lay out their images before clickableImage looks for one with a
        // click listener.
        settle();
        tap(clickableImage(ads.getChildAt(0)));
        Intent spike = next(a);
        assertEquals(SpikeDetailsActivity.class.getName(), spike.getComponent().getClassName());
        assertEquals(1, spike.getIntExtra("spike_id", 0));

        ((EditText) a.findViewById(R.id.et_search)).setText("布洛");
        RecyclerView hints = a.findViewById(R.id.rv_search_lx);
        waitFor(() -> hints.getVisibility() == View.VISIBLE);
        assertEquals(List.of("布洛芬缓释胶囊"), column(hints, R.id.tv_item));
        tap(hints.getChildAt(0));
        assertResults(next(a), 2, "布洛芬缓释胶囊");
    }

    @Test
    public void aSearchIsRecordedInTheUsersHistory() {
        SearchActivity a = open(0);
        // Child 2 of the 发现 tags is 枸杞, as the tag list in the first test shows.
        tap(((ViewGroup) a.findViewById(R.id.tfl_faxian)).getChildAt(2));
        Intent results = next(a);
        assertResults(results, 0, "枸杞");
        SearchResultsActivity r = start(SearchResultsActivity.class, results);
        waitFor(() -> r.findViewById(R.id.bsv).getVisibility() == View.VISIBLE); // no 枸杞 among 药品类
        // A fresh search screen is opened to read the history, which now lists 枸杞 ahead of the
        // earlier 感冒灵.
        assertEquals(List.of("枸杞", "感冒灵"), tags(open(0), R.id.fl_ls));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity a = open(0);
        // Both the search button and editor action 3, EditorInfo.IME_ACTION_SEARCH, are tried on
        // the empty box; a null next(a) shows that neither launched a results screen.
        click(a, R.id.tv_search);
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(3);
        settle();
        assertEquals("请输入搜索关键字", toast());
        assertNull(next(a));
        ((EditText) a.findViewById(R.id.et_search)).setText("鱼油");
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(3);
        assertResults(next(a), 0, "鱼油");
    }
}
