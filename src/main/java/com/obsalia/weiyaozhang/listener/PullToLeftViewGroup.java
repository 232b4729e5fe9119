/*
 * Every touch passes through dispatchTouchEvent before the wrapped list sees it. A drag that keeps
 * going left while the list can scroll no further right builds up a pull distance, shifts the
 * list, and keeps the move from the list and the parent views. Release or cancel animates the list
 * back, and only a release past the threshold fires the listener.
 */
package com.obsalia.weiyaozhang.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps one horizontal list. Dragging left past the end of the list pulls it aside; letting go after
 * 50dp calls the listener.
 */
public class PullToLeftViewGroup extends FrameLayout {

    /**
     * Converted from dp to pixels once, so at a density of 2.0 the listener needs a 100-pixel
     * pull.
     */
    private final float threshold;
    private Runnable onPullToLeftListener;
    private float lastX;
    /**
     * Finger travel to the left since the pull began, never below 0; the list is shifted by half
     * of it, so reaching a 50dp threshold moves the list 25dp.
     */
    private float pulled;

    public PullToLeftViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 50 * getResources().getDisplayMetrics().density;
    }

    public void setOnPullToLeftListener(Runnable onPullToLeftListener) {
        this.onPullToLeftListener = onPullToLeftListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left: lastX 300 and x 290 give dx 10.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                // Once a pull has started, every move is kept here, even rightward ones, which
                // shrink pulled toward 0 instead of scrolling the list; canScrollHorizontally(1)
                // false means the list is already at its right end.
                if (pulled > 0 || (dx > 0 && !child.canScrollHorizontally(1))) {
                    pulled = Math.max(0, pulled + dx);
                    child.setTranslationX(-pulled / 2);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning without calling super keeps this move from the list.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0) {
                    child.animate().translationX(0);
                    // A cancel springs the list back but never calls the listener, even past the
                    // threshold.
                    if (pulled >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP && onPullToLeftListener != null) {
                        onPullToLeftListener.run();
                    }
                    // The list saw no move, so it must not take the release as a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    pulled = 0;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
