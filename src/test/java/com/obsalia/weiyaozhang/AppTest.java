package com.obsalia.weiyaozhang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpMethod;
import org.xutils.http.HttpTask;
import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one server stand-in for the whole run, reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer server = new StubServer();
    /** The sample pharmacy of the server stand-in's data. */
    protected static final String PHONE = "13800000000";

    static {
        server.start(0);
        System.setProperty("weiyaozhang.host", server.url());
    }

    @Before
    public void resetServer() throws ReflectiveOperationException {
        server.reset();
        // xUtils keeps the first test's application (x.app(), which DATA reads); each test has its own
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Lets the answers still under way reach this test's screens, so that none is handled (and lays out a closed
     * screen) while the next test sets up.
     */
    @After
    public void drain() throws ReflectiveOperationException {
        Field f = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
        f.setAccessible(true);
        ThreadPoolExecutor http = ((PriorityExecutor) f.get(null)).getThreadPoolExecutor();
        waitFor(() -> http.getActiveCount() == 0 && http.getQueue().isEmpty());
        settle();
    }

    /** Calls the list's load-more listener, as the layout does when a user pulls up at the end. */
    protected static void pullUp(SmartRefreshLayout l) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(l)).onLoadMore(l);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts logged in as the sample pharmacy, as a login would leave it. */
    protected static void signIn() {
        DATA.setToken(server.tokenFor(PHONE));
    }

    /** Runs the main looper (where xUtils delivers answers) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** The activity the given one started last, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void tap(View v) {
        v.performClick();
        settle();
    }

    /** Lets queued layout passes and short delays run. */
    protected static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets real time pass (ms) while the main looper runs and its clock moves on. */
    protected static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view id in the topmost window (popup, sheet, dialog) that holds it. */
    protected static View popup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no window shows " + id);
    }

    /** The texts of view id in the rows the list shows (rows without it, like a header, are skipped). */
    protected static List<String> column(RecyclerView rv, int id) {
        settle();
        if (rv.isLayoutRequested() || rv.hasPendingAdapterUpdates()) {
            // new rows that the window's next frame has not laid out yet (a stall under Robolectric) are laid out in place
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        }
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView v = rv.getChildAt(i).findViewById(id);
            if (v != null) l.add(v.getText().toString());
        }
        return l;
    }

    /** Empties the sheet's amount and taps the button: the sheet corrects the amount (no crash) and it is read back. */
    protected static String emptied(int button) {
        EditText amount = (EditText) popup(R.id.etAmount);
        amount.setText("");
        tap(popup(button));
        return amount.getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the steps with the server down (every request fails), then starts it again on its port. */
    protected static void offline(Runnable steps) {
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** The server's answer to a request through the app's ZHttp, as the signed-in user: the body, or "error: " and the message. */
    protected static String request(HttpMethod method, String url, Map<String, Object> map) {
        String[] out = new String[1];
        ZHttp.getInstance().request(method, url, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                out[0] = result;
            }

            @Override
            public void onError(String msg) {
                out[0] = "error: " + msg;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The data of the server's answer to GET url. */
    protected static JsonElement get(String url) {
        String body = request(HttpMethod.GET, url, null);
        if (body.startsWith("error: ")) throw new AssertionError(body);
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    /** Puts a line into the signed-in user's cart, as a goods page's 加入购物车 does. */
    protected static void addToCart(int sku, int num) {
        Map<String, Object> m = new HashMap<>();
        m.put("sku_id", sku);
        m.put("num", num);
        String body = request(HttpMethod.POST, APP.CART, m);
        if (body.startsWith("error: ")) throw new AssertionError(body);
    }

    /** The cart line of this SKU on the server as "num/activity_type/activity_id", or null. */
    protected static String cart(int skuId) {
        for (JsonElement g : server.cartOf(PHONE).getAsJsonArray())
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject l = e.getAsJsonObject();
                if (l.getAsJsonObject("sku").get("sku_id").getAsInt() == skuId)
                    return l.get("num") + "/" + l.get("activity_type") + "/" + l.get("activity_id");
            }
        return null;
    }
}
