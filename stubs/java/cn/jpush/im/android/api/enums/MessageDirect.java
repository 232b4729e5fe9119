// Stand-in for cn.jpush.im.android.api.enums.MessageDirect (JMessage): whether a message was sent or received by the
// signed-in user.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
