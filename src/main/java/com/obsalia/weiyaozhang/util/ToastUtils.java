/*
 * Shows short or long toasts centered on screen, all through one static Toast that every method
 * writes into. show() builds a new toast on each call using the application context fetched when
 * the class loads. showNormal() and showLongToast() build a toast only if none exists yet, and
 * otherwise just swap the text of the existing one. A toast made by any method is therefore reused
 * by later showNormal() and showLongToast() calls, and it keeps its original duration.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.obsalia.weiyaozhang.base.BaseApplication;

public class ToastUtils {

    /**
     * Read once at class load, so BaseApplication's instance must exist before any method here is
     * first used.
     */
    private static Context mContext = BaseApplication.getInstance().getBaseContext();

    private static Toast toast;


    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 20, 20);
            toast.show();
    }

    public static void show(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 20, 20);
            toast.show();
    }

    public static void showNormal(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast == null) {
            if (mContext != null) {
                toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            } else {
                throw new NullPointerException("You have to call static method init() first in Applicaiton");
            }
        } else {
            // Reusing the existing toast updates the message on screen instead of stacking a
            // second toast.
            toast.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 20, 20);
        toast.show();
    }

    public static void showLongToast(Activity activity, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast == null) {
            if (activity != null) {
                toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
            } else {
                if (mContext != null) {
                    toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
                } else {
                    throw new NullPointerException("You have to call static method init() first in Applicaiton");
                }
            }
        } else {
            toast.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 20, 20);
        toast.show();
    }

}
