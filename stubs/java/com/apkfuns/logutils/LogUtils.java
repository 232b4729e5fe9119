// Stand-in for com.apkfuns.logutils: LogUtils writes to android.util.Log under the settings of getLogConfig().
package com.apkfuns.logutils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        String head = config.format(caller());
        StringBuilder sb = new StringBuilder();
        if (config.borders) {
            sb.append("╔════════════════════════\n║ ").append(head).append('\n');
            for (String line : String.valueOf(msg).split("\n")) sb.append("║ ").append(line).append('\n');
            sb.append("╚════════════════════════");
        } else {
            sb.append(head).append(' ').append(msg);
        }
        Log.println(priority, config.tagPrefix, sb.toString());
    }

    private static StackTraceElement caller() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(LogUtils.class.getName())) return e;
        }
        return null;
    }

    public static final class Config {
        private static final Pattern TOKEN = Pattern.compile("%d\\{([^}]*)\\}|%t|%c(\\{-?\\d+\\})?");
        boolean allowLog = true;
        String tagPrefix = "LogUtils";
        String formatTag = "%c";
        boolean borders;
        int level = 1;

        public Config configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public Config configTagPrefix(String prefix) {
            tagPrefix = prefix;
            return this;
        }

        /** %d{pattern}: the time in that SimpleDateFormat pattern; %t: the thread; %c: the caller's class and line. */
        public Config configFormatTag(String format) {
            formatTag = format;
            return this;
        }

        public Config configShowBorders(boolean show) {
            borders = show;
            return this;
        }

        public Config configLevel(int level) {
            this.level = level;
            return this;
        }

        String format(StackTraceElement caller) {
            Matcher m = TOKEN.matcher(formatTag);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String s;
                if (m.group().startsWith("%d")) s = new SimpleDateFormat(m.group(1)).format(new Date());
                else if (m.group().equals("%t")) s = Thread.currentThread().getName();
                else s = caller == null ? "" : caller.getClassName().substring(caller.getClassName().lastIndexOf('.') + 1)
                        + ":" + caller.getLineNumber();
                m.appendReplacement(sb, Matcher.quoteReplacement(s));
            }
            m.appendTail(sb);
            return sb.toString();
        }
    }
}
