package com.obsalia.weiyaozhang.browse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.weiyaozhang.AppTest;
import com.obsalia.weiyaozhang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;


/** Helpers of the browse and search tests: rows as laid out on screen, and the views of popups. */
abstract class BrowseTest extends AppTest {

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
     * Calls the list's load-more listener, as the layout does when a user pulls up at the end, and waits until
     * the page is in (its loading dialog closes).
     */
    static void loadMore(SmartRefreshLayout l) {
        pullUp(l);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** The row at this position of the list, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle();
        return rv.getLayoutManager().findViewByPosition(position);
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
}
