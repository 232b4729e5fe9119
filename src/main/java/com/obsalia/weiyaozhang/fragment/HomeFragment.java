/*
 * Builds the home tab and fills it from several GET requests. initUI sets up the menu grid, banner
 * and pull handlers, calls initRows to create the three row adapters, then calls getData; initRows
 * must come first because getData's callbacks call setList on those adapters. getData sends six
 * requests whose callbacks each fill their own views, and getNotice, run from onResume and on
 * refresh, updates the badge and the static count. The map field is shared by the requests and
 * cleared before each new set of parameters. Every onError is empty, so a failed request leaves
 * its views as they were.
 */
package com.obsalia.weiyaozhang.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.pintuan.PinTuanDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeDetailsActivity;
import com.obsalia.weiyaozhang.activity.home.BKZQActivity;
import com.obsalia.weiyaozhang.activity.home.BPCActivity;
import com.obsalia.weiyaozhang.activity.home.CouponAreaActivity;
import com.obsalia.weiyaozhang.activity.home.GlobalPurchaseActivity;
import com.obsalia.weiyaozhang.activity.home.MedicalListActivity;
import com.obsalia.weiyaozhang.activity.home.PartnerBusinessActivity;
import com.obsalia.weiyaozhang.activity.home.SPActivity;
import com.obsalia.weiyaozhang.activity.home.SearchActivity;
import com.obsalia.weiyaozhang.activity.home.SignRewardsActivity;
import com.obsalia.weiyaozhang.activity.home.ZYZCActivity;
import com.obsalia.weiyaozhang.activity.mine.MyNewsActivity;
import com.obsalia.weiyaozhang.adapter.HomeTopRecommendListAdapter;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.bean.BannerBean;
import com.obsalia.weiyaozhang.bean.HomeRecommendTopBean;
import com.obsalia.weiyaozhang.bean.MSBean;
import com.obsalia.weiyaozhang.bean.MedicalListBean;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.listener.PullToLeftViewGroup;
import com.obsalia.weiyaozhang.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 首页: search, banner, the menu of the home areas, the platform figures, the flash-sale, medical
 * and group-buy rows, and the unread message count.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_sm)
    ImageView ivSm;
    @BindView(R.id.qll_sm)
    QMUIRoundLinearLayout qllSm;
    /**
     * The message icon; getNotice puts the unread count on it as a text badge.
     */
    @BindView(R.id.iv_gd)
    BGABadgeImageView ivGd;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.rv_hm)
    RecyclerView rvHm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The flash-sale row's pull-left gesture; it opens the same screen as rl_ms_more.
     */
    @BindView(R.id.pull_group_ms)
    PullToLeftViewGroup pull_group_ms;
    @BindView(R.id.pull_group_medical)
    PullToLeftViewGroup pull_group_medical;
    @BindView(R.id.rl_ms_more)
    RelativeLayout rl_ms_more;
    @BindView(R.id.rl_medical_more)
    RelativeLayout rl_medical_more;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_sale_num)
    TextView tv_sale_num;
    @BindView(R.id.tv_customer_num)
    TextView tv_customer_num;
    @BindView(R.id.tv_online_business)
    TextView tv_online_business;
    @BindView(R.id.tv_online_merchant)
    TextView tv_online_merchant;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rv_top_recommend_list)
    RecyclerView rv_top_recommend_list;
    @BindView(R.id.rv_medical)
    RecyclerView rv_medical;
    @BindView(R.id.rv_choice)
    RecyclerView rv_choice;

    /**
     * Unread messages of /user/notice, shown on iv_gd here and on 我的's message icon.
     */
    public static int unread_total;

    /**
     * MENU, MENU_ICONS and MENU_SCREENS are parallel: one index gives an entry's label, icon and
     * screen, e.g. index 5 is 秒杀专区 with home_menu6 and SPActivity. All three must keep nine
     * entries in the same order, or a label gets the wrong icon or screen, or an index runs past
     * the end of an array.
     */
    private static final String[] MENU = {"爆款专区", "领券专区", "全球购", "中药直采", "医疗器械", "秒杀专区", "品牌专区", "合作商家", "签到有礼"};
    private static final int[] MENU_ICONS = {R.mipmap.home_menu1, R.mipmap.home_menu2, R.mipmap.home_menu3, R.mipmap.home_menu4,
            R.mipmap.home_menu5, R.mipmap.home_menu6, R.mipmap.home_menu7, R.mipmap.home_menu8, R.mipmap.home_menu9};
    private static final Class<?>[] MENU_SCREENS = {BKZQActivity.class, CouponAreaActivity.class, GlobalPurchaseActivity.class,
            ZYZCActivity.class, MedicalListActivity.class, SPActivity.class, BPCActivity.class, PartnerBusinessActivity.class,
            SignRewardsActivity.class};

    /**
     * Starts empty and is replaced by each banner answer; the banner's click delegate reads it by
     * position.
     */
    private List<BannerBean.DataBean> banners = new ArrayList<>();
    /**
     * The three row adapters are created in initRows and refilled by getData's callbacks.
     */
    private BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder> msAdapter;
    private BaseQuickAdapter<MedicalListBean.DataBean.ListBean, BaseViewHolder> medicalAdapter;
    private BaseQuickAdapter<Choice.DataBean.ListBean, BaseViewHolder> choiceAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI(View view) {
        llLayout.setPadding(0, Utils.getStatusbarHeight(getActivity()), 0, 0);
        // Arrays.asList gives a fixed-size list backed by MENU, so anything that adds to or
        // removes from this adapter's data throws UnsupportedOperationException; menu changes
        // belong in the arrays.
        BaseQuickAdapter<String, BaseViewHolder> menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hm_menu, Arrays.asList(MENU)) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                holder.setText(R.id.tv_name, name);
                // The icon is looked up by the holder's layout position, e.g. the fourth cell
                // (position 3) shows home_menu4.
                holder.setImageResource(R.id.iv_icon, MENU_ICONS[holder.getLayoutPosition()]);
            }
        };
        // 秒杀专区 is SPActivity of type 1; every other entry starts its screen plainly.
        menuAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (MENU_SCREENS[position] == SPActivity.class) {
                SPActivity.start(getActivity(), 1);
            } else {
                starts(MENU_SCREENS[position]);
            }
        });
        Utils.RV.setGLM(rvHm, getActivity(), 5, menuAdapter);

        // Each banner model is an image string taken from the banner answer in getData, loaded
        // straight into the banner's ImageView.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (b, itemView, model, position) -> Utils.Image.setImage(getActivity(), model, itemView));
        banner.setDelegate((b, itemView, model, position) -> {
            BannerBean.DataBean item = banners.get(position);
            // A banner with goods_id 0 has no product to open, so the tap does nothing; otherwise
            // its goods, company and sku ids go to the details screen.
            if (item.getGoods_id() != 0) {
                ProductDetailsActivity.start(getActivity(), item.getGoods_id(), item.getCompany_id(), item.getSku_id());
            }
        });
        initRows();
        // The more button and the pull-left gesture of the flash-sale row both open SPActivity
        // with type 1, the same screen as the menu's 秒杀专区 entry.
        rl_ms_more.setOnClickListener(v -> SPActivity.start(getActivity(), 1));
        pull_group_ms.setOnPullToLeftListener(() -> SPActivity.start(getActivity(), 1));
        // The medical row's more button and its pull-left gesture both open MedicalListActivity.
        rl_medical_more.setOnClickListener(v -> MedicalListActivity.start(getActivity()));
        pull_group_medical.setOnPullToLeftListener(() -> MedicalListActivity.start(getActivity()));
        // Only pull-to-refresh is used; the rows load one fixed page and never ask for a further
        // one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            getData();
            // Refresh also re-reads the unread count, which the first load leaves to onResume.
            getNotice();
            // The spinner closes after a fixed 1000 ms whatever the requests do; its closing is
            // not tied to their answers.
            layout.finishRefresh(1000);
        });
        // Only getData runs here; the badge count comes from onResume.
        getData();
    }

    private void initRows() {
        msAdapter = new BaseQuickAdapter<MSBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_hm_ms) {
            @Override
            protected void convert(BaseViewHolder helper, MSBean.DataBean.ListBean item) {
                Utils.Image.setImage(getActivity(), item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_norm, item.getSpec());
                helper.setText(R.id.tv_purchase_limit1, item.getManufacturer());
                helper.setText(R.id.tv_firm, item.getMerchant().getName());
                helper.setText(R.id.tv_kc, "库存:" + item.getStock_num());
                helper.setText(R.id.tv_purchase_limit, "限购：" + item.getPurchase_limit());
                // A limit of 0 hides the label entirely: purchase_limit 0 shows nothing, while 5
                // shows 限购：5.
                helper.setGone(R.id.tv_purchase_limit, item.getPurchase_limit() == 0);
                // Reads the first SKU only, so every flash-sale item needs a non-empty sku list,
                // and an empty one throws IndexOutOfBoundsException. TextUtils.equals accepts
                // null, so a null is_jxq just leaves the icon hidden.
                helper.setVisible(R.id.iv_jxq, TextUtils.equals(item.getSku().get(0).getIs_jxq(), "1"));
                helper.setText(R.id.tv_price, "¥" + item.getPrice());
                TextView tvOp = helper.getView(R.id.tv_op);
                tvOp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOp.setText("¥ " + item.getOriginal_price());
                // getFitTimeSpan reads both times in TimeUtils' default yyyy-MM-dd HH:mm:ss
                // pattern and keeps three units, so with 1 day 2 hours 3 minutes 4 seconds left it
                // shows 1天2小时3分钟. The text is fixed when the row is bound and does not tick by
                // itself.
                helper.setText(R.id.tv_daojs, "倒计时:" + TimeUtils.getFitTimeSpan(item.getEnd_at(), TimeUtils.getNowString(), 3));
                // Set on each bind, so a recycled view's click opens the item that view now shows.
                helper.getView(R.id.qul).setOnClickListener(v -> SpikeDetailsActivity.start(getActivity(), item.getSpike_id(), item.getSku_id()));
            }
        };
        Utils.RV.setLMH(recycler, getActivity(), msAdapter);

        medicalAdapter = new BaseQuickAdapter<MedicalListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_home_goods) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalListBean.DataBean.ListBean item) {
                Utils.Image.setImage(getActivity(), item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, "¥" + item.getMin_price());
            }
        };
        medicalAdapter.setOnItemClickListener((adapter, v, position) -> {
            MedicalListBean.DataBean.ListBean item = medicalAdapter.getItem(position);
            // Passes merchant_id in the second argument, the slot where the banner passes
            // company_id.
            ProductDetailsActivity.start(getActivity(), item.getGoods_id(), item.getMerchant_id(), item.getSku_id());
        });
        Utils.RV.setLMH(rv_medical, getActivity(), medicalAdapter);

        choiceAdapter = new BaseQuickAdapter<Choice.DataBean.ListBean, BaseViewHolder>(R.layout.item_home_goods) {
            @Override
            protected void convert(BaseViewHolder helper, Choice.DataBean.ListBean item) {
                Utils.Image.setImage(getActivity(), item.getCover_url(), helper.getView(R.id.image));
                helper.setText(R.id.tv_name, item.getName());
                // Group-buy rows label the price 拼团价, while the medical row shows min_price with
                // only the ¥ sign.
                helper.setText(R.id.tv_price, "拼团价 ¥" + item.getPrice());
            }
        };
        choiceAdapter.setOnItemClickListener((adapter, v, position) -> {
            Choice.DataBean.ListBean item = choiceAdapter.getItem(position);
            PinTuanDetailsActivity.start(getActivity(), item.getPintuan_id(), item.getSku_id());
        });
        Utils.RV.setLMH(rv_choice, getActivity(), choiceAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comes back from 消息 with the marks read there.
        getNotice();
    }

    @OnClick({R.id.iv_sm, R.id.qll_sm, R.id.iv_gd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sm:
            case R.id.qll_sm:
                SearchActivity.start(getActivity(), 0);
                break;
            case R.id.iv_gd:
                starts(MyNewsActivity.class);
                break;
        }
    }

    private void getData() {
        // map is cleared before each parameter set, so the banner's category does not travel with
        // the list requests and the page and limit do not reach the banner.
        map.clear();
        map.put("category", 1);
        ZHttp.getInstance().request(HttpMethod.GET, APP.BANNER, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // banners is replaced before images is built from it in the same order, so
                // position i in the banner matches banners.get(i) in the click delegate.
                banners = ZHttp.getInstance().getRetDetail(BannerBean.class, result).getData();
                List<String> images = new ArrayList<>();
                for (BannerBean.DataBean item : banners) {
                    images.add(item.getImage());
                }
                // An empty answer hides the banner instead of feeding it an empty list; setData's
                // second argument, the tip texts, is null.
                banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
                if (!images.isEmpty()) {
                    banner.setData(images, null);
                }
            }

            @Override
            public void onError(String error) {

            }
        });

        // /index/home and /index/recommend take no parameters, hence null instead of map.
        ZHttp.getInstance().request(HttpMethod.GET, "/index/home", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // All four figures are ints turned into text, e.g. sale_num 1200 shows as 1200,
                // and tips is shown as sent.
                Statistics.DataBean data = ZHttp.getInstance().getRetDetail(Statistics.class, result).getData();
                tv_sale_num.setText(String.valueOf(data.getSale_num()));
                tv_customer_num.setText(String.valueOf(data.getCustomer_num()));
                tv_online_business.setText(String.valueOf(data.getOnline_business()));
                tv_online_merchant.setText(String.valueOf(data.getOnline_merchant()));
                tv_tips.setText(data.getTips());
            }

            @Override
            public void onError(String error) {

            }
        });

        ZHttp.getInstance().request(HttpMethod.GET, "/index/recommend", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                HomeRecommendTopBean bean = ZHttp.getInstance().getRetDetail(HomeRecommendTopBean.class, result);
                // A new adapter is built and attached on each success rather than refilling an
                // existing one, so each refresh replaces the whole recommend list.
                Utils.RV.setLMH(rv_top_recommend_list, getActivity(), new HomeTopRecommendListAdapter(getActivity(), bean.getData()));
            }

            @Override
            public void onError(String error) {

            }
        });

        // The three list requests share page 1 and limit 10, so each row asks for the first ten
        // entries.
        map.clear();
        map.put("page", 1);
        map.put("limit", 10);
        ZHttp.getInstance().request(HttpMethod.GET, "/spike", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // setList replaces the row's contents, so a refresh does not append duplicates;
                // the medical and group-buy callbacks work the same way.
                msAdapter.setList(ZHttp.getInstance().getRetDetail(MSBean.class, result).getData().getList());
            }

            @Override
            public void onError(String error) {

            }
        });
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/getMedicalInstruments", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                medicalAdapter.setList(ZHttp.getInstance().getRetDetail(MedicalListBean.class, result).getData().getList());
            }

            @Override
            public void onError(String error) {

            }
        });
        ZHttp.getInstance().request(HttpMethod.GET, "/pintuan", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                choiceAdapter.setList(ZHttp.getInstance().getRetDetail(Choice.class, result).getData().getList());
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void getNotice() {
        ZHttp.getInstance().request(HttpMethod.GET, "/user/notice", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                unread_total = ZHttp.getInstance().getRetDetail(MyNewsActivity.Data.class, result).getData().getUnread_total();
                // Any non-zero count shows as a text badge, e.g. 3 shows "3", and 0 hides the
                // badge.
                if (unread_total != 0) {
                    ivGd.showTextBadge(unread_total + "");
                } else {
                    ivGd.hiddenBadge();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Answer of GET /index/home: the platform figures and the tip line, computed by the
     * server from its data.
     */
    public static class Statistics {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * The four figures are ints filled by the server; the fragment only turns them into
             * text.
             */
            private int sale_num;
            private int customer_num;
            private int online_business;
            private int online_merchant;
            private String tips;

            public int getSale_num() {
                return sale_num;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public int getCustomer_num() {
                return customer_num;
            }

            public void setCustomer_num(int customer_num) {
                this.customer_num = customer_num;
            }

            public int getOnline_business() {
                return online_business;
            }

            public void setOnline_business(int online_business) {
                this.online_business = online_business;
            }

            public int getOnline_merchant() {
                return online_merchant;
            }

            public void setOnline_merchant(int online_merchant) {
                this.online_merchant = online_merchant;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }
    }

    /**
     * Answer of GET /pintuan: the group buys on offer.
     */
    public static class Choice {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Null until set; the /pintuan callback hands it to setList as it is.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * pintuan_id and sku_id are the two ids a row's click hands to
                 * PinTuanDetailsActivity.
                 */
                private int pintuan_id;
                private int sku_id;
                private String name;
                private String cover_url;
                /**
                 * price is text and is shown after 拼团价 ¥ with no formatting.
                 */
                private String price;

                public int getPintuan_id() {
                    return pintuan_id;
                }

                public void setPintuan_id(int pintuan_id) {
                    this.pintuan_id = pintuan_id;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
