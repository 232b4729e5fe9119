/*
 * Calls onLoadMore when a RecyclerView with a linear layout scrolls so its last item is fully
 * visible, at most once for each item count.
 */
package com.obsalia.weiyaozhang.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager llm;
    private int lastPosition;
    private int itemCount;
    private int lastItemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Other layout managers are ignored.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = llm.getItemCount();
            lastPosition = llm.findLastCompletelyVisibleItemPosition();

            // Load once per item count, when the last item is fully visible
            if (lastItemCount != itemCount) {
                if (lastPosition == itemCount - 1) {
                    // For example, 20 items with position 19 fully visible records 20 and loads.
                    // Later scrolls at 20 items do nothing until a load grows the list, for
                    // example to 40.
                    lastItemCount = itemCount;
                    onLoadMore();
                }
            }

        }
    }

    public abstract void onLoadMore();
}
