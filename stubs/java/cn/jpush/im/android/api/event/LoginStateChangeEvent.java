// Stand-in for cn.jpush.im.android.api.event.LoginStateChangeEvent (JMessage): the service ended the user's chat
// session (for example a sign-in elsewhere). No remote service runs here, so only JMessageClient.postEvent brings one.
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
}
