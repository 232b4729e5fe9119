// Stand-in for com.zhy.view.flowlayout.TagAdapter: gives TagFlowLayout one view per item and hears of selection changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    /** Positions shown selected when the adapter is set. */
    final Set<Integer> preselected = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int p : positions) preselected.add(p);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Asked for each item when the adapter is set: true shows it selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
