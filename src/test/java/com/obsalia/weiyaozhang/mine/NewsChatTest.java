/*
 * Tests MyNewsActivity's tabs (notices in tab 0, announcements in tab 1, chat conversations in tab
 * 2) and ChatActivity. Notice read marks are checked against the server's unread_total. Chat tests
 * first call chatSignIn, because JMessageClient lists conversations and creates them only for a
 * signed-in chat user. The chat service keeps conversations on the device, so a message sent in
 * one test is listed on the news screen and in a reopened chat without any server.
 */
package com.obsalia.weiyaozhang.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.mine.MyNewsActivity;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;


import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsChatTest extends MineBase {

    private static QMUITabSegment tabs(MyNewsActivity a) {
        return a.findViewById(R.id.tabSegment);
    }

    /**
     * The server's count of unread notices, used to see that a tap on a notice was sent as a read.
     */
    private static int unreadOnServer() {
        return get("/user/notice").getAsJsonObject().get("unread_total").getAsInt();
    }

    /** Signs in to the chat stand-in as the sample pharmacy, as a login does. */
    private static void chatSignIn() {
        // Ignores every answer; register and login are called only so that the user name is stored
        // as signed in.
        BasicCallback none = new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        };
        // In the chat service register only replies, while login stores the user name; both post
        // their callbacks, so the looper is idled below to run them before the test continues.
        JMessageClient.register("u13800000000", "pw", none);
        JMessageClient.login("u13800000000", "pw", none);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticesShowUnreadMarksAndATapMarksOneRead() {
        signIn();
        MyNewsActivity a = start(MyNewsActivity.class);
        // Three notices are expected, and two of them unread, as the server count falling to 1 and
        // then 0 shows.
        waitFor(() -> count(a, R.id.recycler) == 3);
        assertTrue(tabs(a).getTab(0).isRedPointShowing());
        assertTrue(((BGABadgeImageView) row(a, R.id.recycler, 0).findViewById(R.id.biv)).isShowBadge());
        tap(row(a, R.id.recycler, 0).findViewById(R.id.ll_layout));
        // After the first notice is read, one unread notice remains on the server.
        waitFor(() -> unreadOnServer() == 1);
        assertFalse(((BGABadgeImageView) row(a, R.id.recycler, 0).findViewById(R.id.biv)).isShowBadge());
        tap(row(a, R.id.recycler, 0).findViewById(R.id.ll_layout));
        // A second tap on the notice already read must leave the tab's red point showing after 1.5
        // seconds, because the unread notice in row 1 is still there.
        pause(1500);
        assertTrue(tabs(a).getTab(0).isRedPointShowing());
        tap(row(a, R.id.recycler, 1).findViewById(R.id.ll_layout));
        // Reading row 1 clears the last unread notice, so both the red point and the server count
        // drop to zero.
        waitFor(() -> !tabs(a).getTab(0).isRedPointShowing());
        assertEquals(0, unreadOnServer());
    }

    @Test
    public void noticesAndAnnouncementsShowAndLoadingMoreAsksForTheNextPage() {
        signIn();
        MyNewsActivity a = start(MyNewsActivity.class);
        waitFor(() -> count(a, R.id.recycler) == 3);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Pulling up asks for the next page; a count still at 3 after the pause shows that no
        // further notices were added, and the same holds for the two announcements below.
        pullUp(refresh);
        pause(1500);
        assertEquals(3, count(a, R.id.recycler));
        tabs(a).selectTab(1);
        waitFor(() -> count(a, R.id.recycler) == 2);
        assertEquals("平台公告", text(row(a, R.id.recycler, 0), R.id.tv_title));
        pullUp(refresh);
        pause(1500);
        assertEquals(2, count(a, R.id.recycler));
    }

    @Test
    public void aSentTextShowsAndTheConversationStandsInCustomerMessages() {
        signIn();
        chatSignIn();
        // userName is the chat peer; its conversation is what tab 2 of the news screen lists
        // later.
        ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("userName", "shop1").putExtra("title", "广州康健医药有限公司"));
        ((EditText) chat.findViewById(R.id.et_msg)).setText("有货吗");
        click(chat, R.id.qbt_send);
        // The sent text must appear as the first row right after the click, with no wait.
        assertEquals("有货吗", text(row(chat, R.id.recycler, 0), R.id.tv_msg));
        MyNewsActivity news = start(MyNewsActivity.class);
        waitFor(() -> count(news, R.id.recycler) == 3);
        tabs(news).selectTab(2);
        // settle lets tab 2 load the conversation list, which shows each conversation's latest
        // text, before its first row is read.
        settle();
        assertEquals("有货吗", text(row(news, R.id.recycler, 0), R.id.tv_msg));
        tap(row(news, R.id.recycler, 0).findViewById(R.id.ll_layout));
        Intent again = next(news);
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("shop1", again.getStringExtra("userName"));
        // The reopened chat must read the stored message back from the device store.
        assertEquals("有货吗", text(row(start(ChatActivity.class, again), R.id.recycler, 0), R.id.tv_msg));
    }

    @Test
    public void aNewChatMessageMarksMyTabAndCustomerMessages() {
        signIn();
        chatSignIn();
        MainActivity main = start(MainActivity.class);
        // Main is put on tab 4 so the badge on biv_msg can be checked after the event.
        main.setTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        MyNewsActivity news = start(MyNewsActivity.class);
        waitFor(() -> count(news, R.id.recycler) == 3);
        assertFalse(tabs(news).getTab(2).isRedPointShowing());
        // The message is created but not sent, so it is not stored. postEvent only posts the event
        // to the main looper, so the looper is idled before the red point and badge are read.
        JMessageClient.postEvent(new MessageEvent(Conversation.createSingleConversation("shop1").createSendTextMessage("您好")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs(news).getTab(2).isRedPointShowing());
        assertTrue(((BGABadgeImageView) main.findViewById(R.id.biv_msg)).isShowBadge());
    }
}
