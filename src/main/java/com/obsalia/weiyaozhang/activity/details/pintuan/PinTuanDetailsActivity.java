/*
 * Shows a group-buy product page: initView reads the group and sku ids from the intent, builds
 * three tabs, and every onResume reloads the page with GET /pintuan/{id}. The parsed payload goes
 * into the static data field, which the click handler and the two bottom-sheet builders read, so
 * none of them can act before the first successful load. Tabs pick which of three fragments is
 * visible in the content frame; switchFragment hides and shows them rather than replacing them.
 * Buying hands values to SpikeBillingDetailsActivity through its static fields, which are set
 * before that screen is started.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.spike.SpikeBillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ShareFileUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import org.xutils.http.HttpMethod;

public class PinTuanDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tab1)
    QMUITabSegment tab1;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Static, so the ids of the screen opened last are readable from other classes; each new
     * instance overwrites them in initView.
     */
    public static int pintuan_id;
    public static int sku_id;
    /**
     * Stays null until the first successful getData. Until then the buttons other than back do
     * nothing; the popups below dereference it without a null check.
     */
    public static Data.DataBean data;
    /**
     * This class only reads it, passing it on to SpikeBillingDetailsActivity.address when a
     * purchase starts.
     */
    public static AddressManagementActivity.Bean.DataBean.ListBean address;
    /**
     * The three fragments are created lazily in setindex and then kept, so returning to a tab
     * shows the same instance with its state.
     */
    public PinTuanFragment pintuanFragment;
    public PinTuanEvaluationFragment pintuanEvaluationFragment;
    public PinTuanDetailsFragment pintuanDetailsFragment;

    public boolean tabSelectedOnce = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the top of the root layout by the height from Utils.getStatusbarHeight, applied
        // before any content is shown.
        llLayout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);

        // A missing extra gives 0, and getData then requests /pintuan/0.
        pintuan_id = getIntent().getIntExtra("pintuan_id", 0);
        sku_id = getIntent().getIntExtra("sku_id", 0);


        // One builder is reused for all three tabs; each setText call changes only the text of the
        // next tab built.
        QMUITabBuilder builder = tab1.tabBuilder();
        QMUITab goodsTab = builder.setText("商品").build(this);
        QMUITab instructionsTab = builder.setText("说明书").build(this);
        QMUITab evaluationTab = builder.setText("评价").build(this);
        // The tabs are added in a different order from how they were built, so index 1 is the
        // evaluation tab and index 2 the instructions tab. This order must match setindex, where 1
        // maps to the evaluation fragment and 2 to the details fragment.
        tab1.addTab(goodsTab)
                .addTab(evaluationTab)
                .addTab(instructionsTab);


        tab1.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The first selection, such as the one from selectTab(0) below, only sets
                // tabSelectedOnce. Fragment 0 is shown by getData's success callback instead, after
                // data has been set.
                if (tabSelectedOnce)
                    setindex(index);
                tabSelectedOnce = true;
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
        // Applies the added tabs before the selection below, which is the first selection the
        // listener receives.
        tab1.notifyDataChanged();
        tab1.selectTab(0);

    }

    @Override
    protected void onResume() {
        // Runs on the first resume as well as on each return, so the page, including stock and
        // pre_count, is refetched every time the screen comes back.
        super.onResume();
        getData();
        // bottomSheet is null until showGWC has run once; dismissing it here closes a purchase
        // sheet left open when the billing screen was started.
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    /**
     * Puts both ids under the same extra keys that initView reads back.
     */
    public static void start(Activity context, int pintuan_id, int sku_id) {
        Intent intent = new Intent(context, PinTuanDetailsActivity.class);
        intent.putExtra("pintuan_id", pintuan_id);
        intent.putExtra("sku_id", sku_id);
        context.startActivity(intent);
    }

    private void getData() {
        // No query body is sent; the group id travels only in the path.
        ZHttp.getInstance().request(HttpMethod.GET, "/pintuan/" + pintuan_id, null, new ZCallback() {

            @Override
            public void onSuccess(String result) {
                // Replaces the static payload on each success, so clicks and popups always read
                // the most recent response.
                data = ZHttp.getInstance().getRetDetail(Data.class, result).getData();


                // Tab 2 is the instructions tab from the add order above: category 1 keeps the
                // label "说明书", any other category shows "商品详情".
                tab1.getTab(2).setText(data.getCategory() == 1 ? "说明书" : "商品详情");
                tab1.notifyDataChanged();

                // Shows the first fragment and selects its tab after every successful load. That
                // includes reloads from onResume, whichever tab was last chosen.
                tab1.selectTab(0);
                // If the listener already switched to fragment 0 during selectTab, this call
                // returns at the identity check in switchFragment, so the fragment is never added
                // twice.
                setindex(0);
            }

            // On failure nothing changes: data keeps its previous value, which is still null if no
            // load has succeeded, and the buttons stay inert.
            @Override
            public void onError(String result) {
            }
        });
    }

    /**
     * Mirrors the response of GET /pintuan/{id}: an err code, a msg and the payload that getData
     * keeps in the static data field.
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
         * Product fields plus three nested objects: merchant for chat, sku for spec and
         * product-page ids, and pintuan for price, stock and minimum amount.
         */
        public static class DataBean {

            private int goods_id;
            private String cover_url;
            private int category;
            private int classify_id;
            private String name;
            private int like;
            private String zhuzhi;
            private String manufacturer;
            private String description;
            private String approval_no;
            private String bar_code;
            private String instructions;
            private String replenish;
            private String warranty_time;
            private String parameter;
            private String detail;
            private MerchantBean merchant;
            private SkuBean sku;
            private PintuanBean pintuan;
            private String share_desc;
            private List<String> banner;

            /**
             * Uses the tag type of GoodsInfoBean so setAdapter can bind these entries with the
             * same row layout.
             */
            private List<GoodsInfoBean.DataBean.TagsBean> tags;

            public List<GoodsInfoBean.DataBean.TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<GoodsInfoBean.DataBean.TagsBean> tags) {
                this.tags = tags;
            }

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

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getApproval_no() {
                return approval_no;
            }

            public void setApproval_no(String approval_no) {
                this.approval_no = approval_no;
            }

            public String getBar_code() {
                return bar_code;
            }

            public void setBar_code(String bar_code) {
                this.bar_code = bar_code;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public String getReplenish() {
                return replenish;
            }

            public void setReplenish(String replenish) {
                this.replenish = replenish;
            }

            public String getWarranty_time() {
                return warranty_time;
            }

            public void setWarranty_time(String warranty_time) {
                this.warranty_time = warranty_time;
            }

            public String getParameter() {
                return parameter;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public void setMerchant(MerchantBean merchant) {
                this.merchant = merchant;
            }

            public SkuBean getSku() {
                return sku;
            }

            public void setSku(SkuBean sku) {
                this.sku = sku;
            }

            public PintuanBean getPintuan() {
                return pintuan;
            }

            public void setPintuan(PintuanBean pintuan) {
                this.pintuan = pintuan;
            }

            public List<String> getBanner() {
                return banner;
            }

            public void setBanner(List<String> banner) {
                this.banner = banner;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            /**
             * Merchant of the product; the click handler uses name and j_user_name to open a chat.
             */
            public static class MerchantBean {
                private int company_id;
                private String name;
                private String cover_url;
                private String province;
                private String city;
                private String address;
                private int postage;
                private int postage_province;
                private double lng;
                private double lat;
                private int like;
                private String distance;
                private int score;
                private int logistics_score;
                private int goods_score;
                private int service_score;
                /**
                 * Chat target for the kefu button; when empty the click handler passes "1"
                 * instead.
                 */
                private String j_user_name;

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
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

                public String getJ_user_name() {
                    return j_user_name;
                }

                public void setJ_user_name(String j_user_name) {
                    this.j_user_name = j_user_name;
                }
            }

            /**
             * The sku whose goods_id, merchant_id and sku_id open the regular product page, and
             * whose spec is the only tag in the purchase sheet.
             */
            public static class SkuBean {

                private int sku_id;
                private String price;
                private String original_price;
                /**
                 * A single string; showGWC wraps it in a one-element list, so the sheet always
                 * shows exactly one tag.
                 */
                private String spec;
                private int goods_id;
                private int merchant_id;
                private String merchant_type;
                private int stock_num;
                private int sold_num;
                private String validity_date;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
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

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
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

                public int getSold_num() {
                    return sold_num;
                }

                public void setSold_num(int sold_num) {
                    this.sold_num = sold_num;
                }

                public String getValidity_date() {
                    return validity_date;
                }

                public void setValidity_date(String validity_date) {
                    this.validity_date = validity_date;
                }
            }

            /**
             * Group-buy terms: price is shown in the purchase sheet, stock_num gates buying and
             * pre_count sets both the default and the minimum amount.
             */
            public static class PintuanBean {

                private int spike_id;
                private int goods_id;
                private int sku_id;
                private String name;
                private String price;
                private String original_price;
                private int num;
                /**
                 * Minimum purchase amount; the amount field starts at it and decrease never goes
                 * below it.
                 */
                private int pre_count;
                /**
                 * Compared against the requested amount; zero or less blocks the kefu-bar purchase
                 * button with a toast.
                 */
                private int stock_num;
                private int sold_num;
                private String start_at;
                private String end_at;

                public int getSpike_id() {
                    return spike_id;
                }

                public void setSpike_id(int spike_id) {
                    this.spike_id = spike_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getPre_count() {
                    return pre_count;
                }

                public void setPre_count(int pre_count) {
                    this.pre_count = pre_count;
                }

                public int getStock_num() {
                    return stock_num;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public int getSold_num() {
                    return sold_num;
                }

                public void setSold_num(int sold_num) {
                    this.sold_num = sold_num;
                }

                public String getStart_at() {
                    return start_at;
                }

                public void setStart_at(String start_at) {
                    this.start_at = start_at;
                }

                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
                }
            }
        }
    }

    /**
     * The fragment currently visible in the content frame; null until the first switchFragment
     * call.
     */
    private Fragment mCurrentFragment;

    /**
     * Maps a tab index to its fragment, creating it on first use; any index other than 0, 1 or 2
     * leaves the view unchanged.
     */
    public void setindex(int index) {
        switch (index) {
            case 0:
                if (pintuanFragment == null)
                    pintuanFragment = new PinTuanFragment();
                switchFragment(pintuanFragment);
                break;
            case 1:
                if (pintuanEvaluationFragment == null)
                    pintuanEvaluationFragment = new PinTuanEvaluationFragment();
                switchFragment(pintuanEvaluationFragment);
                break;
            case 2:
                if (pintuanDetailsFragment == null)
                    pintuanDetailsFragment = new PinTuanDetailsFragment();
                switchFragment(pintuanDetailsFragment);
                break;
        }
    }

    public void switchFragment(Fragment targetFragment) {
        // Selecting the visible fragment again costs no transaction, which also absorbs the
        // repeated setindex(0) after each reload.
        if (mCurrentFragment == targetFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            // A fragment added earlier is only shown again, keeping its view and state; hiding
            // rather than removing the current one keeps it alive too. The hide/show commit uses
            // commitAllowingStateLoss, which does not throw if the activity state was already
            // saved.
            if (targetFragment.isAdded()) {
                transaction.hide(mCurrentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                // First visit to this fragment while another is showing: hide the current one and
                // add the new one in the same transaction.
                transaction.hide(mCurrentFragment).add(R.id.content, targetFragment).commit();
            }
            mCurrentFragment = targetFragment;
        } else {
            // Very first switch: nothing to hide, so the fragment is only added.
            transaction.add(R.id.content, targetFragment).commit();
            mCurrentFragment = targetFragment;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ping_tuan;
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_kefu, R.id.tv_add_cart, R.id.tv_ljgm})
    public void onViewClicked(View view) {
        // Until a load has succeeded, every button except back returns here, since each branch
        // below reads data.
        if (data == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ljgm:
                // Opens the regular product page for the same goods with the merchant and sku ids
                // taken from the loaded sku.
                ProductDetailsActivity.start(this, data.getGoods_id(), data.getSku().getMerchant_id(), data.getSku().getSku_id());

                break;
            case R.id.iv_share:
                // Shares the share_desc text from the payload under the title "分享商品".
                ShareFileUtils.shareUrl(this, "分享商品", data.getShare_desc());
                break;
            case R.id.tv_kefu:
                // The first argument falls back to "1" when the merchant has no j_user_name; the
                // merchant name goes as the second.
                ChatActivity.start(this,
                        TextUtils.isEmpty(data.getMerchant().getJ_user_name())?"1":data.getMerchant().getJ_user_name(), data.getMerchant().getName());
                break;
            case R.id.tv_add_cart:
                // Zero or negative stock ends the click with a toast; break leaves the switch
                // before any handoff is made.
                if (data.getPintuan().getStock_num()<=0){
                    T("库存不足");
                    break;
                }
                // These static fields are how the billing screen gets its input, so all must be
                // set before starts() opens it.
                SpikeBillingDetailsActivity.address = address;
                SpikeBillingDetailsActivity.pintuan = pintuan_id;
                SpikeBillingDetailsActivity.ptdata = data;
                // A new group, so no group order id from an earlier join goes along.
                SpikeBillingDetailsActivity.group_order_id = -1;
                // The amount is fixed at the minimum pre_count; no amount is chosen here. type 2
                // is the value this class passes for every group purchase.
                SpikeBillingDetailsActivity.num = data.getPintuan().getPre_count();
                SpikeBillingDetailsActivity.type = 2;
                starts(SpikeBillingDetailsActivity.class);
                break;

        }
    }

    private QMUIBottomSheet bottomSheet;


    /**
     * Stock copied when showGWC opens the sheet; the confirm and increase handlers compare against
     * this copy.
     */
    private int kucun = 0;

    /**
     * Builds and shows the purchase sheet from the loaded data. Each call inflates a new view and
     * a new sheet, so the amount always restarts at pre_count.
     */
    public void showGWC() {
        View view = View.inflate(this, R.layout.popup_gwc, null);
        // The lambda reads the bottomSheet field when clicked, which by then refers to the sheet
        // created at the end of this method.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> bottomSheet.dismiss());
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_kc = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etAmount = view.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = view.findViewById(R.id.qbottom);
        kucun = data.getPintuan().getStock_num();

        tv_name.setText(data.getName());
        etAmount.setText("" + data.getPintuan().getPre_count());
        tv_price.setText("¥" + data.getPintuan().getPrice());
        tv_kc.setText("库存：" + kucun);
        Utils.Image.setImage(this, data.getCover_url(), view.findViewById(R.id.image));
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        // One-element list from the sku spec; index 0 is preselected, so the only tag always
        // appears selected.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(Arrays.asList(data.getSku().getSpec())) {
            @Override
            public View getView(FlowLayout parent, int position, String spec) {
                TextView tv = (TextView) View.inflate(PinTuanDetailsActivity.this, R.layout.item_fl_gg, null);
                tv.setText(spec);
                return tv;
            }
        };
        tagAdapter.setSelectedList(0);
        fl_gg.setAdapter(tagAdapter);


        qbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly zero stock is caught here; the amount checks below handle the rest.
                if (kucun == 0) {
                    T("库存不足");
                    return;
                }
                // The empty and "0" checks come first, so the parse on the next line is never
                // reached with empty text. Any amount below pre_count is rejected. For example,
                // with pre_count 2, an input of 1 is reset to "2" and the toast shows the minimum
                // 2.
                if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())
                        || Integer.valueOf(etAmount.getText().toString()) < data.getPintuan().getPre_count()) {
                    etAmount.setText("" + data.getPintuan().getPre_count());
                    T("最低购买数量" + data.getPintuan().getPre_count());
                    return;
                }
                // Example with stock 5: an input of 7 gets the toast and the field is reset to
                // "5"; an input of 3 passes and becomes the billing num.
                if (Integer.valueOf(etAmount.getText().toString()) > data.getPintuan().getStock_num()) {
                    T("购买数量超出库存");
                    etAmount.setText("" + data.getPintuan().getStock_num());
                    return;
                }
                SpikeBillingDetailsActivity.address = address;
                SpikeBillingDetailsActivity.pintuan = pintuan_id;
                SpikeBillingDetailsActivity.ptdata = data;
                // Unlike the kefu-bar button, the amount sent here is whatever the user entered,
                // within pre_count and stock.
                SpikeBillingDetailsActivity.num = Integer.valueOf(etAmount.getText().toString());
                SpikeBillingDetailsActivity.type = 2;
                starts(SpikeBillingDetailsActivity.class);
            }
        });

        view.findViewById(R.id.btnDecrease).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty field is filled with the minimum rather than decremented.
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("" + data.getPintuan().getPre_count());
                } else {
                    // Never goes below pre_count. With pre_count 2: "5" becomes "4", "2" stays
                    // "2", and "1" is raised to "2".
                    int amount = Integer.valueOf(etAmount.getText().toString()) <= data.getPintuan().getPre_count() ?
                            data.getPintuan().getPre_count() : (Integer.valueOf(etAmount.getText().toString()) - 1);
                    etAmount.setText("" + amount);
                }
            }
        });
        view.findViewById(R.id.btnIncrease).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("" + data.getPintuan().getPre_count());
                } else {
                    // Increments only while the amount is below the stock copy. With kucun 5: "4"
                    // becomes "5", and "5" stays "5".
                    if (kucun > Integer.valueOf(etAmount.getText().toString())) {
                        etAmount.setText("" + (Integer.valueOf(etAmount.getText().toString()) + 1));
                    }

                }
            }
        });
        // The new sheet replaces the field, so onResume and the back icon dismiss only the most
        // recent one.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    /**
     * Tag list sheet built by showTS; null until that first runs.
     */
    public QMUIBottomSheet bottomSheetts;

    /**
     * Shows the product tags from the loaded data in a list sheet with a close button; data must
     * already be loaded.
     */
    public void showTS() {
        View view = View.inflate(this, R.layout.popup_ts, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        setAdapter(recyclerView, data.getTags());
        view.findViewById(R.id.tv_close).setOnClickListener(v -> bottomSheetts.dismiss());

        bottomSheetts = new QMUIBottomSheet(this);
        bottomSheetts.addContentView(view);

        bottomSheetts.show();
    }

    /**
     * Binds each tag to an item_tag row, its label into tv_tag and its desc into tv_desc, and
     * hands the adapter to Utils.RV.setLMV with the recycler.
     */
    public void setAdapter(RecyclerView recyclerView, List<GoodsInfoBean.DataBean.TagsBean> list) {
        Utils.RV.setLMV(recyclerView, this, new BaseQuickAdapter<GoodsInfoBean.DataBean.TagsBean, BaseViewHolder>
                (R.layout.item_tag, list) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsInfoBean.DataBean.TagsBean item) {
                helper.setText(R.id.tv_tag, item.getLabel());
                helper.setText(R.id.tv_desc, item.getDesc());
            }
        });
    }


}
