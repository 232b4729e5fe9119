package com.obsalia.weiyaozhang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store named at construction (Utils.init) is the one the static put writes to.
 */
public class SPUtils {

    private static SharedPreferences sp;

    public SPUtils(String spName) {
        sp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        sp.edit().putString(key, String.valueOf(value)).apply();
    }
}
