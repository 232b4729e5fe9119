/*
 * Stores a string list as one JSON array under the key items in its own preferences file, and each
 * save replaces the whole list.
 */
package com.obsalia.weiyaozhang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of phone numbers that have logged in, newest first, kept as JSON.
 */
public class SearchHistorySPUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getSearchItem(Context context) {
        // With nothing saved, the default "[]" parses to an empty list, not null.
        return new Gson().fromJson(sp(context).getString("items", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void saveSearchItem(Context context, List<String> list) {
        sp(context).edit().putString("items", new Gson().toJson(list)).apply();
    }
}
