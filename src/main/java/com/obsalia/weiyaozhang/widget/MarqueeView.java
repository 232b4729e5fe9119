/*
 * A ViewFlipper that makes one single-line, ellipsized text view per item and cycles through them.
 * The constructor sets the three-second interval and half-second slide animations. startWithList
 * replaces the children and starts flipping only when there is more than one item.
 */
package com.obsalia.weiyaozhang.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one item's text at a time, the next one sliding up every three seconds.
 */
public class MarqueeView<T extends MarqueeView.IMarqueeItem> extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height. The in animation goes from 1 to 0, rising
     * from one height below, and the out animation goes from 0 to -1, leaving upward.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void startWithList(List<T> list) {
        // Stopping and clearing first lets a repeated call replace the old items rather than add
        // to them.
        stopFlipping();
        removeAllViews();
        for (T item : list) {
            TextView textView = new TextView(getContext());
            textView.setText(item.marqueeMessage());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single item stays still, and an empty list leaves the view empty.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    /**
     * An item shown by the marquee.
     */
    public interface IMarqueeItem {
        CharSequence marqueeMessage();
    }
}
