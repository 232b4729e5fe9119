// Stand-in for com.zhy.view.flowlayout.TagFlowLayout: a FlowLayout of tags from a TagAdapter; a tap selects the tag
// (one at a time, as every caller picks one value) or clears it when already selected, then calls the click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener listener;
    private int selected = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                if (selected == position) unselect();
                else setSelectedView(position);
                if (listener != null) listener.onTagClick(v, position, this);
            });
            addView(tag);
            if (adapter.preselected.contains(i) || adapter.setSelected(i, adapter.getItem(i))) setSelectedView(i);
        }
    }

    /** Shows the tag at position selected, in place of the one selected before. */
    public void setSelectedView(int position) {
        if (selected == position) return;
        unselect();
        selected = position;
        View tag = getChildAt(position);
        tag.setSelected(true);
        adapter.onSelected(position, tag);
    }

    private void unselect() {
        if (selected < 0) return;
        View tag = getChildAt(selected);
        int position = selected;
        selected = -1;
        tag.setSelected(false);
        adapter.unSelected(position, tag);
    }
}
