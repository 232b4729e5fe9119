/*
 * Keeps one process-wide stack of activities that callers push and remove, and the top of the
 * stack is the current screen. The kill methods walk the stack and both finish and drop the
 * matching entries. AppExit finishes every entry and then empties the stack.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the running activities; the last one added is the current one.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Created lazily on the first call, so every caller shares the one stack.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * null when no activity is running.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every running activity of this class.
     */
    public void killActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Compares exact classes, so a subclass of cls is left running.
            if (activity.getClass() == cls) {
                // Removing through the iterator keeps the walk valid, and a later remove of the
                // same activity then finds nothing.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every running activity but this one.
     */
    public void killOthersActivity(Activity keep) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != keep) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // The for-each above cannot remove entries, so the stack is emptied after all of them are
        // finished.
        activityStack.clear();
    }
}
