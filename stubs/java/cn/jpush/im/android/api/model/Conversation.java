// Stand-in for cn.jpush.im.android.api.model.Conversation (JMessage): the signed-in user's chat with one other user,
// kept on the device by ChatStore.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

public class Conversation {

    private final String owner;
    private final String target;

    Conversation(String owner, String target) {
        this.owner = owner;
        this.target = target;
    }

    /** The signed-in user's conversation with userName, made if there is none yet; null when nobody is signed in. */
    public static Conversation createSingleConversation(String userName) {
        UserInfo me = JMessageClient.getMyInfo();
        if (me == null) return null;
        ChatStore.addPeer(me.getUserName(), userName);
        return new Conversation(me.getUserName(), userName);
    }

    public String getTargetId() {
        return target;
    }

    public String getTitle() {
        return target;
    }

    /** No avatars are kept, so this is null. */
    public File getAvatarFile() {
        return null;
    }

    /** The messages, oldest first. */
    public List<Message> getAllMessage() {
        return ChatStore.messages(owner, target);
    }

    /** A message from the signed-in user to the target; JMessageClient.sendMessage sends it. */
    public Message createSendTextMessage(String text) {
        return new Message(owner, target, text);
    }

    /** Time of the last message in milliseconds, 0 when there is none. */
    public long getLastMsgDate() {
        List<Message> messages = getAllMessage();
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getCreateTime();
    }

    public String getLatestText() {
        List<Message> messages = getAllMessage();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).text;
    }

    public int getUnReadMsgCnt() {
        return ChatStore.unread(owner, target);
    }

    public void resetUnreadCount() {
        ChatStore.resetUnread(owner, target);
    }
}
