// Stand-in for com.guoxiaoxing.phoenix.picker.ui.camera.util.DeviceUtils: dip to pixel conversion.
package com.guoxiaoxing.phoenix.picker.ui.camera.util;

import android.content.Context;
import android.util.TypedValue;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int convertDipToPixels(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }
}
