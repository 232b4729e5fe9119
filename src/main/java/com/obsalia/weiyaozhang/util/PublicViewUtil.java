/*
 * Sets the alpha of the activity's whole window, 1 opaque and 0 transparent, by writing it back
 * through setAttributes.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.view.WindowManager;

public class PublicViewUtil {

    /**
     * 设置窗口背景透明度，1 为不透明
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
