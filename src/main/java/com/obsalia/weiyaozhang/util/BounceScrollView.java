/*
 * Adds nothing to ScrollView; its one constructor is the one layout XML inflation uses.
 */
package com.obsalia.weiyaozhang.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
