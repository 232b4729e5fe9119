/*
 * Shows one JMessage single conversation as a list and sends typed text into it. start passes the
 * peer's userName and the screen title as extras; initView opens or creates the conversation,
 * builds the adapter and registers on EventBus. showMessages re-reads every message of the
 * conversation into the adapter, and both send and any String event call it, so the list is
 * rebuilt from the conversation each time rather than patched.
 */
package com.obsalia.weiyaozhang.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服聊天: the single conversation with one chat user. Sent texts show at once; new messages
 * arrive as the String event of GlobalEventListener.
 */
public class ChatActivity extends BaseActivity {

    private RecyclerView recycler;
    private EditText etMsg;
    private Conversation conversation;
    /**
     * Null until initView gets past the conversation check; showMessages relies on it being set.
     */
    private BaseQuickAdapter<Message, BaseViewHolder> adapter;

    /**
     * Both extras are read back in initView under these exact keys, userName and title.
     */
    public static void start(Activity activity, String userName, String title) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar(getIntent().getStringExtra("title"));
        recycler = findViewById(R.id.recycler);
        etMsg = findViewById(R.id.et_msg);
        String userName = getIntent().getStringExtra("userName");
        conversation = JMessageClient.getSingleConversation(userName);
        if (conversation == null) conversation = Conversation.createSingleConversation(userName);
        if (conversation == null) {
            // Only a user signed in to the chat service has conversations.
            T("聊天服务未登录");
            finish();
            // Returning here skips the adapter setup and the EventBus registration, so nothing
            // below runs without a conversation.
            return;
        }
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat) {
            @Override
            protected void convert(BaseViewHolder holder, Message item) {
                // Direction alone decides the look: sent messages get the top_lan background,
                // white text and end alignment, received ones a white background, black text and
                // start alignment. The gravity cast needs item_chat's root view to be a
                // LinearLayout.
                boolean mine = item.getDirect() == MessageDirect.send;
                // Any content that is not TextContent shows as an empty bubble.
                holder.setText(R.id.tv_msg, item.getContent() instanceof TextContent ? ((TextContent) item.getContent()).getText() : "");
                holder.setBackgroundResource(R.id.tv_msg, mine ? R.color.top_lan : R.color.white);
                holder.setTextColorRes(R.id.tv_msg, mine ? R.color.white : R.color.black);
                ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
        showMessages();
        findViewById(R.id.qbt_send).setOnClickListener(v -> send());
        EventBus.getDefault().register(this);
    }

    private void showMessages() {
        // Replaces the whole list on each call; with no messages the scroll is skipped, since
        // position -1 would be invalid.
        adapter.setList(conversation.getAllMessage());
        if (adapter.getItemCount() > 0) recycler.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void send() {
        String text = etMsg.getText().toString().trim();
        // Input made only of spaces trims to empty and is ignored, so no blank message is sent.
        if (TextUtils.isEmpty(text)) return;
        JMessageClient.sendMessage(conversation.createSendTextMessage(text));
        etMsg.setText("");
        // Re-reads the conversation right after sending instead of waiting for an incoming event.
        showMessages();
    }

    //有聊天新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String posted on the default EventBus lands here whatever its text, and the list is
        // simply reloaded; the MAIN thread mode keeps the adapter update on the UI thread.
        showMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
