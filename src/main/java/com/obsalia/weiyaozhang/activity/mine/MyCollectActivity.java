/*
 * Shows the user's collected entries in a swipeable list filtered by five tabs, loads each tab
 * from a "/like/" endpoint, and sends a PATCH for an entry when it is swiped away or its delete
 * button is tapped. initView builds the tabs, then the adapter, then requests tab 0; choosing a
 * tab runs getData again with another path and category. The JSON response is parsed into the
 * nested Bean classes and handed to Adapter. The swipe callbacks read Adapter's mData to build the
 * PATCH path for collect. The shared query map and the url field are rewritten on every fetch.
 */
package com.obsalia.weiyaozhang.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.MerchantsSaleActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.LikeBean;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private Adapter mAdapter;
    /**
     * Holds the page from the most recent successful fetch; only its list is passed on to the
     * adapter.
     */
    Bean.DataBean data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("我的收藏");
        setTab();
        // The adapter must exist before getData runs, because the fetch's success callback calls
        // mAdapter.setData.
        setAdapter();
        // Tab 0 is fetched here explicitly because selectTab(0) in setTab runs before the listener
        // is added, so it starts no fetch.
        getData(0);
    }

    private void setTab() {
        // A 2 dp size converted to pixels, used for the tab indicator.
        int space = QMUIDisplayHelper.dp2px(this, 2);
        QMUITabBuilder mTabBuilder = tabSegment.tabBuilder();
        // One builder serves every tab, so these colour attributes and the same 12 sp size for the
        // normal and selected states apply to all five tabs.
        mTabBuilder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_red)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        tabSegment.setIndicator(new QMUITabIndicator(space, false, true));

        // Tab order matters: getData maps the selected index to a path and a category with a
        // switch, so adding or reordering tabs here means changing that switch too.
        tabSegment.addTab(mTabBuilder.setText("全部").build(this));
        tabSegment.addTab(mTabBuilder.setText("商家").build(this));
        tabSegment.addTab(mTabBuilder.setText("药品").build(this));
        tabSegment.addTab(mTabBuilder.setText("全球购").build(this));
        tabSegment.addTab(mTabBuilder.setText("中药").build(this));
        tabSegment.notifyDataChanged();
        // This runs before addOnTabSelectedListener, so it only marks the first tab and does not
        // call getData.
        tabSegment.selectTab(0);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Every selection fetches page 1 of that tab again and replaces the whole list.
                // Tapping the current tab again does nothing because onTabReselected is empty.
                getData(index);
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

    private void setAdapter() {
        mAdapter = new Adapter(this);
        // A full swipe (onSwiped) and a tap on the revealed delete button (onClickAction) run the
        // same steps: send collect for the row, then drop the row from the list without waiting
        // for the server's answer.
        QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The item is read before remove runs, because removal shifts the later rows up
                // and the position would then name a different entry.
                Bean.DataBean.ListBean item = mAdapter.mData.get(viewHolder.getAdapterPosition());
                // The path parts are chosen from the ids. Example: goods_id 12, company_id 0,
                // merchant_id 5 gives "/like/5/goods/12". Example: goods_id 0, company_id 7 gives
                // "/like/7/company/7".
                collect(item.getCompany_id() != 0 ? item.getCompany_id() : item.getMerchant_id(),
                        item.getGoods_id() != 0 ? item.getGoods_id() : item.getCompany_id(),
                        item.getGoods_id() != 0 ? "goods" : "company");
                mAdapter.remove(viewHolder.getAdapterPosition());
            }

            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only leftward swipes are allowed, which reveal the single delete action that
                // onCreateViewHolder adds.
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder viewHolder, QMUISwipeAction swipeAction) {
                // The library's own handling runs first, then the same send-and-remove steps as in
                // onSwiped.
                super.onClickAction(action, viewHolder, swipeAction);
                Bean.DataBean.ListBean item = mAdapter.mData.get(viewHolder.getAdapterPosition());
                collect(item.getCompany_id() != 0 ? item.getCompany_id() : item.getMerchant_id(),
                        item.getGoods_id() != 0 ? item.getGoods_id() : item.getCompany_id(),
                        item.getGoods_id() != 0 ? "goods" : "company");
                mAdapter.remove(viewHolder.getAdapterPosition());
            }
        });
        swipeAction.attachToRecyclerView(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows inflated without layout params of their own get full width and content
                // height, instead of LinearLayoutManager's default of wrap content in both
                // directions.
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        });
        recycler.setAdapter(mAdapter);
    }

    /**
     * The path suffix after "/like/" set by the last getData call. The empty string for tab 0
     * makes the request path "/like/".
     */
    String url = "";

    /**
     * Always asks for page 1 with 20 rows and replaces the adapter's contents with the result. No
     * later pages are requested.
     */
    private void getData(int index) {
        // The map is cleared first so that a category left over from a goods tab is not sent with
        // the company request or the all-entries request.
        map.clear();
        map.put("page", 1);
        map.put("limit", 20);
        // Example: index 3 gives GET /like/goods with page=1, limit=20, category=3. Indices 2, 3
        // and 4 send categories 1, 3 and 2 in that order. An index outside 0–4 keeps the url from
        // the previous call.
        switch (index) {
            case 0:
                url = "";
                break;
            case 1:
                url = "company";
                break;
            case 2:
                url = "goods";
                map.put("category", 1);
                break;
            case 3:
                url = "goods";
                map.put("category", 3);
                break;
            case 4:
                url = "goods";
                map.put("category", 2);
                break;
        }
        ZHttp.getInstance().request(HttpMethod.GET, "/like/" + url, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json(result);
                // The parsed page is kept in data, and its list, which may be null, goes to
                // setData.
                data = ZHttp.getInstance().getRetDetail(Bean.class, result).getData();
                mAdapter.setData(data.getList());
            }

            // A failed fetch does nothing, so the rows already on screen stay there.
            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Sends PATCH /like/{companyId}/{type}/{itemId} with no parameters. The caller has already
     * removed the row. The response's is_like picks which of two messages is passed to T: 1 gives
     * the first, any other value gives the second.
     */
    private void collect(int companyId, int itemId, String type) {
        ZHttp.getInstance().request(HttpMethod.PATCH, "/like/" + companyId + "/" + type + "/" + itemId, null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                LikeBean.DataBean like = ZHttp.getInstance().getRetDetail(LikeBean.class, result).getData();
                T(like.getIs_like() == 1 ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    /**
     * Mirrors the list response, parsed by getRetDetail: err and msg, and data holding one page of
     * entries. Only data and its list are read in this class.
     */
    public static class Bean {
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
         * The page, limit and has_more fields are parsed but not read in this file.
         */
        public static class DataBean {
            private int has_more;
            private int page;
            private int limit;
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

            /**
             * One collected entry. It holds both the fields shown for category 0 rows (distance,
             * likes_count, score) and those shown for categories 1–3 (price, sold_num,
             * company_count). onBindViewHolder and the click handler choose between them by
             * category.
             */
            public static class ListBean {
                /**
                 * The swipe code treats a non-zero goods_id as a goods entry and a zero goods_id
                 * as a company entry.
                 */
                private int goods_id;
                private String cover_url;
                private int category;
                private int classify_id;
                private String name;
                private String zhuzhi;
                private String manufacturer;
                private int sold_num;
                /**
                 * Shown after a "¥ " prefix exactly as received, with no number formatting.
                 */
                private String price;
                private String original_price;
                private int company_id;
                private String province;
                private String city;
                private String address;
                private int postage;
                private int postage_province;
                private double lng;
                private double lat;
                private int like;
                /**
                 * Shown as received in the tv_msg view of category 0 rows.
                 */
                private String distance;
                private int score;
                private int logistics_score;
                private int goods_score;
                private int service_score;
                private int likes_count;
                private int sku_id;
                private String spec;
                /**
                 * Used as the first path segment of the PATCH only when company_id is 0.
                 */
                private int merchant_id;
                private String merchant_type;
                private int stock_num;
                private String validity_date;
                private int company_count;
                private List<String> banner;

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public int getClassify_id() {
                    return classify_id;
                }

                public void setClassify_id(int classify_id) {
                    this.classify_id = classify_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getZhuzhi() {
                    return zhuzhi;
                }

                public void setZhuzhi(String zhuzhi) {
                    this.zhuzhi = zhuzhi;
                }

                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }

                public int getSold_num() {
                    return sold_num;
                }

                public void setSold_num(int sold_num) {
                    this.sold_num = sold_num;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public int getPostage() {
                    return postage;
                }

                public void setPostage(int postage) {
                    this.postage = postage;
                }

                public int getPostage_province() {
                    return postage_province;
                }

                public void setPostage_province(int postage_province) {
                    this.postage_province = postage_province;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public int getLike() {
                    return like;
                }

                public void setLike(int like) {
                    this.like = like;
                }

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getLogistics_score() {
                    return logistics_score;
                }

                public void setLogistics_score(int logistics_score) {
                    this.logistics_score = logistics_score;
                }

                public int getGoods_score() {
                    return goods_score;
                }

                public void setGoods_score(int goods_score) {
                    this.goods_score = goods_score;
                }

                public int getService_score() {
                    return service_score;
                }

                public void setService_score(int service_score) {
                    this.service_score = service_score;
                }

                public int getLikes_count() {
                    return likes_count;
                }

                public void setLikes_count(int likes_count) {
                    this.likes_count = likes_count;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public int getMerchant_id() {
                    return merchant_id;
                }

                public void setMerchant_id(int merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public String getMerchant_type() {
                    return merchant_type;
                }

                public void setMerchant_type(String merchant_type) {
                    this.merchant_type = merchant_type;
                }

                public int getStock_num() {
                    return stock_num;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public String getValidity_date() {
                    return validity_date;
                }

                public void setValidity_date(String validity_date) {
                    this.validity_date = validity_date;
                }

                public int getCompany_count() {
                    return company_count;
                }

                public void setCompany_count(int company_count) {
                    this.company_count = company_count;
                }

                public List<String> getBanner() {
                    return banner;
                }

                public void setBanner(List<String> banner) {
                    this.banner = banner;
                }
            }
        }
    }

    /**
     * An inner class, so it can use the activity as the context for loading images and starting
     * screens. It owns mData, which the activity's swipe callbacks also index into.
     */
    class Adapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
        /**
         * Never null. setData copies into this list rather than replacing it, so the list the
         * swipe callbacks read stays the same object.
         */
        private List<Bean.DataBean.ListBean> mData = new ArrayList<>();
        /**
         * Built once and added to every view holder.
         */
        final QMUISwipeAction mDeleteAction;


        public Adapter(Context context) {
            mDeleteAction = new QMUISwipeAction.ActionBuilder()
                    .textSize(QMUIDisplayHelper.sp2px(context, 14))
                    .textColor(Color.WHITE)
                    .paddingStartEnd(QMUIDisplayHelper.dp2px(MyCollectActivity.this, 14))
                    .text("删除")
                    .backgroundColor(Color.RED)
                    .build();
        }

        /**
         * Clears, then copies the new entries. A null list leaves the adapter empty. The whole
         * list is refreshed, since every row may have changed.
         */
        public void setData(List<Bean.DataBean.ListBean> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * pos must be a current index. notifyItemRemoved lets the row animate out while the rows
         * below it move up.
         */
        public void remove(int pos) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }

        /**
         * Inserts at pos, which may be anything from 0 to the current size, and animates the new
         * row in.
         */
        public void add(int pos, Bean.DataBean.ListBean data) {
            mData.add(pos, data);
            notifyItemInserted(pos);
        }

        /**
         * Puts the entries ahead of the existing ones and refreshes every row.
         */
        public void prepend(List<Bean.DataBean.ListBean> data) {
            mData.addAll(0, data);
            notifyDataSetChanged();
        }

        public void append(List<Bean.DataBean.ListBean> data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }


        @Override
        public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent so the item layout's params apply, but not attached,
            // because RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
            QMUISwipeViewHolder viewHolder = new QMUISwipeViewHolder(view);
            // Every holder gets the same delete action, so each row shows it on a left swipe.
            viewHolder.addSwipeAction(mDeleteAction);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(QMUISwipeViewHolder holder, final int position) {
            // Loads cover_url into the R.id.image view.
            Utils.Image.setImage(MyCollectActivity.this, mData.get(position).getCover_url(), holder.itemView.findViewById(R.id.image));
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(mData.get(position).getName());
            // A reused row still shows the texts of the row it showed before, so the ones that a
            // category leaves out are emptied first.
            ((TextView) holder.itemView.findViewById(R.id.tv_spec)).setText("");
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("");
            ((TextView) holder.itemView.findViewById(R.id.tv_oprice)).setText("");
            // Category 0 shows the distance and the like count with score. Category 1 shows sales,
            // price and a struck-through original price. Categories 2 and 3 show price and seller
            // count. Any other category shows only the image, the name and the emptied texts.
            switch (mData.get(position).getCategory()) {
                case 0:
                    // An exception while setting these two texts is caught, so the row is still
                    // bound.
                    try {
                        ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(mData.get(position).getDistance());
                        ((TextView) holder.itemView.findViewById(R.id.tv_spec)).setText("收藏数：" + mData.get(position).getLikes_count() + "      评分: "
                                + mData.get(position).getScore());
                    } catch (Exception ignored) {
                    }
                    break;
                // Example: sold_num 35, price "9.90", original_price "12.00" gives "销量：35", "¥
                // 9.90" and "¥12.00", the last one struck through.
                case 1:
                    ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText("销量：" + mData.get(position).getSold_num());
                    ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥ " + mData.get(position).getPrice());
                    TextView tvOprice = holder.itemView.findViewById(R.id.tv_oprice);
                    tvOprice.setText("¥" + mData.get(position).getOriginal_price());
                    // setFlags replaces all of this view's paint flags with the strike-through
                    // flag alone.
                    tvOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                // Example: company_count 4 gives "4家在售", shown with the price.
                case 2:
                case 3:
                    ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥ " + mData.get(position).getPrice());
                    ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(mData.get(position).getCompany_count() + "家在售");
                    break;
            }
            // The position is read with getAdapterPosition when the row is clicked, not taken from
            // the bound position. This way the right entry opens even after rows above it were
            // removed without this row being bound again.
            holder.itemView.findViewById(R.id.ll_layout).setOnClickListener(v -> {
                // Category 0 opens the company screen with company_id, and categories 1–3 open the
                // sale screen with goods_id. Any other category opens nothing.
                switch (mData.get(holder.getAdapterPosition()).getCategory()) {
                    case 0:
                        CompanyDetailsActivity.start(MyCollectActivity.this, mData.get(holder.getAdapterPosition()).getCompany_id());
                        break;
                    case 1:
                    case 2:
                    case 3:
                        MerchantsSaleActivity.start(MyCollectActivity.this, mData.get(holder.getAdapterPosition()).getGoods_id());
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
