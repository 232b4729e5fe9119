/*
 * Shows one product's detail screen and lets the user collect it, open the shop, chat, share, add
 * it to the cart or buy it now. Every onResume reloads the product through getGoodsInfo, which
 * fills goodsInfo and listgg and then calls setView; setView fills the sections and requests the
 * default address. The cart badge is refreshed at the same time. The spec sheet from showGWC
 * shares indexgg, kucun and startSale with its listeners, and these decide what addCart or buy
 * receive. buy hands a one-item cart and the static address to BillingDetailsActivity through that
 * class's static fields.
 */
package com.obsalia.weiyaozhang.activity.details.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.AddressBean;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.bean.LikeBean;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.dialog.CouponListPopwin;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ShareFileUtils;
import com.obsalia.weiyaozhang.util.Utils;
import com.obsalia.weiyaozhang.widget.MarqueeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class ProductDetailsActivity extends BaseActivity {
    /**
     * Read from the intent extras in initView, with -1 when an extra is missing. getGoodsInfo
     * builds its request path from them.
     */
    public int goods_id = -1;
    public int company_id = -1;
    public int sku_id = -1;
    @BindView(R.id.iv_jxq)
    public ImageView iv_jxq;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_oprice)
    TextView tvOprice;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comname)
    TextView tvCmname;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.qmrl_sms)
    QMUIRoundLinearLayout qmrlSms;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.fl_tag)
    TagFlowLayout tag;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_starting_sale)
    TextView tv_starting_sale;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.ll_danpin)
    LinearLayout ll_danpin;
    @BindView(R.id.iv_danpin_image)
    ImageView iv_danpin_image;
    @BindView(R.id.tv_danpin_name)
    TextView tv_danpin_name;
    @BindView(R.id.tv_danpin_xiaoliang)
    TextView tv_danpin_xiaoliang;
    @BindView(R.id.tv_danpin_guige)
    TextView tv_danpin_guige;
    @BindView(R.id.tv_danpin_price)
    TextView tv_danpin_price;
    @BindView(R.id.tv_danpin_original_price)
    TextView tv_danpin_original_price;
    @BindView(R.id.tv_danpin_youhui)
    TextView tv_danpin_youhui;
    @BindView(R.id.tv_danpin_youxiaoqi)
    TextView tv_danpin_youxiaoqi;
    @BindView(R.id.ll_tuangou)
    LinearLayout ll_tuangou;
    @BindView(R.id.iv_tuangou_image)
    ImageView iv_tuangou_image;
    @BindView(R.id.tv_tuangou_name)
    TextView tv_tuangou_name;
    @BindView(R.id.tv_tuangou_guige)
    TextView tv_tuangou_guige;
    @BindView(R.id.tv_tuangou_price)
    TextView tv_tuangou_price;
    @BindView(R.id.tv_tuangou_original_price)
    TextView tv_tuangou_original_price;
    @BindView(R.id.tv_tuangou_youxiaoqi)
    TextView tv_tuangou_youxiaoqi;
    @BindView(R.id.mv_tuangou)
    MarqueeView<GoodsInfoBean.DataBean.RecommendPeopleBean.DataBeanX> mv_tuangou;
    @BindView(R.id.ll_gwc)
    RelativeLayout ll_gwc;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    /**
     * Filled by getGoodsInfo on success and null until the first response arrives; the click
     * handlers, showGWC, buy and showTS read it without a check, so they expect a loaded product.
     */
    private GoodsInfoBean.DataBean goodsInfo;
    /**
     * Sheet from the latest showGWC call; onResume dismisses it, so a buy-now sheet left open
     * closes when the user comes back.
     */
    private QMUIBottomSheet bottomSheet;
    /**
     * Index into goodsInfo.getSku() of the spec picked in the sheet; showGWC resets it to 0, a tag
     * click changes it, and buy, addCart and the stock check all read the sku at this index.
     */
    private int indexgg = 0;
    /**
     * Stock of the selected sku; a value of 0 blocks the confirm button, and the increase button
     * never goes above it.
     */
    private int kucun = 0;
    /**
     * Minimum quantity of the selected sku, where 0 means there is no minimum.
     */
    private int startSale;
    /**
     * Spec strings in the same order as getSku(), so a tag position in the sheet is also the sku
     * index.
     */
    private final List<String> listgg = new ArrayList<>();
    /**
     * Set by setSingleView; when it is null the section is hidden and clicks on ll_danpin do
     * nothing.
     */
    private GoodsInfoBean.DataBean.DiscountBean danpinBean;
    /**
     * Set by setRecommendView; when it is null the section is hidden and clicks on ll_tuangou do
     * nothing.
     */
    private GoodsInfoBean.DataBean.RecommendBean tuangouBean;
    /**
     * Last cart response, kept from getGoodsNumForGwc.
     */
    private ShopCartBean gwcGoodsData;
    /**
     * Built lazily on the first coupon click with the coupons of the goodsInfo loaded at that
     * moment; later reloads reuse the same popup.
     */
    private CouponListPopwin couponListPopwin;
    @Override
    protected void initView(Bundle savedInstanceState) {
        goods_id = getIntent().getIntExtra("goods_id", -1);
        company_id = getIntent().getIntExtra("company_id", -1);
        sku_id = getIntent().getIntExtra("sku_id", -1);
        // Pads the top of the layout by the status bar height.
        llLayout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
    }

    /**
     * Runs on every onResume and shows a loading dialog while the request is out.
     */
    private void getGoodsInfo() {
        ZHttp.showDialog("正在加载...");
        // Path is built from the three intent ids, for example goods 12, company 3, sku 7 gives
        // /goods/12/company/3/sku_id/7; a missing extra puts -1 into the path.
        ZHttp.getInstance().request(HttpMethod.GET, "/goods/" + goods_id + "/company/" + company_id + "/sku_id/" + sku_id, null, new ZCallback() {
            @Override
            public void onSuccess(String retMsg) {
                goodsInfo = ZHttp.getInstance().getRetDetail(GoodsInfoBean.class, retMsg).getData();
                // Must be cleared because this runs on every resume; otherwise the specs would
                // pile up and tag positions would no longer match sku indices.
                listgg.clear();
                for (int i = 0; i < goodsInfo.getSku().size(); i++) {
                    listgg.add(goodsInfo.getSku().get(i).getSpec());
                }
                setView();
                // The dialog is closed only after setView has filled the screen.
                ZHttp.disDialog();
            }

            @Override
            public void onError(String error) {
                ZHttp.disDialog();
                // A failed load closes the screen instead of leaving it empty.
                finish();
            }
        });
    }

    /**
     * Counts the items in the cart for the badge by adding the list sizes of each group. For
     * example, groups with 2 and 3 items give 5. Only what the first page of up to 100 returns is
     * counted.
     */
    private void getGoodsNumForGwc() {
        // The map is shared with addCart, so it is cleared to keep keys from an earlier request
        // out of this one.
        map.clear();
        map.put("page", 1);
        map.put("limit", 100);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CARTLIST, map, new ZCallback() {
            @Override
            public void onSuccess(String retMsg) {
                gwcGoodsData = ZHttp.getInstance().getRetDetail(ShopCartBean.class, retMsg);
                int num = 0;
                for (int i = 0; i < gwcGoodsData.getData().size(); i++) {
                    num += gwcGoodsData.getData().get(i).getList().size();
                }

                if (num == 0) {
                    // INVISIBLE hides the badge but keeps its space in the layout.
                    tv_goods_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_goods_num.setVisibility(View.VISIBLE);
                    tv_goods_num.setText(String.format("%s", num));
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Fills the tag row from goodsInfo.getTags(); tapping any tag opens showTS with the full tag
     * list. An exception while building is printed and the row is left as it was.
     */
    private void setTag() {
        try {
            TagAdapter tagAdapter = new TagAdapter<GoodsInfoBean.DataBean.TagsBean>(goodsInfo.getTags()) {

                @Override
                public View getView(FlowLayout parent, int position, GoodsInfoBean.DataBean.TagsBean item) {
                    QMUIRoundButton tv = (QMUIRoundButton) View.inflate(ProductDetailsActivity.this, R.layout.item_fl_tag, null);
                    tv.setText(item.getLabel());
                    return tv;
                }
            };
            tag.setAdapter(tagAdapter);
            tag.setOnTagClickListener((view, position, parent) -> {
                showTS();
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list falls back to a single page showing the cover image. The tips list holds one
     * empty string per image so that it stays the same length as the models passed to setData.
     */
    private void setBanner(List<String> images) {
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) ->
                Glide.with(this).load(model).fitCenter().into(itemView));
        banner.setDelegate((banner, itemView, model, position) -> {
            // Preview opens only for real banner images, so tapping the cover fallback does
            // nothing.
            if (images != null && images.size() != 0)
                Utils.Image.preview(this, (ArrayList<String>) images, position);
        });
        if (images.size() == 0) {
            banner.setData(Collections.singletonList(goodsInfo.getCover_url()), Collections.singletonList(""));
        } else {
            List<String> mTips = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                mTips.add("");
            }
            banner.setData(images, mTips);
        }
    }

    /**
     * PATCH toggles the like on the server, and the server's is_like value decides the icon and
     * the message (1 means collected). The path uses the merchant's company_id from goodsInfo, not
     * the intent's company_id.
     */
    private void collect() {
        ZHttp.getInstance().request(HttpMethod.PATCH, "/like/" + goodsInfo.getMerchant().getCompany_id() + "/goods/" + goods_id, null, new ZCallback() {
            @Override
            public void onSuccess(String retMsg) {
                LikeBean.DataBean data = ZHttp.getInstance().getRetDetail(LikeBean.class, retMsg).getData();
                ivCollect.setImageResource(data.getIs_like() == 1 ? R.mipmap.collect : R.mipmap.soucangf);
                T(data.getIs_like() == 1 ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Calls the section setters first and then fills the header from sku 0, the same sku that
     * showGWC preselects; goodsInfo must hold at least one sku.
     */
    private void setView() {
        if (goodsInfo == null) return;
        ivCollect.setImageResource(goodsInfo.getLike() == 1 ? R.mipmap.collect : R.mipmap.soucangf);
        setTag();
        setCouponView();
        setSingleView();
        setRecommendView();
        setBanner(goodsInfo.getBanner());
        tvName.setText(goodsInfo.getName());
        tvPrice.setText(String.format("¥%s", goodsInfo.getSku().get(0).getPrice()));
        tvOprice.setText(String.format("¥%s", goodsInfo.getSku().get(0).getOriginal_price()));
        // setFlags replaces all paint flags with strikethrough alone.
        tvOprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvCmname.setText("进入店铺");
        tvSales.setText(String.format("销量：%s", goodsInfo.getSold_num()));
        // Old rows are removed because setView runs again on every resume; otherwise the info rows
        // would be added twice.
        ll_info.removeAllViews();
        // When sku 0 has no spec, tvSpec keeps whatever text it already had.
        if (!TextUtils.isEmpty(goodsInfo.getSku().get(0).getSpec())) {
            tvSpec.setText(String.format("规格： %s", goodsInfo.getSku().get(0).getSpec()));
        }
        // The badge shows only when is_jxq is exactly "1"; any other value, including null, hides
        // it.
        iv_jxq.setVisibility(TextUtils.equals(goodsInfo.getSku().get(0).getIs_jxq(), "1") ? View.VISIBLE : View.GONE);
        tvFactory.setVisibility(View.VISIBLE);
        tvFactory.setText(String.format("店铺名：%s", goodsInfo.getMerchant().getName()));
        // A starting quantity of 0 means there is no minimum, so the line is hidden.
        if (goodsInfo.getSku().get(0).getStarting_sale() == 0) {
            tv_starting_sale.setVisibility(View.GONE);
        } else {
            tv_starting_sale.setVisibility(View.VISIBLE);
            tv_starting_sale.setText(String.format("起售：%s", goodsInfo.getSku().get(0).getStarting_sale()));
        }

        // Labels and values are parallel lists paired by index. Empty values are skipped, so a
        // product with no approval number shows no row for it.
        List<String> mTabs = new ArrayList<>();
        List<String> mContent = new ArrayList<>();
        mTabs.add("商品名称： ");
        mTabs.add("包装规格： ");
        mTabs.add("功能主治： ");
        mTabs.add("批准文号： ");
        mTabs.add("生产厂家： ");
        mTabs.add("生产日期： ");
        mTabs.add("有效日期： ");

        mContent.add(goodsInfo.getName());
        mContent.add(goodsInfo.getSku().get(0).getSpec());
        mContent.add(goodsInfo.getZhuzhi());
        mContent.add(goodsInfo.getApproval_no());
        mContent.add(goodsInfo.getManufacturer());
        mContent.add(goodsInfo.getProdDate());
        mContent.add(goodsInfo.getWarranty_time());
        for (int i = 0; i < mTabs.size(); i++) {
            String left = mTabs.get(i);
            String right = mContent.get(i);
            if (TextUtils.isEmpty(right)) continue;
            View view = LayoutInflater.from(this).inflate(R.layout.item_product_detauils_list, null);
            TextView tv_left = view.findViewById(R.id.tv_item_left);
            TextView tv_right = view.findViewById(R.id.tv_item_right);
            tv_left.setText(left);
            tv_right.setText(right);
            ll_info.addView(view);
        }

        tv_tips.setText(String.format("温馨提示：%s", goodsInfo.getTips()));
        // Location headers are sent only when both province and city ids are present; otherwise
        // null is passed as the header map.
        Map<String, Object> headMap = null;
        if (!TextUtils.isEmpty(DATA.getLProvinceId()) && !TextUtils.isEmpty(DATA.getLCityId())) {
            headMap = new HashMap<>();
            headMap.put("province-id", DATA.getLProvinceId());
            headMap.put("city-id", DATA.getLCityId());
        }
        // Loads the default address and copies its first entry into the ListBean type that
        // AddressManagementActivity and BillingDetailsActivity use.
        ZHttp.getInstance().requests(HttpMethod.GET, "/address/default", headMap, null, new ZCallback() {
            @Override
            public void onSuccess(String retMsg) {
                AddressBean mAddressBean = ZHttp.getInstance().getRetDetail(AddressBean.class, retMsg);
                AddressManagementActivity.Bean.DataBean.ListBean listBean = new AddressManagementActivity.Bean.DataBean.ListBean();
                // Reads entry 0 only, so the response must contain at least one address.
                listBean.setProvince_name(mAddressBean.getData().get(0).getProvince_name());
                listBean.setCity_name(mAddressBean.getData().get(0).getCity_name());
                listBean.setArea_name(mAddressBean.getData().get(0).getArea_name());
                listBean.setAddress(mAddressBean.getData().get(0).getAddress());
                listBean.setId(mAddressBean.getData().get(0).getId());
                listBean.setName(mAddressBean.getData().get(0).getName());
                listBean.setPhone(mAddressBean.getData().get(0).getPhone());
                // Stored in the static field so onResume and buy() can reuse it; an address the
                // user picked is kept.
                if (address == null) address = listBean;
                tvAddress.setText(String.format("%s%s%s", address.getProvince_name(), address.getCity_name(), address.getAddress()));
                GoodsInfoBean.DataBean.MerchantBean merchant = goodsInfo.getMerchant();
                // Shows the four postage amounts from the merchant, in-province and
                // out-of-province, each with its free-shipping threshold.
                tvYf.setText(String.format("省内：¥%s   省内包邮：¥%s\n省外：¥%s   省外包邮：¥%s", merchant.getPostage(), merchant.getPostage_amount(), merchant.getPostage_province(), merchant.getPostage_province_amount()));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Hides the coupon row when the list is null or empty; otherwise it shows only the first
     * coupon's name, and the popup lists them all.
     */
    private void setCouponView() {
        if (goodsInfo.getCoupon() == null || goodsInfo.getCoupon().size() == 0) {
            rl_coupon.setVisibility(View.GONE);
            return;
        }
        rl_coupon.setVisibility(View.VISIBLE);
        tv_coupon_name.setText(String.format("优惠券：%s", goodsInfo.getCoupon().get(0).getName()));

    }

    /**
     * Fills the linked single-item promotion from goodsInfo.getDiscount() and keeps it in
     * danpinBean for the click handler.
     */
    private void setSingleView() {
        this.danpinBean = goodsInfo.getDiscount();
        if (danpinBean == null) {
            ll_danpin.setVisibility(View.GONE);
            return;
        }
        ll_danpin.setVisibility(View.VISIBLE);
        Utils.Image.setImage(this, danpinBean.getCover_url(), iv_danpin_image);
        tv_danpin_name.setText(danpinBean.getName());
        tv_danpin_xiaoliang.setText(String.format("销量：%s", danpinBean.getSold_num()));
        tv_danpin_guige.setText(danpinBean.getSpec());
        tv_danpin_price.setText(String.format("¥%s", danpinBean.getPrice()));
        tv_danpin_original_price.setText(String.format("¥%s", danpinBean.getOriginal_price()));
        tv_danpin_youxiaoqi.setText(String.format("有效期至%s", danpinBean.getYxq()));
    }

    /**
     * Fills the group-buy section from getRecommend(). The participant count and the scrolling
     * names come from getRecommend_people(), which is read whenever a recommend is present.
     */
    private void setRecommendView() {
        this.tuangouBean = goodsInfo.getRecommend();
        if (tuangouBean == null) {
            ll_tuangou.setVisibility(View.GONE);
            return;
        }
        ll_tuangou.setVisibility(View.VISIBLE);
        tv_people_num.setText(String.format("%s人已参加团购", goodsInfo.getRecommend_people().getPeopleCount()));
        Utils.Image.setImage(this, tuangouBean.getCover_url(), iv_tuangou_image);
        tv_tuangou_name.setText(tuangouBean.getName());
        tv_tuangou_guige.setText(tuangouBean.getSpec());
        tv_tuangou_price.setText(tuangouBean.getPrice());
        tv_tuangou_original_price.setText(String.format("¥%s", tuangouBean.getOriginal_price()));
        tv_tuangou_youxiaoqi.setText(String.format("有效期至%s", tuangouBean.getYxq()));
        mv_tuangou.startWithList(goodsInfo.getRecommend_people().getData());
    }

    /**
     * Sends each bound click to its action. The add-to-cart and buy buttons share showGWC and
     * differ only by type.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_cart, R.id.tv_ljgm, R.id.tv_kefu, R.id.iv_share, R.id.ll_address, R.id.ll_collect, R.id.qmrl_sms, R.id.rl_coupon, R.id.ll_danpin, R.id.ll_tuangou, R.id.ll_gwc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_kefu:
                // Opens chat with the merchant's chat user name, falling back to the literal "1"
                // when that name is empty.
                ChatActivity.start(this, TextUtils.isEmpty(goodsInfo.getMerchant().getJ_user_name())
                        ? "1" : goodsInfo.getMerchant().getJ_user_name(),
                        goodsInfo.getMerchant().getName());
                break;
            case R.id.tv_add_cart:
                showGWC(1);
                break;
            case R.id.tv_ljgm:
                showGWC(2);
                break;
            case R.id.iv_share:
                ShareFileUtils.shareUrl(this, "分享商品", goodsInfo.getShare_desc());
                break;
            case R.id.rl_coupon:
                showCouponPopwin();
                break;
            case R.id.qmrl_sms:
                CompanyDetailsActivity.start(this, goodsInfo.getMerchant().getCompany_id());
                break;
            case R.id.ll_collect:
                collect();
                break;
            case R.id.ll_address:
                // Opens address management; when the user returns, onResume shows the static
                // address and reloads the product.
                AddressManagementActivity.start(this, 2);
                break;
            case R.id.ll_danpin:
                // Opens another instance of this activity for the promoted item, passing its
                // merchant_id as the company id.
                if (danpinBean != null)
                    ProductDetailsActivity.start(this, danpinBean.getGoods_id(), danpinBean.getMerchant_id(), danpinBean.getSku_id());
                break;
            case R.id.ll_tuangou:
                if (tuangouBean != null)
                    ProductDetailsActivity.start(this, tuangouBean.getGoods_id(), tuangouBean.getMerchant_id(), tuangouBean.getSku_id());
                break;
            case R.id.ll_gwc:
                startActivity(new Intent(this, GWCActivity.class));
                break;
        }
    }

    /**
     * Builds the coupon popup once and anchors it to the coupon row.
     */
    private void showCouponPopwin() {
        if (couponListPopwin == null)
            couponListPopwin = new CouponListPopwin(this, goodsInfo.getCoupon());
        couponListPopwin.show(rl_coupon);
    }

    /**
     * Builds a fresh spec and quantity sheet on each call; type 1 adds to the cart, and any other
     * value buys now. The sheet always starts on sku 0.
     */
    private void showGWC(int type) {
        View view = View.inflate(this, R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> bottomSheet.dismiss());
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_kc = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etAmount = view.findViewById(R.id.etAmount);
        QMUIRoundButton qbottom = view.findViewById(R.id.qbottom);
        // Reset so the selection state matches setSelectedList(0) below.
        indexgg = 0;
        kucun = goodsInfo.getSku().get(0).getStock_num();
        tv_name.setText(goodsInfo.getName());
        startSale = goodsInfo.getSku().get(0).getStarting_sale();
        // The amount is prefilled only when there is a minimum; otherwise it keeps the layout's
        // default text.
        if (startSale > 0) etAmount.setText(String.format("%s", startSale));
        tv_price.setText(String.format("¥%s", goodsInfo.getSku().get(0).getPrice()));
        tv_kc.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(this, goodsInfo.getCover_url(), view.findViewById(R.id.image));
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(listgg) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) View.inflate(ProductDetailsActivity.this, R.layout.item_fl_gg, null);
                tv.setText(item);
                return tv;
            }
        };
        tagAdapter.setSelectedList(0);
        fl_gg.setAdapter(tagAdapter);
        // Switching spec updates the price, stock, minimum and amount (the minimum, or 1 when
        // there is none) and moves indexgg; it returns true.
        fl_gg.setOnTagClickListener((view1, position, parent) -> {
            tv_price.setText(String.format("¥%s", goodsInfo.getSku().get(position).getPrice()));
            tv_kc.setText(String.format("库存：%s", goodsInfo.getSku().get(position).getStock_num()));
            startSale = goodsInfo.getSku().get(position).getStarting_sale();
            if (goodsInfo.getSku().get(position).getStarting_sale() > 0)
                etAmount.setText(String.format("%s", startSale));
            else
                etAmount.setText("1");
            kucun = goodsInfo.getSku().get(position).getStock_num();
            indexgg = position;
            return true;
        });
        if (type == 1) {
            qbottom.setText("加入购物车");
        } else {
            qbottom.setText("立即购买");
        }
        // Checks run in this order: zero stock stops; an amount below the minimum is reset to the
        // minimum; "0" or empty becomes 1; an amount above the selected sku's stock is clamped to
        // that stock; anything else proceeds. For example, with stock 10 and minimum 3, an entry
        // of 2 becomes 3 and an entry of 12 becomes 10.
        qbottom.setOnClickListener(v -> {
            if (kucun == 0) {
                T("库存不足");
                return;
            }
            if (startSale > 0 && !TextUtils.isEmpty(etAmount.getText()) && Integer.parseInt(etAmount.getText().toString()) < startSale){
                T("购买数量不能小于起购数量");
                etAmount.setText(String.format("%s", startSale));
                return;
            }
            if ("0".equals(etAmount.getText().toString()) || TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
                T("购买数量不能小于1");
            } else {
                if (Integer.parseInt(etAmount.getText().toString()) > goodsInfo.getSku().get(indexgg).getStock_num()) {
                    T("购买数量超出库存");
                    etAmount.setText(String.format("%s", goodsInfo.getSku().get(indexgg).getStock_num()));
                    return;
                }
                if (type == 1) {
                    addCart(goodsInfo.getSku().get(indexgg).getSku_id(), etAmount.getText().toString());
                    // Only the add-to-cart path dismisses the sheet; buy-now leaves it open and
                    // onResume closes it on return.
                    bottomSheet.dismiss();
                } else {
                    buy(etAmount.getText().toString());
                }
            }
        });
        // Decreasing never goes below the starting quantity, or below 1 when there is none. For
        // example, with startSale 5 the value 7 becomes 6, and 5 or an empty amount becomes 5 with
        // a message.
        view.findViewById(R.id.btnDecrease).setOnClickListener(v -> {
            if (startSale > 0) {

                if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(etAmount.getText().toString()) <= startSale){
                    T("购买数量不能小于起购数量");
                    etAmount.setText(String.format("%s", startSale));
                    return;
                }
                etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) - 1));
            } else {
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    etAmount.setText("1");
                } else {
                    etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) <= 1 ? 1 : Integer.parseInt(etAmount.getText().toString()) - 1));
                }
            }
        });
        // Increase stops at the stock, so with kucun 4 a value of 4 stays 4; an empty field
        // becomes 1.
        view.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setText("1");
            } else {
                if (kucun > Integer.parseInt(etAmount.getText().toString()))
                    etAmount.setText(String.format("%s", Integer.parseInt(etAmount.getText().toString()) + 1));
            }
        });
        // The sheet is assigned after the listeners are built; the back and add-to-cart listeners
        // read the field at click time, so they dismiss this sheet.
        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    /**
     * Kept in a field so the close listener in showTS can dismiss the sheet it belongs to.
     */
    public QMUIBottomSheet bottomSheetts;

    /**
     * Opens a sheet listing every product tag with its description; a tag click in setTag reaches
     * it.
     */
    public void showTS() {
        View view = View.inflate(this, R.layout.popup_ts, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        setAdapter(recyclerView, goodsInfo.getTags());
        view.findViewById(R.id.tv_close).setOnClickListener(v -> bottomSheetts.dismiss());
        bottomSheetts = new QMUIBottomSheet(this);
        bottomSheetts.addContentView(view);
        bottomSheetts.show();
    }

    /**
     * The adapter binds each tag's label and description into item_tag.
     */
    public void setAdapter(RecyclerView recyclerView, List<GoodsInfoBean.DataBean.TagsBean> tags) {
        Utils.RV.setLMV(recyclerView, this, new BaseQuickAdapter<GoodsInfoBean.DataBean.TagsBean, BaseViewHolder>(R.layout.item_tag, tags) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsInfoBean.DataBean.TagsBean item) {
                helper.setText(R.id.tv_tag, item.getLabel());
                helper.setText(R.id.tv_desc, item.getDesc());
            }
        });
    }

    /**
     * Builds a cart shaped like the server's, with one company group holding one item for the sku
     * at indexgg and the given quantity, so the billing screen can handle buy-now like a cart
     * checkout. The bank details come from the merchant, and the postage thresholds come from
     * getCompany().
     */
    private void buy(String num) {
        ShopCartBean mshopCartBean = new ShopCartBean();
        List<ShopCartBean.DataBean> mcartlist = new ArrayList<>();
        ShopCartBean.DataBean dataBean = new ShopCartBean.DataBean();
        ShopCartBean.DataBean.CompanyBean companyBean = new ShopCartBean.DataBean.CompanyBean();
        companyBean.setName(goodsInfo.getMerchant().getName());
        companyBean.setPayment_method(goodsInfo.getMerchant().getPayment_method());
        ShopCartBean.DataBean.CompanyBean.BankBean bankBean = new ShopCartBean.DataBean.CompanyBean.BankBean();
        bankBean.setName(goodsInfo.getMerchant().getBank().getName());
        bankBean.setAddress(goodsInfo.getMerchant().getBank().getAddress());
        bankBean.setBank_name(goodsInfo.getMerchant().getBank().getBank_name());
        bankBean.setBank_type_name(goodsInfo.getMerchant().getBank().getBank_type_name());
        bankBean.setCard_number(goodsInfo.getMerchant().getBank().getCard_number());
        bankBean.setContact_person(goodsInfo.getMerchant().getBank().getContact_person());
        bankBean.setTax_number(goodsInfo.getMerchant().getBank().getTax_number());
        companyBean.setBank(bankBean);
        companyBean.setPostage_amount(goodsInfo.getCompany().getPostage_amount());
        companyBean.setPostage_province_amount(goodsInfo.getCompany().getPostage_province_amount());
        dataBean.setCompany(companyBean);
        List<ShopCartBean.DataBean.ListBean> mListbean = new ArrayList<>();
        ShopCartBean.DataBean.ListBean listBean = new ShopCartBean.DataBean.ListBean();
        ShopCartBean.DataBean.ListBean.SkuBean skuBean = new ShopCartBean.DataBean.ListBean.SkuBean();
        skuBean.setPrice(goodsInfo.getSku().get(indexgg).getPrice());
        skuBean.setSpec(goodsInfo.getSku().get(indexgg).getSpec());
        skuBean.setSku_id(goodsInfo.getSku().get(indexgg).getSku_id());
        skuBean.setScph(goodsInfo.getSku().get(indexgg).getScph());
        skuBean.setScrq(goodsInfo.getSku().get(indexgg).getScrq());
        skuBean.setYxq(goodsInfo.getSku().get(indexgg).getYxq());
        ShopCartBean.DataBean.ListBean.GoodsBeanX goodsBeanX = new ShopCartBean.DataBean.ListBean.GoodsBeanX();
        goodsBeanX.setCover_url(goodsInfo.getCover_url());
        goodsBeanX.setApproval_no(goodsInfo.getApproval_no());
        goodsBeanX.setManufacturer(goodsInfo.getManufacturer());
        listBean.setGoods(goodsBeanX);
        ShopCartBean.DataBean.ListBean.SkuBean.GoodsBean goods = new ShopCartBean.DataBean.ListBean.SkuBean.GoodsBean();
        goods.setName(goodsInfo.getName());
        skuBean.setGoods(goods);
        listBean.setNum(num);
        listBean.setSku(skuBean);
        mListbean.add(listBean);
        dataBean.setList(mListbean);
        mcartlist.add(dataBean);
        mshopCartBean.setData(mcartlist);
        // Passed through BillingDetailsActivity's static fields, which are set before starts opens
        // that screen.
        BillingDetailsActivity.data = mshopCartBean;
        BillingDetailsActivity.address = address;
        starts(BillingDetailsActivity.class);
    }

    /**
     * Posts the sku id and quantity; on success a message is shown, and on error nothing happens.
     */
    public void addCart(int sku_id, String num) {
        map.clear();
        map.put("sku_id", sku_id);
        map.put("num", num);
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String retMsg) {
                T("添加购物成功");
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Reloads the product and the cart count on every return, for example after picking an address
     * or visiting the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGoodsInfo();
        getGoodsNumForGwc();
        // Shows the static address at once, before setView's default-address request returns.
        if (address != null)
            tvAddress.setText(String.format("%s%s%s", address.getProvince_name(), address.getCity_name(), address.getAddress()));
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    /**
     * Static, so it is shared by all instances and survives between them; setView fills it only
     * when it is null, so an address already stored there is kept.
     */
    public static AddressManagementActivity.Bean.DataBean.ListBean address;

    /**
     * The extra keys must match the ones initView reads.
     */
    public static void start(Activity activity, int goods_id, int company_id, int sku_id) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("company_id", company_id);
        intent.putExtra("sku_id", sku_id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_details;
    }
}
