/*
 * Shows the user's messages page with three tabs: notices and pushes, which are two server-paged
 * lists sharing one adapter, and chats, a conversation list read from JMessageClient with its own
 * adapter. initView builds the tabs and adapter, loads page 1 of notices, and wires
 * pull-to-refresh and load-more to whichever tab the field tab names. The field page tracks which
 * page to fetch next. Opening the chat tab puts a fresh conversation adapter on the RecyclerView,
 * so leaving it must reattach the paged adapter. String events from EventBus either mark the chat
 * tab with a red point or reload conversations; registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;

public class MyNewsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static, so it outlives instances: when true at setTab time the chat tab starts with a red
     * point, and opening that tab sets it back to false.
     */
    public static boolean isred;
    /**
     * Count of unread notices, set from unread_total on each notice response and lowered by each
     * successful read call; reaching 0 clears the red point on tab 0.
     */
    public int unread = 0;
    /**
     * Page to request next; 1 means the response replaces the list, higher values append to it.
     */
    int page = 1;
    /**
     * Index of the tab on screen (0 notices, 1 pushes, 2 chats), updated only after onTabSelected
     * has acted on the previous value.
     */
    int tab = 0;
    /**
     * Shared by tabs 0 and 1; each fetch replaces or extends its items.
     */
    private BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Recreated on every getKeFu call; stays null until the chat tab is first opened.
     */
    private BaseQuickAdapter<Conversation, BaseViewHolder> jmadapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must happen before any chat event is posted; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initTopBar("我的消息");
        setTab();
        setAdapter();
        // Loads page 1 of notices here because tab starts at 0, and selectTab(0) in setTab does
        // not reload (see the index check in onTabSelected).
        getNotice();

        // Refresh resets to page 1 so the response replaces the list; on tab 2 no case matches and
        // only the spinner is stopped.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            switch (tab) {
                case 0:
                    getNotice();
                    break;
                case 1:
                    getPush();
                    break;
            }
            // Stops the spinner after at most 2000 ms even if the request never answers, since
            // onError does nothing.
            refreshLayout.finishRefresh(2000);
        });
        // Load-more fetches the next page; e.g. after page 1, the first pull asks for page 2 and
        // addData appends its items.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            switch (tab) {
                case 0:
                    getNotice();
                    break;
                case 1:
                    getPush();
                    break;
            }
            refreshLayout.finishLoadMore(2000);
        });
    }

    /**
     * Fetches the notice page held in page; page 1 replaces the adapter's items, later pages
     * append. Each response also sets unread from unread_total and shows or clears the red point
     * on tab 0, e.g. unread_total 3 gives a red point that stays until three reads succeed.
     */
    private void getNotice() {
        // map is reused by every request, so it is cleared first to drop keys from an earlier call
        // such as user_notice_id.
        map.clear();
        map.put("page", page);
        ZHttp.getInstance().request(HttpMethod.GET, "/user/notice", map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                Data.DataBean data = ZHttp.getInstance().getRetDetail(Data.class, s).getData();
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(data.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(data.getList());
                }
                // This local QMUITab shadows the int field tab inside this callback.
                QMUITab tab = tabSegment.getTab(0);
                unread = data.getUnread_total();
                if (unread != 0) tab.setRedPoint();
                else tab.clearSignCountOrRedPoint();
                // Red-point changes show on screen only after notifyDataChanged.
                tabSegment.notifyDataChanged();
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Builds the notice/push adapter: each row shows title, time and content, with a blank text
     * badge while status is 0.
     */
    private void setAdapter() {
        adapter = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_msg) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Data.DataBean.ListBean item) {
                baseViewHolder.setText(R.id.tv_title, item.getTitle());
                baseViewHolder.setText(R.id.tv_time, item.getCreated_at());
                baseViewHolder.setText(R.id.tv_msg, item.getContent());
                BGABadgeImageView biv = baseViewHolder.getView(R.id.biv);
                // Only status 0 shows the badge; the field defaults to -1 when the response gives
                // no status, which hides it.
                if (item.getStatus() == 0) biv.showTextBadge(" ");
                else biv.hiddenBadge();
                // A tap on an unread row marks it read locally first, so a second tap before the
                // response does not send another read request.
                baseViewHolder.getView(R.id.ll_layout).setOnClickListener(v -> {
                    if (item.getStatus() == 0) {
                        item.setStatus(1);
                        read(item.getUser_notice_id());
                        biv.hiddenBadge();
                    }
                });
            }
        };
        // setLMV attaches the adapter to the RecyclerView; getKeFu later replaces it with
        // jmadapter.
        Utils.RV.setLMV(recycler, MyNewsActivity.this, adapter);
    }

    /**
     * Posts a read for one notice id; on success it lowers unread and clears tab 0's red point
     * when unread reaches 0, e.g. unread 1 becomes 0 and the dot disappears.
     */
    public void read(int id) {
        map.clear();
        map.put("user_notice_id", id);
        ZHttp.getInstance().request(HttpMethod.POST, "/user/notice/read", map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                unread--;
                if (unread == 0) {
                    tabSegment.getTab(0).clearSignCountOrRedPoint();
                    tabSegment.notifyDataChanged();
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    private void setTab() {
        // 2 dp converted to pixels, used as the indicator thickness.
        int height = QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // The same 16 sp size is used for normal and selected text, so only the colour changes
        // between the two states.
        builder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red).setTextSize(QMUIDisplayHelper.sp2px(this, 16), QMUIDisplayHelper.sp2px(this, 16));
        tabSegment.setIndicator(new QMUITabIndicator(height, false, false));
        tabSegment.addTab(builder.setText("消息").build(this));
        tabSegment.addTab(builder.setText("公告").build(this));
        tabSegment.addTab(builder.setText("客服消息").build(this));
        // Restores the chat tab's red point that was set while this screen was not showing.
        if (isred) tabSegment.getTab(2).setRedPoint();
        tabSegment.notifyDataChanged();
        tabSegment.selectTab(0);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // notifyDataChanged() selects the current tab again: only a change of tab reloads.
                if (index == tab) return;
                // Every tab switch starts over at page 1.
                page = 1;
                switch (index) {
                    case 0:
                        // Coming from the chat tab, the RecyclerView still holds jmadapter, so the
                        // paged adapter is reattached before loading.
                        if (tab == 2) Utils.RV.setLMV(recycler, MyNewsActivity.this, adapter);
                        getNotice();
                        break;
                    case 1:
                        if (tab == 2) Utils.RV.setLMV(recycler, MyNewsActivity.this, adapter);
                        getPush();
                        break;
                    case 2:
                        // Opening the chat tab also clears the pending red point and the static
                        // flag.
                        getKeFu();
                        isred = false;
                        tabSegment.getTab(2).clearSignCountOrRedPoint();
                        tabSegment.notifyDataChanged();
                        break;
                }
                // Updated last so the cases above can still see which tab is being left.
                tab = index;
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    /**
     * Reads the local conversation list, builds a new adapter showing avatar, title, last message
     * time and text with an unread-count badge, and attaches it to the RecyclerView. The adapter
     * is attached even when the list is null or empty, so an empty list replaces the notices on
     * screen.
     */
    private void getKeFu() {
        List<Conversation> list = JMessageClient.getConversationList();
        jmadapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_msg) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Conversation conversation) {
                BGABadgeImageView iv_avatar = baseViewHolder.getView(R.id.biv);
                Utils.Image.setImage(MyNewsActivity.this, conversation.getAvatarFile(), iv_avatar);
                baseViewHolder.setText(R.id.tv_title, conversation.getTitle());
                baseViewHolder.setText(R.id.tv_time, Utils.Time.timeStamp2Date2(conversation.getLastMsgDate()));
                baseViewHolder.setText(R.id.tv_msg, conversation.getLatestText());
                baseViewHolder.getView(R.id.ll_layout).setOnClickListener(v -> {
                    // Opening a chat resets that conversation's unread count and redraws the list,
                    // so its badge hides at once.
                    ChatActivity.start(MyNewsActivity.this, conversation.getTargetId(), conversation.getTitle());
                    conversation.resetUnreadCount();
                    notifyDataSetChanged();
                });
                // The badge shows the unread count as text, e.g. 5 shows "5"; zero hides it.
                if (conversation.getUnReadMsgCnt() == 0)
                    iv_avatar.hiddenBadge();
                else iv_avatar.showTextBadge("" + conversation.getUnReadMsgCnt());
            }
        };
        Utils.RV.setLMV(recycler, MyNewsActivity.this, jmadapter);
        if (list == null || list.size() == 0) return;
        jmadapter.setList(list);
    }

    //有聊天新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Away from the chat tab, a new chat message only marks tab 2 with a red point.
        if (tab != 2) {
            tabSegment.getTab(2).setRedPoint();
            tabSegment.notifyDataChanged();
            return;
        }
        // On the chat tab the list is refreshed in place, or built if getKeFu has not yet run.
        if (jmadapter != null) jmadapter.setList(JMessageClient.getConversationList());
        else getKeFu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same paging as getNotice, against /user/push and into the same adapter, but it does not
     * touch unread or any red point.
     */
    private void getPush() {
        map.clear();
        map.put("page", page);
        ZHttp.getInstance().request(HttpMethod.GET, "/user/push", map, new ZCallback() {
            @Override
            public void onSuccess(String s) {
                Data.DataBean data = ZHttp.getInstance().getRetDetail(Data.class, s).getData();
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(data.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(data.getList());
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_news;
    }

    /**
     * Parsed form of the notice and push responses: err and msg alongside a DataBean payload. Only
     * data is read here.
     */
    public static class Data {

        private int err;
        private String msg;
        private DataBean data;

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * One page of results; this screen reads only list and unread_total.
         */
        public static class DataBean {

            private int has_more;
            private int page;
            private int limit;
            private int unread_total;
            private List<ListBean> list;

            public int getHas_more() {
                return has_more;
            }

            public void setHas_more(int has_more) {
                this.has_more = has_more;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public int getUnread_total() {
                return unread_total;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }

            /**
             * One notice or push row; status 0 means unread, and user_notice_id is the id sent by
             * the read request.
             */
            public static class ListBean {

                private String title;
                private String content;
                private String order_no;
                private String created_at;
                /**
                 * -1 marks a row whose response gave no status; it is handled like a read row.
                 */
                private int status = -1;
                private int user_notice_id;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public void setOrder_no(String order_no) {
                    this.order_no = order_no;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getUser_notice_id() {
                    return user_notice_id;
                }

                public void setUser_notice_id(int user_notice_id) {
                    this.user_notice_id = user_notice_id;
                }
            }
        }
    }
}
