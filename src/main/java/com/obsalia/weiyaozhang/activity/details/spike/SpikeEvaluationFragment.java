/*
 * Shows a paged list of product reviews that can be filtered by rating. initUI builds the adapter,
 * wires pull-to-refresh and load-more, and sends the first request through getData. getData sends
 * page, a fixed limit of 16 and an optional point filter to /goods/comment. Its callback replaces
 * the list on page 1 or appends to it otherwise, then writes the category totals into the four
 * radio button labels. The fields page and point hold the shared state: refresh and filter clicks
 * reset page to 1, load-more raises it, and the buttons set point.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;

public class SpikeEvaluationFragment extends BaseFragment {

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_haopin)
    RadioButton rbHaopin;
    @BindView(R.id.rb_zongpin)
    RadioButton rbZongpin;
    @BindView(R.id.rb_caping)
    RadioButton rbCaping;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * initUI creates this in setAdapter before the first getData call, because the response
     * callback writes into it with setList or addData.
     */
    public BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder> adapter;

    /**
     * One-based page number. Refresh resets it to 1 and each load-more adds 1, so the second
     * load-more after a refresh asks for page 3. A failed load-more takes its 1 back.
     */
    int page = 1;
    /**
     * Rating filter sent as the point parameter. rb_all sets 0, and rb_haopin, rb_zongpin and
     * rb_caping set 1, 2 and 3. Only onViewClicked changes it, so refresh and load-more keep
     * whichever filter is selected.
     */
    int point = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_evaluation;
    }

    @Override
    protected void initUI(View rootView) {
        // The adapter must exist before getData runs, since onSuccess fills it.
        setAdapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at the first page and keeps the current filter, so the
            // response replaces the list instead of appending to it.
            page = 1;
            getData();
            // Schedules the spinner to close after 2000 ms without waiting for the response.
            // onSuccess also calls finishRefresh when page 1 arrives.
            refreshLayout.finishRefresh(2000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so getData sends the next page. onError lowers it again if
            // the request fails.
            page++;
            getData();
            refreshLayout.finishLoadMore(2000);
        });
        // First load: page 1 with point 0, so reviews of every rating.
        getData();

        // Selects All to match point 0. setChecked does not invoke the click listener, so this
        // sends no second request.
        rbAll.setChecked(true);
    }

    private void setAdapter() {
        // Binds one review per row. user must be present, since avatar and nickname are read from
        // it without a check.
        adapter = new BaseQuickAdapter<Data.DataBean.ListBean, BaseViewHolder>(R.layout.item_evaluation) {
            @Override
            protected void convert(BaseViewHolder holder, Data.DataBean.ListBean listBean) {
                Utils.Image.setImage(getActivity(), listBean.getUser().getAvatar(), holder.getView(R.id.qriv_heand));
                holder.setText(R.id.tv_name, listBean.getUser().getNickname());
                // The overall score is shown both as text and as the star rating at the end of
                // convert. For example, a score of 4 gives 综合：4 and four filled stars.
                holder.setText(R.id.tv_pfzh, "综合：" + listBean.getScore());
                holder.setText(R.id.tv_time, "评价时间：" + listBean.getCreated_at());
                holder.setText(R.id.tv_content, "评价内容：" + listBean.getContent());
                holder.setText(R.id.tv_pfwl, "物流：" + listBean.getLogistics_score());
                holder.setText(R.id.tv_pfsp, "商品：" + listBean.getGoods_score());
                holder.setText(R.id.tv_pffw, "服务：" + listBean.getService_score());
                ((RatingBar) holder.getView(R.id.ratinBar)).setRating(listBean.getScore());

            }
        };
        Utils.RV.setLMV(recycler, getActivity(), adapter);

    }

    private void getData() {
        // map is reused across requests, so it is cleared first. Otherwise a point left from an
        // earlier filter would still be sent after switching back to All, which omits the key.
        map.clear();
        map.put("page", page);
        // The page size is fixed here and is not read back from the response.
        map.put("limit", 16);
        // point 0 means no rating filter
        if (point != 0) map.put("point", point);

        // The callback runs later, so it sees page as it is on arrival, not as it was when this
        // request was sent.
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/comment", map, new ZCallback() {
            @Override
            public void onSuccess(String msg) {
                // Parses the whole body into Data and keeps its data part, which carries both the
                // rows and the totals.
                Data.DataBean data = ZHttp.getInstance().getRetDetail(Data.class, msg).getData();
                // Page 1 comes from a first load, a refresh or a filter click, so its rows replace
                // what is shown. Later pages are appended. For example, a refresh followed by one
                // load-more shows page 1's rows first, then up to 16 from page 2.
                if (page == 1) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(data.getList());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(data.getList());
                }

                // The totals come with every page, so all four labels are rewritten on each
                // success. For example, favorable_total 12 gives the label " 好评 (12) ", with the
                // surrounding spaces kept.
                rbHaopin.setText(" 好评 (" + data.getFavorable_total() + ") ");
                rbZongpin.setText(" 中评 (" + data.getMedium_total() + ") ");
                rbCaping.setText(" 差评 (" + data.getNegative_total() + ") ");
                rbAll.setText(" 全部 (" + data.getTotal() + ") ");
            }

            @Override
            public void onError(String msg) {
                // Takes back the load-more increment so the next load-more asks for the same page
                // again. Page 1 is the floor and is left unchanged.
                if (page > 1) page--;
            }
        });

    }

    /**
     * Every button resets paging, sets point and requests again, so the response replaces the list
     * with the chosen filter and refreshes all four counts.
     */
    @OnClick({R.id.rb_all, R.id.rb_haopin, R.id.rb_zongpin, R.id.rb_caping})
    public void onViewClicked(View view) {
        // Reset before the switch so each branch starts from the first page.
        page = 1;
        switch (view.getId()) {
            case R.id.rb_all:
                point = 0;
                getData();
                break;
            case R.id.rb_haopin:
                point = 1;
                getData();
                break;
            case R.id.rb_zongpin:
                point = 2;
                getData();
                break;
            case R.id.rb_caping:
                point = 3;
                getData();
                break;
        }
    }

    /**
     * Holds the parsed response. This fragment reads only its data member.
     */
    public static class Data {

        private String msg;
        private int err;
        private DataBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * One page of the response: the rows in list, plus the overall and per-category review
         * counts that label the radio buttons. has_more, limit and page are carried, but the
         * fragment does not read them.
         */
        public static class DataBean {
            private int favorable_total;
            private int has_more;
            private int limit;
            private int medium_total;
            private int negative_total;
            private int page;
            private int total;
            private List<ListBean> list;

            public int getFavorable_total() {
                return favorable_total;
            }

            public void setFavorable_total(int favorable_total) {
                this.favorable_total = favorable_total;
            }

            public int getHas_more() {
                return has_more;
            }

            public void setHas_more(int has_more) {
                this.has_more = has_more;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getMedium_total() {
                return medium_total;
            }

            public void setMedium_total(int medium_total) {
                this.medium_total = medium_total;
            }

            public int getNegative_total() {
                return negative_total;
            }

            public void setNegative_total(int negative_total) {
                this.negative_total = negative_total;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One review: an overall score and separate goods, logistics and service scores, all
             * ints, with its author in user.
             */
            public static class ListBean {

                private String content;
                private String created_at;
                private int goods_id;
                private int goods_score;
                private int logistics_score;
                private String order_no;
                private int point;
                private int score;
                private int service_score;
                private int sku_comment_id;
                private int sku_id;
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getGoods_score() {
                    return goods_score;
                }

                public void setGoods_score(int goods_score) {
                    this.goods_score = goods_score;
                }

                public int getLogistics_score() {
                    return logistics_score;
                }

                public void setLogistics_score(int logistics_score) {
                    this.logistics_score = logistics_score;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public void setOrder_no(String order_no) {
                    this.order_no = order_no;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getService_score() {
                    return service_score;
                }

                public void setService_score(int service_score) {
                    this.service_score = service_score;
                }

                public int getSku_comment_id() {
                    return sku_comment_id;
                }

                public void setSku_comment_id(int sku_comment_id) {
                    this.sku_comment_id = sku_comment_id;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * Author of a review. Rows show avatar and nickname; user_id is not read by the
                 * fragment.
                 */
                public static class UserBean {

                    private String avatar;
                    private String nickname;
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }
    }
}
