/*
 * init opens the named SharedPreferences in private mode and keeps it in one static field for all
 * callers; a later init replaces it.
 */
package com.obsalia.weiyaozhang.chatting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's preference store.
 */
public class SharePreferenceManager {

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
