// Stand-in for cn.jpush.im (JMessage), its on-device store: conversations and messages in SharedPreferences. A message
// is kept once for both users; each user has their own conversation list and unread counts.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ChatStore {

    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    private ChatStore() {
    }

    public static void open(Context context) {
        prefs = context.getSharedPreferences("jmessage_chat", Context.MODE_PRIVATE);
    }

    /** The user's conversations, latest message first. */
    public static List<Conversation> conversations(String owner) {
        List<Conversation> list = new ArrayList<>();
        for (String peer : prefs.getStringSet("peers:" + owner, new HashSet<>())) list.add(new Conversation(owner, peer));
        list.sort((a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    /** Keeps a sent message; it counts as unread for its addressee. */
    public static void add(Message message) {
        List<Message> messages = messages(message.from, message.to);
        messages.add(message);
        prefs.edit().putString(pairKey(message.from, message.to), GSON.toJson(messages)).apply();
        addPeer(message.from, message.to);
        addPeer(message.to, message.from);
        if (!message.to.equals(message.from)) {
            prefs.edit().putInt(unreadKey(message.to, message.from), unread(message.to, message.from) + 1).apply();
        }
    }

    static void addPeer(String owner, String peer) {
        Set<String> peers = new HashSet<>(prefs.getStringSet("peers:" + owner, new HashSet<>()));
        peers.add(peer);
        prefs.edit().putStringSet("peers:" + owner, peers).apply();
    }

    static List<Message> messages(String owner, String peer) {
        List<Message> messages = GSON.fromJson(prefs.getString(pairKey(owner, peer), "[]"), new TypeToken<List<Message>>() {
        }.getType());
        for (Message m : messages) m.owner = owner;
        return messages;
    }

    static int unread(String owner, String peer) {
        return prefs.getInt(unreadKey(owner, peer), 0);
    }

    static void resetUnread(String owner, String peer) {
        prefs.edit().remove(unreadKey(owner, peer)).apply();
    }

    private static String pairKey(String a, String b) {
        return "messages:" + (a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a);
    }

    private static String unreadKey(String owner, String peer) {
        return "unread:" + owner + "|" + peer;
    }
}
