package com.obsalia.weiyaozhang.browse;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the browse and search tests: rows as laid out on screen, and the views of popups. */
abstract class BrowseTest extends AppTest {

    /** Lets queued layout passes and short delays run. */
    static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of view id in the rows the list shows. */
    static List<String> column(RecyclerView rv, int id) {
        settle();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    /** The view id in the topmost window (popup, sheet) that holds it. */
    static View popup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no window shows " + id);
    }

    /** Opens 筛选 with the given view, picks the choice of the group (unless null) and taps the popup's button. */
    static void filter(View open, String group, String choice, int button) {
        tap(open);
        Dialog loading = ShadowDialog.getLatestDialog(); // each show loads the choices again
        waitFor(() -> !loading.isShowing());
        RecyclerView groups = (RecyclerView) popup(R.id.rv_cate_list);
        waitFor(() -> groups.getAdapter() != null);
        settle();
        if (choice != null)
            for (int i = 0; i < groups.getChildCount(); i++)
                if (((TextView) groups.getChildAt(i).findViewById(R.id.tv_cate_name)).getText().toString().equals(group)) {
                    ViewGroup tags = groups.getChildAt(i).findViewById(R.id.fl_shaixuan_list);
                    for (int j = 0; j < tags.getChildCount(); j++)
                        if (((TextView) tags.getChildAt(j)).getText().toString().equals(choice)) tap(tags.getChildAt(j));
                }
        tap(popup(button));
    }

    /**
     * Calls the list's load-more listener, as the layout does when a user pulls up at the end (it has no footer
     * here), and waits until the page is in (its loading dialog closes).
     */
    static void loadMore(SmartRefreshLayout l) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(l)).onLoadMore(l);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** The first image under v that reacts to a tap (a banner's page), or null. */
    static View clickableImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = clickableImage(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The cart line of this SKU on the server as "num/activity_type/activity_id", or null. */
    static String cart(int skuId) {
        for (JsonElement g : server.cartOf(PHONE).getAsJsonArray())
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject l = e.getAsJsonObject();
                if (l.getAsJsonObject("sku").get("sku_id").getAsInt() == skuId)
                    return l.get("num") + "/" + l.get("activity_type") + "/" + l.get("activity_id");
            }
        return null;
    }

    /** Runs the action while the server is down, then brings it back on its port. */
    static void offline(Runnable action) {
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        try {
            action.run();
        } finally {
            server.start(port);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
