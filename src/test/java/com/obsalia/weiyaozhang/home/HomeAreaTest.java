package com.obsalia.weiyaozhang.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsalia.weiyaozhang.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Helpers of the home area tests: rows as laid out on screen, drags and pages. */
abstract class HomeAreaTest extends AppTest {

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
        pause(1000);
    }

    /** "Class extra=value" of a started screen, e.g. "SPActivity type=1". */
    static String opened(Intent i, String... extras) {
        StringBuilder s = new StringBuilder(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String e : extras) s.append(' ').append(e).append('=').append(i.getExtras().get(e));
        return s.toString();
    }
}
