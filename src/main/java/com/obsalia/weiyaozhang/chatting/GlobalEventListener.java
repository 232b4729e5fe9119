package com.obsalia.weiyaozhang.chatting;

import android.content.Context;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * JMessage event receiver: each new chat message is posted on EventBus as its text ("" for other
 * kinds), which the screens with an unread badge subscribe to.
 */
public class GlobalEventListener {

    public GlobalEventListener(Context context) {
    }

    public void onEvent(MessageEvent event) {
        MessageContent content = event.getMessage().getContent();
        EventBus.getDefault().post(content instanceof TextContent ? ((TextContent) content).getText() : "");
    }
}
