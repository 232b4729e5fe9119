package com.obsalia.weiyaozhang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told by the adapter: how many rows show at once and how tall a row is.
     */
    public interface AutoScroll {
        int getVisiableCount();

        int getListItemHeight(Context context);
    }
}
