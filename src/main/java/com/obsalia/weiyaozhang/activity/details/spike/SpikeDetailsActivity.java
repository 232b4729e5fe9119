/*
 * Shows the detail screen for one flash-sale item whose id arrives in the launching intent. Each
 * resume refreshes the cart badge and reloads the sale details; setData then fills the banner,
 * price, stock, limit and product or service info, the linked discount and group-buy cards, the
 * tags and the default address, and starts a countdown that ticks every second until onDestroy.
 * Most click handlers need the loaded data field, so they do nothing until the load succeeds. A
 * quantity bottom sheet either posts a cart add or builds a one-line cart that it hands to the
 * billing screen through static fields.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.details.BillingDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.firm.CompanyDetailsActivity;
import com.obsalia.weiyaozhang.activity.details.product.ProductDetailsActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.AddressBean;
import com.obsalia.weiyaozhang.bean.GoodsInfoBean;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.chatting.ChatActivity;
import com.obsalia.weiyaozhang.dialog.CouponListPopwin;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.ShareFileUtils;
import com.obsalia.weiyaozhang.util.ToastUtils;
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

/**
 * Call order matters: initView reads the ids from the intent before onResume uses spike_id to
 * build the request path, and setData may only run once data has been parsed.
 */
public class SpikeDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.qmrl_sms)
    QMUIRoundLinearLayout qmrlSms;
    @BindView(R.id.tv_comname)
    TextView tvComname;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fl_tag)
    TagFlowLayout tag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_ljgm)
    TextView tvLjgm;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_tm)
    TextView tvTm;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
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
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.mv_tuangou)
    MarqueeView<GoodsInfoBean.DataBean.RecommendPeopleBean.DataBeanX> mv_tuangou;
    @BindView(R.id.ll_gwc)
    RelativeLayout ll_gwc;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.ll_danpin)
    LinearLayout ll_danpin;
    @BindView(R.id.ll_tuangou)
    LinearLayout ll_tuangou;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.iv_jxq)
    ImageView iv_jxq;
    @BindView(R.id.tv_purchase_limit)
    TextView tv_purchase_limit;


    /**
     * Details from the last successful load of "/spike/<id>". This is null until then, and the
     * countdown, setData and most clicks check it first.
     */
    private GoodsInfoBean.DataBean data;
    /**
     * Cached by setSingleView so a tap on the discount card can open that product. When it is null
     * the card is hidden and the tap does nothing.
     */
    private GoodsInfoBean.DataBean.DiscountBean danpinBean;
    /**
     * Cached by setRecommendView for the group-buy card, with the same null rule as the discount
     * card.
     */
    private GoodsInfoBean.DataBean.RecommendBean tuangouBean;
    /**
     * The quantity sheet from showGWC. onResume dismisses it, so a sheet left open before going to
     * billing is gone on return.
     */
    private QMUIBottomSheet bottomSheet;
    /**
     * Main-thread handler that reposts the countdown runnable every second. onDestroy sets it to
     * null.
     */
    private Handler handler = new Handler();
    /**
     * Built on the first coupon tap from the coupons loaded at that moment, then reused as is.
     */
    private CouponListPopwin couponListPopwin;
    /**
     * Both ids come from the intent extras that start writes, and both fall back to 0 when an
     * extra is missing.
     */
    private int spike_id = 0,sku_id = 0;
    /**
     * Static, so it outlives this screen. The default-address load sets it, onResume shows it, and
     * buy passes it to billing.
     */
    public static AddressManagementActivity.Bean.DataBean.ListBean address;
    /**
     * Holds the last cart list response. It is only used to count cart lines for the badge.
     */
    private ShopCartBean goodsData;
    /**
     * Stock copied from the sale when the quantity sheet opens. 0 blocks the confirm button, and
     * with no limit it is the cap for the increase button.
     */
    private int kucun = 0;
    /**
     * Per-buyer purchase limit copied when the sheet opens. 0 means no limit. For example, a limit
     * of 3 stops the increase button at 3.
     */
    private int limitSale;

    /**
     * 固定时间倒计时
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (data != null) {
                try {
                    // The seconds left until the spike's end, split into days, hours, minutes and
                    // seconds; an ended spike shows zeros.
                    long left = Math.max(0, TimeUtils.getTimeSpan(data.getSpike().getEnd_at(), TimeUtils.getNowString(), TimeConstants.SEC));
                    // Worked example: left = 90061 gives 90061/86400 = 1 day, 90061/3600 = 25 and
                    // 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second, so the fields read 01
                    // 01 01 01.
                    tvDay.setText(String.format("%02d", left / 86400));
                    tvHour.setText(String.format("%02d", left / 3600 % 24));
                    tvMinute.setText(String.format("%02d", left / 60 % 60));
                    tvSecond.setText(String.format("%02d", left % 60));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This repost is outside the try, so a tick that fails is skipped but the
                // countdown keeps running. It only stops when data is null or the
                // callbacks are removed in onDestroy.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the top by the status bar height so the content starts below the status bar.
        llLayout.setPadding(0, Utils.getStatusbarHeight(this), 0, 0);
        // Read once here. Every reload in onResume reuses these ids.
        spike_id = getIntent().getIntExtra("spike_id", 0);
        sku_id = getIntent().getIntExtra("sku_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGoodsNumForGwc();
        getGoodsInfo();
        // Closes a quantity sheet left open when the user left, for example after going to billing
        // from it.
        if (bottomSheet != null)
            bottomSheet.dismiss();
        // Shows the static address at once, in whatever state an earlier load left it. The
        // default-address request in setData overwrites it later.
        if (address != null) {
            tvAddress.setText(String.format("%s%s%s",
                    address.getProvince_name(),
                    address.getCity_name(),
                    address.getAddress()));
        }
    }

    /**
     * Counts cart lines, not quantities, across all merchant groups from the first page of up to
     * 100. For example, groups with 3 and 2 lines give a badge of 5. A count of 0 hides the badge
     * with INVISIBLE, which keeps its layout space.
     */
    private void getGoodsNumForGwc() {
        // The inherited request map is shared with addCart, so it is cleared before each use.
        map.clear();
        map.put("page", 1);
        map.put("limit", 100);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CARTLIST, map, new ZCallback() {
            @Override
            public void onSuccess(String string) {
                goodsData = ZHttp.getInstance().getRetDetail(ShopCartBean.class, string);
                int num = 0;
                for (int i = 0; i < goodsData.getData().size(); i++) {
                    num += goodsData.getData().get(i).getList().size();
                }
                if (num == 0) {
                    tv_goods_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_goods_num.setVisibility(View.VISIBLE);
                    tv_goods_num.setText(String.format("%s", num));
                }
            }

            // Errors are ignored, so the badge keeps its last value.
            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Loads the sale by id with no query parameters. Success stores the result and renders it, and
     * any error closes the screen, so a bad id or a failed request returns the user to the
     * previous screen.
     */
    private void getGoodsInfo() {
        ZHttp.getInstance().request(HttpMethod.GET, "/spike/" + spike_id, null, new ZCallback() {
            @Override
            public void onSuccess(String string) {
                data = ZHttp.getInstance().getRetDetail(GoodsInfoBean.class, string).getData();
                setData();
            }

            @Override
            public void onError(String message) {
                finish();
            }
        });
    }

    private void setBanner(List<String> imgs) {
        // Each page loads its URL into its image view, and a tap opens a preview of the whole list
        // at the tapped position.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (bgaBanner, itemView, model, position) ->
                Utils.Image.setImage(SpikeDetailsActivity.this, model, itemView));
        banner.setDelegate((bgaBanner, itemView, model, position) -> {
            // With an empty image list the banner shows only the cover, which is not in imgs, so
            // the preview is skipped.
            if (imgs != null&& imgs.size()!=0)
                Utils.Image.preview(SpikeDetailsActivity.this, (ArrayList<String>) imgs , position);
        });
        if (imgs.size()==0){
            banner.setData(Collections.singletonList(data.getCover_url()), Collections.singletonList(""));
        }else {
            // One empty caption per image keeps the caption list the same length as the image
            // list.
            List<String> tips = new ArrayList<>();
            for (int i = 0; i <imgs.size() ; i++) {
                tips.add("");
            }
            banner.setData(imgs,tips);
        }
    }

    /**
     * Renders the loaded sale in a fixed order: start the countdown, fill the banner and the two
     * cards, fill the text fields, branch on category, request the default address, then set the
     * tags. It runs after every successful load, so each step replaces what the step wrote before.
     */
    private void setData() {
        if (data == null) return;
        // The first countdown tick comes one second after the details load. Until then the time
        // fields keep their layout text.
        handler.postDelayed(runnable, 1000);
        setBanner(data.getBanner());
        setSingleView();
        setRecommendView();
        tvName.setText(data.getSpike().getName());
        tvPrice.setText(String.format("秒杀价：¥%s", data.getSpike().getPrice()));
        tvComname.setText("进入店铺");
        tvKc.setText(String.format("库存：%s", data.getSpike().getStock_num()));
        tvYf.setText(String.format("%s元", data.getMerchant().getPostage()));
        tvXl.setText(String.format("销量：%s", data.getSpike().getSold_num()));
        // A limit of 0 means the sale has no limit, so the label is hidden but keeps its space.
        if (data.getSpike().getPurchase_limit() == 0){
            tv_purchase_limit.setVisibility(View.INVISIBLE);
        }else {
            tv_purchase_limit.setVisibility(View.VISIBLE);
            tv_purchase_limit.setText(String.format("限购：%s", data.getSpike().getPurchase_limit()));
        }
        // Only the first SKU's flag is checked. The string "1" shows the icon, and any other
        // value, including null, hides it.
        if (TextUtils.equals(data.getSku().get(0).getIs_jxq(), "1")) {
            iv_jxq.setVisibility(View.VISIBLE);
        } else {
            iv_jxq.setVisibility(View.GONE);
        }
        // Category 1 is a product and 2 is a service. Any other value leaves both info areas as
        // they were.
        switch (data.getCategory()) {
            case 1://商品
                // Clears the rows added by the previous load, because setData runs again on each
                // resume and would otherwise add a second set of rows.
                ll_info.removeAllViews();
                tvTm.setText(String.format("店铺名：%s\n温馨提示：%s", data.getMerchant().getName(),  data.getTips()));
                tvSpec.setText(data.getSku().get(0).getSpec());
                // The label and value lists line up by index. A row is added only when its value
                // is non-empty, so an empty approval number, for example, leaves six rows instead
                // of seven.
                List<String> name = new ArrayList<>();
                List<String> value = new ArrayList<>();
                name.add("商品名称： ");
                name.add("包装规格： ");
                name.add("功能主治： ");
                name.add("批准文号： ");
                name.add("生产厂家： ");
                name.add("生产日期： ");
                name.add("有效日期： ");
                value.add(data.getName());
                value.add(data.getSpec());
                value.add(data.getZhuzhi());
                value.add(data.getApproval_no());
                value.add(data.getManufacturer());
                value.add(data.getProdDate());
                value.add(data.getWarranty_time());

                for (int i = 0; i < name.size(); i++) {
                    String left = name.get(i);
                    String right = value.get(i);
                    if (!TextUtils.isEmpty(right)){
                        View view = LayoutInflater.from(this).inflate(R.layout.item_product_detauils_list, null);
                        TextView tv_left = view.findViewById(R.id.tv_item_left);
                        TextView tv_right = view.findViewById(R.id.tv_item_right);
                        tv_left.setText(left);
                        tv_right.setText(right);
                        ll_info.addView(view);
                    }
                }
                ll_info.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                break;
            case 2://服务
                // The parameter and detail fields hold HTML. Formatting the converted text through
                // %s keeps its characters but drops any styling, while tvMsg gets the styled text.
                tvTm.setText(String.format("店铺名：%s\n简介：%s\n温馨提示：%s", data.getMerchant().getName(), Html.fromHtml(data.getParameter()), data.getTips()));
                tvMsg.setText(Html.fromHtml(data.getDetail()));
                tvMsg.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                break;
        }

        // The map stays null unless both the locally stored province id and city id are non-empty.
        // Only then are they sent with the address request.
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(DATA.getLProvinceId()) && !TextUtils.isEmpty(DATA.getLCityId())) {
            map = new HashMap<>();
            map.put("province-id", DATA.getLProvinceId());
            map.put("city-id", DATA.getLCityId());
        }
        ZHttp.getInstance().requests(HttpMethod.GET, "/address/default", map, null, new ZCallback() {
            @Override
            public void onSuccess(String string) {
                // Only the first address in the response is used. It is shown and copied into the
                // static address so buy can pass it to billing.
                AddressBean bean = ZHttp.getInstance().getRetDetail(AddressBean.class, string);
                tvAddress.setText(String.format("%s%s%s", bean.getData().get(0).getProvince_name(), bean.getData().get(0).getCity_name(), bean.getData().get(0).getAddress()));
                AddressManagementActivity.Bean.DataBean.ListBean listBean = new AddressManagementActivity.Bean.DataBean.ListBean();
                listBean.setProvince_name(bean.getData().get(0).getProvince_name());
                listBean.setCity_name(bean.getData().get(0).getCity_name());
                listBean.setArea_name(bean.getData().get(0).getArea_name());
                listBean.setAddress(bean.getData().get(0).getAddress());
                listBean.setId(bean.getData().get(0).getId());
                listBean.setName(bean.getData().get(0).getName());
                listBean.setPhone(bean.getData().get(0).getPhone());
                address = listBean;

                // Once an address arrives, the single postage figure set earlier is replaced by
                // four values: in-province postage and its free-shipping amount, and
                // out-of-province postage and its free-shipping amount.
                GoodsInfoBean.DataBean.MerchantBean merchant = data.getMerchant();
                tvYf.setText(String.format("省内：¥%s   省内包邮：¥%s\n省外：¥%s   省外包邮：¥%s", merchant.getPostage(), merchant.getPostage_amount(), merchant.getPostage_province(), merchant.getPostage_province_amount()));
            }

            // On failure the static address and the single postage figure stay as they were.
            @Override
            public void onError(String message) {
            }
        });

        setTag(data.getTags());

    }

    /**
     * Fills the discount card from the sale's discount product, or hides the card when the sale
     * has none.
     */
    private void setSingleView() {
        danpinBean = data.getDiscount();
        if (danpinBean == null) {
            ll_danpin.setVisibility(View.GONE);
        } else {
            ll_danpin.setVisibility(View.VISIBLE);
            Utils.Image.setImage(this, danpinBean.getCover_url(), iv_danpin_image);
            tv_danpin_name.setText(danpinBean.getName());
            tv_danpin_xiaoliang.setText(String.format("销量：%s", danpinBean.getSold_num()));
            tv_danpin_guige.setText(danpinBean.getSpec());
            tv_danpin_price.setText(String.format("¥%s", danpinBean.getPrice()));
            tv_danpin_original_price.setText(String.format("¥%s", danpinBean.getOriginal_price()));
            tv_danpin_youxiaoqi.setText(String.format("有效期至%s", danpinBean.getYxq()));
        }
    }

    /**
     * Fills the group-buy card and starts the marquee of participants. It reads recommend_people
     * whenever a recommend product is present.
     */
    private void setRecommendView() {
        tuangouBean = data.getRecommend();
        if (tuangouBean == null) {
            ll_tuangou.setVisibility(View.GONE);
        } else {
            ll_tuangou.setVisibility(View.VISIBLE);
            tv_people_num.setText(String.format("%s人已参加团购", data.getRecommend_people().getPeopleCount()));
            Utils.Image.setImage(this, tuangouBean.getCover_url(), iv_tuangou_image);
            tv_tuangou_name.setText(tuangouBean.getName());
            tv_tuangou_guige.setText(tuangouBean.getSpec());
            tv_tuangou_price.setText(tuangouBean.getPrice());
            tv_tuangou_original_price.setText(String.format("¥%s", tuangouBean.getOriginal_price()));
            tv_tuangou_youxiaoqi.setText(String.format("有效期至%s", tuangouBean.getYxq()));
            mv_tuangou.startWithList(data.getRecommend_people().getData());
        }
    }

    /**
     * Shows each tag label as a round button. Tapping any tag opens the full tag sheet, and any
     * exception is printed and leaves the tag view as it was.
     */
    private void setTag(List<GoodsInfoBean.DataBean.TagsBean> tags) {
        try {
            TagAdapter adapterTag = new TagAdapter<GoodsInfoBean.DataBean.TagsBean>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsInfoBean.DataBean.TagsBean item) {
                    QMUIRoundButton tvTitle = (QMUIRoundButton) View.inflate(SpikeDetailsActivity.this, R.layout.item_fl_tag, null);
                    tvTitle.setText(item.getLabel());
                    return tvTitle;
                }
            };
            tag.setAdapter(adapterTag);
            tag.setOnTagClickListener((view, position, parent) -> {
                showTS();
                return false;
            });
            tag.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts both ids into the extras that initView reads back under the same keys.
     */
    public static void start(Activity activity, int spike_id,int sku_id) {
        Intent intent = new Intent(activity, SpikeDetailsActivity.class);
        intent.putExtra("spike_id", spike_id);
        intent.putExtra("sku_id", sku_id);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_kefu, R.id.qmrl_sms, R.id.rl_coupon, R.id.tv_ljgm, R.id.tv_add_cart, R.id.ll_tuangou, R.id.ll_danpin, R.id.ll_gwc})
    public void onViewClicked(View view) {
        // Until the details have loaded only back and the cart work.
        if (data == null && view.getId() != R.id.iv_back && view.getId() != R.id.ll_gwc) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareFileUtils.shareUrl(this, "分享商品", data.getShare_desc());
                break;
            case R.id.tv_kefu:
                // When the merchant has no chat user name, the chat opens with "1" instead.
                ChatActivity.start(this, TextUtils.isEmpty(data.getMerchant().getJ_user_name()) ? "1" : data.getMerchant().getJ_user_name(), data.getMerchant().getName());
                break;
            case R.id.qmrl_sms://进入店铺
                CompanyDetailsActivity.start(this, data.getMerchant().getCompany_id());
                break;
            case R.id.rl_coupon:
                showCouponPopwin();
                break;
            case R.id.tv_add_cart: //加入购物车
                // Type 1 makes the sheet add to the cart, and type 2 makes it buy at once.
                showGWC(1);
                break;
            case R.id.tv_ljgm://立即购买
                showGWC(2);
                break;
            case R.id.ll_danpin:
                if (danpinBean != null) {
                    ProductDetailsActivity.start(this,
                            danpinBean.getGoods_id(),
                            danpinBean.getMerchant_id(),
                            danpinBean.getSku_id());
                }
                break;
            case R.id.ll_tuangou:
                if (tuangouBean != null) {
                    ProductDetailsActivity.start(this,
                            tuangouBean.getGoods_id(),
                            tuangouBean.getMerchant_id(),
                            tuangouBean.getSku_id());
                }
                break;
            case R.id.ll_gwc:
                startActivity(new Intent(this, GWCActivity.class));
                break;
        }
    }

    /**
     * The popup keeps the coupon list it was built with. Later reloads of the sale do not change
     * it.
     */
    private void showCouponPopwin() {
        if (couponListPopwin == null) {
            couponListPopwin = new CouponListPopwin(this, data.getCoupon());
        }
        couponListPopwin.show(rl_coupon);
    }

    /**
     * Builds a new quantity sheet on each call. The confirm button checks, in order: zero stock,
     * an empty or "0" count (reset to 1), the purchase limit, then stock (the count is clamped to
     * stock). For example, with a limit of 3 and stock of 10, entering 5 fails the limit check.
     * With no limit and stock of 4, entering 6 resets the field to 4.
     */
    private void showGWC(int type) {
        View view = View.inflate(this, R.layout.popup_gwc, null);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> bottomSheet.dismiss());
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tvKc = view.findViewById(R.id.tv_kc);
        TextView tv_name = view.findViewById(R.id.tv_name);
        EditText etCount = view.findViewById(R.id.etAmount);
        QMUIRoundButton btn = view.findViewById(R.id.qbottom);
        // Stock and limit are copied once here, so the button checks use the values from when the
        // sheet opened.
        kucun = data.getSpike().getStock_num();
        limitSale = data.getSpike().getPurchase_limit();
        tv_name.setText(data.getName());
        tv_price.setText(String.format("¥%s", data.getSpike().getPrice()));
        tvKc.setText(String.format("库存：%s", kucun));
        Utils.Image.setImage(this, data.getCover_url(), view.findViewById(R.id.image));
        TagFlowLayout fl_gg = view.findViewById(R.id.fl_gg);
        // Only one spec chip is shown, the item's spec, and it is preselected at index 0.
        TagAdapter adapterTag = new TagAdapter<String>(Collections.singletonList(data.getSpec())) {
            @Override
            public View getView(FlowLayout parent, int position, String spec) {
                TextView tvTitle = (TextView) View.inflate(SpikeDetailsActivity.this, R.layout.item_fl_gg, null);
                tvTitle.setText(spec);
                return tvTitle;
            }
        };
        adapterTag.setSelectedList(0);
        fl_gg.setAdapter(adapterTag);

        if (type == 1) {
            btn.setText("加入购物车");
        } else {
            btn.setText("立即购买");
        }
        btn.setOnClickListener(v -> {
            if (kucun == 0) {
                T("库存不足");
                return;
            }
            if ("0".equals(etCount.getText().toString()) || TextUtils.isEmpty(etCount.getText().toString())) {
                etCount.setText("1");
                T("购买数量不能小于1");
                return;
            }
            if (limitSale > 0 && Integer.parseInt(etCount.getText().toString()) > limitSale) {
                T("购买数量超出限购数量");
                return;
            }
            if (Integer.parseInt(etCount.getText().toString()) > data.getSpike().getStock_num()) {
                T("购买数量超出库存");
                etCount.setText(String.format("%s", data.getSpike().getStock_num()));
                return;
            }
            if (type == 1) {
                // Adds the first SKU with the sale as its activity, type 1, and closes the sheet
                // at once without waiting for the response.
                addCart(data.getSku().get(0).getSku_id(), etCount.getText().toString(), data.getSpike().getSpike_id(),1);
                bottomSheet.dismiss();
            } else {
                // The sheet stays open here and is dismissed by onResume when the user comes back
                // from billing.
                buy(Integer.parseInt(etCount.getText().toString()));
            }

        });
        // Lowers the count by one with a floor of 1: 3 becomes 2 and 1 stays 1. An empty field
        // becomes 1.
        view.findViewById(R.id.btnDecrease).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etCount.getText().toString()))
                etCount.setText("1");
            else
                etCount.setText(String.format("%s", (Integer.parseInt(etCount.getText().toString()) <= 1) ? 1 : Integer.parseInt(etCount.getText().toString()) - 1));
        });
        // Raises the count by one. With no limit, stock caps it: with stock 4, a count of 4 stays
        // 4. With a limit, the limit caps it and a toast names the limit. Stock is then checked
        // only on confirm.
        view.findViewById(R.id.btnIncrease).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etCount.getText().toString())) {
                etCount.setText("1");
            } else {
                int count = Integer.parseInt(etCount.getText().toString());
                if (limitSale == 0) {
                    if (kucun > count) {
                        etCount.setText(String.format("%s", count + 1));
                    }
                } else {
                    if (limitSale > count)
                        etCount.setText(String.format("%s", count + 1));
                    else {
                        T("该商品限购" + limitSale + "件");
                    }
                }
            }
        });

        bottomSheet = new QMUIBottomSheet(this);
        bottomSheet.addContentView(view);
        bottomSheet.show();
    }

    /**
     * 加入购物车
     */
    public void addCart(int id,String num, int spike_id, int activity_type) {
        // The shared request map is cleared first. -1 for spike_id or activity_type leaves that
        // key out; this screen passes the sale id and 1, so both are sent. The loading dialog is
        // closed in both callbacks.
        map.clear();
        map.put("sku_id", id);
        map.put("num", num);
        //活动ID
        if (spike_id!=-1){
            map.put("activity_id",spike_id);
        }
        if (activity_type != -1){
            map.put("activity_type",activity_type);
        }
        ZHttp.showDialog("加载中...");
        ZHttp.getInstance().request(HttpMethod.POST, APP.CART, map, new ZCallback() {
            @Override
            public void onSuccess(String string) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物成功");
            }

            @Override
            public void onError(String message) {
                ZHttp.disDialog();
                ToastUtils.show("添加购物失败");
            }
        });
    }

    private void buy(int count) {
        // This builds a cart with one merchant group holding one line, in the same structure the
        // cart list uses, so the billing screen can take a direct purchase like a cart checkout.
        // The line uses the spike price, not the SKU's regular price, and carries the spike as its
        // activity (type 1), as a cart line added from this screen does.
        ShopCartBean shopCartBean = new ShopCartBean();
        List<ShopCartBean.DataBean> dataBeanList = new ArrayList<>();
        ShopCartBean.DataBean dataBean = new ShopCartBean.DataBean();
        ShopCartBean.DataBean.CompanyBean company = new ShopCartBean.DataBean.CompanyBean();
        company.setName(data.getMerchant().getName());
        company.setPayment_method(data.getMerchant().getPayment_method());
        ShopCartBean.DataBean.CompanyBean.BankBean bank =
                new ShopCartBean.DataBean.CompanyBean.BankBean();
        // Bank details are copied field by field from the merchant into the cart's company bean.
        bank.setName(data.getMerchant().getBank().getName());
        bank.setAddress(data.getMerchant().getBank().getAddress());
        bank.setBank_name(data.getMerchant().getBank().getBank_name());
        bank.setBank_type_name(data.getMerchant().getBank().getBank_type_name());
        bank.setCard_number(data.getMerchant().getBank().getCard_number());
        bank.setContact_person(data.getMerchant().getBank().getContact_person());
        bank.setTax_number(data.getMerchant().getBank().getTax_number());
        company.setBank(bank);
        company.setPostage_amount(data.getMerchant().getPostage_amount());
        company.setPostage_province_amount(data.getMerchant().getPostage_province_amount());
        dataBean.setCompany(company);


        List<ShopCartBean.DataBean.ListBean> listBeans = new ArrayList<>();
        ShopCartBean.DataBean.ListBean listBean = new ShopCartBean.DataBean.ListBean();
        ShopCartBean.DataBean.ListBean.SkuBean sku = new ShopCartBean.DataBean.ListBean.SkuBean();
        sku.setPrice(data.getSpike().getPrice());
        sku.setSpec(data.getSku().get(0).getSpec());
        sku.setSku_id(data.getSku().get(0).getSku_id());
        sku.setScph(data.getSku().get(0).getScph());
        sku.setScrq(data.getSku().get(0).getScrq());
        sku.setYxq(data.getSku().get(0).getYxq());
        ShopCartBean.DataBean.ListBean.GoodsBeanX goodsBeanX = new ShopCartBean.DataBean.ListBean.GoodsBeanX();
        goodsBeanX.setCover_url(data.getCover_url());
        goodsBeanX.setApproval_no(data.getApproval_no());
        goodsBeanX.setManufacturer(data.getManufacturer());
        listBean.setGoods(goodsBeanX);
        ShopCartBean.DataBean.ListBean.SkuBean.GoodsBean goods =
                new ShopCartBean.DataBean.ListBean.SkuBean.GoodsBean();
        goods.setName(data.getName());
        sku.setGoods(goods);
        // The cart bean keeps the quantity as a string, so the count is converted here.
        listBean.setNum(count + "");
        listBean.setSku(sku);
        listBean.setActivity_id(data.getSpike().getSpike_id());
        listBean.setActivity_type(1);
        listBeans.add(listBean);
        dataBean.setList(listBeans);

        dataBeanList.add(dataBean);
        shopCartBean.setData(dataBeanList);
        // Billing takes its cart and address from static fields, so both must be set before the
        // screen starts. The address is whatever the last load stored, which may be null.
        BillingDetailsActivity.data = shopCartBean;
        BillingDetailsActivity.address = address;
        starts(BillingDetailsActivity.class);
    }

    /**
     * Holds the tag sheet in a field so the close button's listener can dismiss it.
     */
    public QMUIBottomSheet bottomSheetts;

    /**
     * Opens a sheet that lists every tag of the loaded sale with its label and description.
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
     * Binds each tag's label and description into item_tag rows. Utils.RV.setLMV then attaches the
     * adapter to the list.
     */
    public void setAdapter(RecyclerView rvLogistics, List<GoodsInfoBean.DataBean.TagsBean> mList) {
        BaseQuickAdapter adapter =
                new BaseQuickAdapter<GoodsInfoBean.DataBean.TagsBean, BaseViewHolder>(R.layout.item_tag, mList) {
                    @Override
                    protected void convert(BaseViewHolder helper, GoodsInfoBean.DataBean.TagsBean item) {
                        helper.setText(R.id.tv_tag, item.getLabel());
                        helper.setText(R.id.tv_desc, item.getDesc());
                    }
                };
        Utils.RV.setLMV(rvLogistics, this, adapter);
    }

    /**
     * Removes any pending countdown tick so it cannot update the views of a destroyed screen, then
     * drops the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }


    /**
     * Supplies the layout that the views bound above come from.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_spik_details;
    }

}
