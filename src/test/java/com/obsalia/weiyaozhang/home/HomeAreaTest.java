package com.obsalia.weiyaozhang.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;

import org.xutils.http.HttpMethod;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home area tests: rows as laid out on screen, sheets, the server's cart and answers. */
abstract class HomeAreaTest extends AppTest {

    /** Lets queued layout passes and short delays run. */
    static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of view id in the rows the list shows (rows without it, like a header, are skipped). */
    static List<String> column(RecyclerView rv, int id) {
        settle();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView v = rv.getChildAt(i).findViewById(id);
            if (v != null) l.add(v.getText().toString());
        }
        return l;
    }

    /** What f reads from each item of the list's adapter, shown or not. */
    @SuppressWarnings("unchecked")
    static <T> List<String> items(RecyclerView rv, Function<T, String> f) {
        settle();
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) l.add(f.apply((T) o));
        return l;
    }

    /** View id of row i of the list. */
    static View row(RecyclerView rv, int i, int id) {
        settle();
        return rv.getChildAt(i).findViewById(id);
    }

    /** Waits until the list shows rows. */
    static RecyclerView rows(RecyclerView rv) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        settle();
        return rv;
    }

    /** The view id in the topmost window (sheet, dialog) that holds it. */
    static View popup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no window shows " + id);
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** Drags across the view from its middle by dx, dy pixels and lets go, as a finger would. */
    static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** Scrolls the list to its end and pulls it further up: the screen asks for the next page. */
    static void loadMore(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        drag((View) rv.getParent(), 0, -600);
        pause();
    }

    /** "Class extra=value" of a started screen, e.g. "SPActivity type=1". */
    static String opened(Intent i, String... extras) {
        StringBuilder s = new StringBuilder(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String e : extras) s.append(' ').append(e).append('=').append(i.getExtras().get(e));
        return s.toString();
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

    /** Runs the steps with the server down (every request fails), then starts it again. */
    static void offline(Runnable steps) {
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** Lets a second pass while requests fail or answer. */
    static void pause() {
        for (int i = 0; i < 10; i++) {
            settle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The data of the server's answer to GET url, as the app's user. */
    static JsonElement get(String url) {
        String[] out = new String[1];
        ZHttp.getInstance().request(HttpMethod.GET, url, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> out[0] != null);
        return JsonParser.parseString(out[0]).getAsJsonObject().get("data");
    }
}
