// Stand-in for cn.jpush.im.android.api.JMessageClient (JMessage, a chat and sign-in service): any name and
// password sign in; keeps the signed-in user in SharedPreferences and conversations in ChatStore on the device; no
// remote peer exists, so sent messages are only stored. Answers and events reach the main thread.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.model.ChatStore;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public final class JMessageClient {

    private static final String TAG = "JMessage";
    private static final List<Object> receivers = new ArrayList<>();
    private static SharedPreferences prefs;
    private static Handler main;
    private static boolean debug;

    private JMessageClient() {
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Starts the service; receivers of an earlier start are dropped. */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("jmessage_users", Context.MODE_PRIVATE);
        ChatStore.open(context);
        main = new Handler(Looper.getMainLooper());
        receivers.clear();
    }

    /** The receiver's public onEvent(X) and onEventMainThread(X) methods get each posted event of type X. */
    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    /** The receiver gets no more events. */
    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Notifications are for messages from elsewhere, and none arrive here, so the flag changes nothing. */
    public static void setNotificationFlag(int flag) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        reply(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        prefs.edit().putString("me", userName).apply();
        reply(callback, 0, "Success");
    }

    public static void logout() {
        prefs.edit().remove("me").apply();
    }

    /** The signed-in user, or null. */
    public static UserInfo getMyInfo() {
        String me = prefs.getString("me", null);
        return me == null ? null : new UserInfo(me);
    }

    /** The signed-in user's conversations, latest first; empty when nobody is signed in. */
    public static List<Conversation> getConversationList() {
        UserInfo me = getMyInfo();
        return me == null ? new ArrayList<>() : ChatStore.conversations(me.getUserName());
    }

    /** The signed-in user's conversation with userName, or null when there is none. */
    public static Conversation getSingleConversation(String userName) {
        for (Conversation c : getConversationList()) {
            if (c.getTargetId().equals(userName)) return c;
        }
        return null;
    }

    public static void sendMessage(Message message) {
        ChatStore.add(message);
    }

    /** Delivers an event of the service to the registered receivers on the main thread. */
    public static void postEvent(Object event) {
        main.post(() -> {
            for (Object receiver : new ArrayList<>(receivers)) {
                for (Method m : receiver.getClass().getMethods()) {
                    if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                            && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.setAccessible(true);
                            m.invoke(receiver, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        });
    }

    private static void reply(BasicCallback callback, int code, String message) {
        if (debug) Log.d(TAG, code + " " + message);
        main.post(() -> callback.gotResult(code, message));
    }
}
