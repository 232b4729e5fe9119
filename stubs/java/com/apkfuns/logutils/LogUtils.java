// Stand-in for com.apkfuns.logutils: LogUtils writes to android.util.Log under the settings of getLogConfig().
package com.apkfuns.logutils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtils {

    private static final Config config = new Config();

    private LogUtils() {
    }

    public static Config getLogConfig() {
        return config;
    }

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    /** Logs a JSON object or array indented; other text is logged as it is. */
    public static void json(String json) {
        String text = json;
        try {
            String t = json.trim();
            text = t.startsWith("[") ? new JSONArray(t).toString(4) : new JSONObject(t).toString(4);
        } catch (JSONException | NullPointerException ignored) {
        }
        log(Log.DEBUG, text);
    }

    private static void log(int priority, String msg) {
        // Levels 1..5 stand for verbose..error; Android's priorities run 2..6.
        if (!config.allowLog || priority < config.level + 1) return;
        Log.println(priority, config.tagPrefix, String.valueOf(msg));
    }

    public static final class Config {
        boolean allowLog = true;
        String tagPrefix = "LogUtils";
        int level = 1;

        public Config configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public Config configTagPrefix(String prefix) {
            tagPrefix = prefix;
            return this;
        }

        /** Lines are logged plainly, so the format of their head and borders change nothing. */
        public Config configFormatTag(String format) {
            return this;
        }

        public Config configShowBorders(boolean show) {
            return this;
        }

        public Config configLevel(int level) {
            this.level = level;
            return this;
        }
    }
}
