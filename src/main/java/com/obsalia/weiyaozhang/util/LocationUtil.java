package com.obsalia.weiyaozhang.util;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One AMap location fix: the listener is called once, onlocation on success and onfail on a failure,
 * then the client is stopped.
 */
public class LocationUtil {

    public static void start(Activity activity, OnAmapLocation onAmapLocation) {
        AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                onAmapLocation.onlocation(location);
            } else {
                onAmapLocation.onfail();
            }
        });
        client.startLocation();
    }

    public interface OnAmapLocation {
        void onlocation(AMapLocation aMapLocation);

        /** A screen that shows a dialog while locating closes it here. */
        default void onfail() {
        }
    }
}
