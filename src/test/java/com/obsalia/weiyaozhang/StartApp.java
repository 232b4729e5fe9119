package com.obsalia.weiyaozhang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, against the server stand-in: Robolectric creates the application
 * class named in the manifest, then this host launches the manifest's launcher activity and every activity
 * that a screen starts, lets time pass, and for each screen writes a screenshot to target/screens/ and prints
 * the texts that are visible, then the toasts and the dialogs and popups that appeared. Optional
 * -Dsteps="..." are a user's input, separated by ';':
 * tap:ID or tap:TEXT (a finger on the view with that id, else on the visible text), type:ID=TEXT ({code} is the
 * SMS code that the server last sent to the phone typed before), swipe:ID (a finger drags a pager or banner one
 * page on; swipe:ID=back one page back), wait:SECONDS, and restart (the app is closed and its launcher started
 * again, with what it saved).
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot, toasts;
    private final Set<View> windows = new HashSet<>();
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        System.setProperty("weiyaozhang.host", server.url());
        Activity current = launch();
        String steps = System.getProperty("steps", "");
        String phone = "";
        for (String step : (steps.isEmpty() ? "wait:7" : "wait:2;" + steps + ";wait:2").split(";")) {
            String[] s = step.split(":", 2);
            Activity before = current;
            if (s[0].equals("tap")) {
                View v = find(s[1]), t = v; // the finger goes to the view's middle, through what handles it
                while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
                if (!t.isClickable()) t = v;
                int[] at = new int[2], in = new int[2];
                v.getLocationInWindow(at);
                t.getLocationInWindow(in);
                float x = at[0] - in[0] + v.getWidth() / 2f;
                finger(t, x, at[1] - in[1] + v.getHeight() / 2f, x);
            } else if (s[0].equals("type")) {
                String[] kv = s[1].split("=", 2);
                if (kv[1].contains("{code}")) kv[1] = kv[1].replace("{code}", server.lastSmsCode(phone));
                else phone = kv[1];
                ((TextView) find(kv[0])).setText(kv[1]);
            } else if (s[0].equals("swipe")) {
                String[] kv = s[1].split("=", 2);
                View v = find(kv[0]);
                boolean back = kv.length > 1 && kv[1].equals("back");
                finger(v, v.getWidth() * (back ? 0.1f : 0.9f), v.getHeight() / 2f, v.getWidth() * (back ? 0.9f : 0.1f));
            } else if (s[0].equals("restart")) {
                for (ActivityController<?> c : open) c.pause().stop().destroy();
                open.clear();
                current = launch();
            }
            settle(s[0].equals("wait") ? Integer.parseInt(s[1]) : 1);
            Intent next = shadowOf(current).getNextStartedActivity();
            while (next != null && next.getComponent() != null) {
                current = show(next);
                next = shadowOf(current).getNextStartedActivity();
            }
            if (current == before) show(current);
        }
        server.stop();
    }

    private Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    private Activity show(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        open.add(c);
        return show(c.get());
    }

    /** The shown view with this id name in the topmost window that holds one, else the one that shows this text. */
    private static View find(String idOrText) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(roots.get(i).getResources().getIdentifier(idOrText, "id", roots.get(i).getContext().getPackageName()));
            if (v == null || !v.isShown()) v = withText(roots.get(i), idOrText);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view shows " + idOrText);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (text.equals(label(v))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** What the view shows to a reader: its text, or the label that it draws itself (QMUI's tabs). */
    private static String label(View v) {
        AccessibilityNodeInfo n = v.createAccessibilityNodeInfo();
        return String.valueOf(n.getText() != null ? n.getText() : n.getContentDescription());
    }

    /** A finger down on the view at x, y, moved to toX and lifted, over a fifth of a second. */
    private static void finger(View v, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x + (toX - x) * Math.min(i, 10) / 10, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Lets the given seconds pass while answers from the server arrive. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Activity show(Activity a) throws Exception {
        settle(2);
        View root = a.getWindow().getDecorView();
        windows.add(root);
        root.jumpDrawablesToCurrentState(); // state animations (a box's tick) run on a render thread that is not here
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/screens/" + (++shot) + "-" + a.getClass().getSimpleName() + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + a.getClass().getSimpleName() + " (" + f + ")\n" + texts);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("-- toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!windows.add(w)) continue;
            StringBuilder d = new StringBuilder();
            collect(w, d);
            System.out.println("-- window:\n" + d);
        }
        return a;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (!v.getClass().getName().startsWith("android.") || v instanceof TextView) {
            String label = label(v);
            if (!label.equals("null") && !label.isEmpty()) out.append("  ").append(label).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
