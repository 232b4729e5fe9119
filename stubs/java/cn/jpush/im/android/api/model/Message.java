// Stand-in for cn.jpush.im.android.api.model.Message (JMessage): a text message between two chat users.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Message {

    final String from;
    final String to;
    final String text;
    private final long time;
    /** The user whose conversation shows this message. */
    transient String owner;

    Message(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.time = System.currentTimeMillis();
        this.owner = from;
    }

    public MessageContent getContent() {
        return new TextContent(text);
    }

    public MessageDirect getDirect() {
        return from.equals(owner) ? MessageDirect.send : MessageDirect.receive;
    }

    public long getCreateTime() {
        return time;
    }
}
