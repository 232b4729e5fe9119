// Stand-in for cn.jpush.im.android.api.content.MessageContent (JMessage): the content of a message; only text
// (TextContent) exists here.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
