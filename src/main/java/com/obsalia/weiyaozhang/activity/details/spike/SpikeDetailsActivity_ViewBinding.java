/*
 * Binds SpikeDetailsActivity's view fields to its layout and routes clicks on ten of those views
 * to the activity's single onViewClicked method. The constructor resolves every id beneath a root
 * view, type-checks each view and stores it on the activity. For the clickable views it also saves
 * the view in a private field and attaches a debounced listener. unbind reverses this: it marks
 * the binder spent, nulls each activity field the constructor filled, and detaches every listener
 * it attached, so construction must come first and unbind may run only once.
 */
package com.obsalia.weiyaozhang.activity.details.spike;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.widget.MarqueeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpikeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the only guard against a repeated
     * unbind.
     */
    private SpikeDetailsActivity target;
    /**
     * One field per clickable view, kept solely so unbind can reach the view again to remove its
     * listener; views without a listener are not kept here.
     */
    private View view7f090163;
    private View view7f09018b;
    private View view7f090448;
    private View view7f0903f9;
    private View view7f09044f;
    private View view7f090218;
    private View view7f0902dc;
    private View view7f090211;
    private View view7f090335;
    private View view7f090232;

    /**
     * Uses the window's decor view as the search root, which holds these ids only once the
     * activity's content view is in place; called earlier, the first required lookup throws
     * IllegalStateException.
     */
    public SpikeDetailsActivity_ViewBinding(SpikeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The two-argument form lets a caller pass any root that contains all these ids. Lookups run
     * in source order and stop at the first missing or mistyped view, leaving the fields bound
     * before it already set on the activity.
     */
    public SpikeDetailsActivity_ViewBinding(SpikeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when iv_back is missing, and castView
        // then fails if the view found is not an ImageView; both throw IllegalStateException
        // naming the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090163 = view;
        // The anonymous listener captures target, keeping the activity reachable from the view
        // until unbind clears it. The debouncing base class ignores a click that arrives before
        // the main thread re-enables clicks, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten click bindings forward to this one method, passing the clicked view,
                // which is the only thing that tells the sources apart.
                target.onViewClicked(v);
            }
        });
        // Same look-up, cast, remember and listen sequence as iv_back; tv_kefu, tv_add_cart,
        // tv_ljgm and ll_gwc follow it in turn.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f09018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings like this one get no listener and no private field, so unbind only
        // nulls them.
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
        target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
        view7f090448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        view7f0903f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ljgm, "field 'tvLjgm' and method 'onViewClicked'");
        target.tvLjgm = Utils.castView(view, R.id.tv_ljgm, "field 'tvLjgm'", TextView.class);
        view7f09044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gwc, "field 'll_gwc' and method 'onViewClicked'");
        // The cast type is RelativeLayout here, so the layout view with this id must be a
        // RelativeLayout or a subclass of it.
        target.ll_gwc = Utils.castView(view, R.id.ll_gwc, "field 'll_gwc'", RelativeLayout.class);
        view7f090218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // Library widget types such as the banner, the tag flow layout and the marquee view are
        // type-checked the same way, so the layout must declare these classes or subclasses of
        // them.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tvComname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tvComname'", TextView.class);
        // qmrl_sms is a QMUIRoundLinearLayout container made clickable through the same forwarding
        // listener as the plain views above.
        view = Utils.findRequiredView(source, R.id.qmrl_sms, "field 'qmrlSms' and method 'onViewClicked'");
        target.qmrlSms = Utils.castView(view, R.id.qmrl_sms, "field 'qmrlSms'", QMUIRoundLinearLayout.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tvTm'", TextView.class);
        target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
        target.tv_purchase_limit = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limit, "field 'tv_purchase_limit'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.iv_jxq = Utils.findRequiredViewAsType(source, R.id.iv_jxq, "field 'iv_jxq'", ImageView.class);
        // The field name tag differs from its id fl_tag; the description names the field, so a
        // failure message mentions 'tag' while the lookup uses R.id.fl_tag.
        target.tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'tag'", TagFlowLayout.class);
        // ll_danpin, rl_coupon and ll_tuangou are containers, so a click anywhere inside them that
        // no child consumes reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_danpin, "field 'll_danpin' and method 'onViewClicked'");
        target.ll_danpin = Utils.castView(view, R.id.ll_danpin, "field 'll_danpin'", LinearLayout.class);
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onViewClicked'");
        target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
        view7f090335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_danpin_youhui = Utils.findRequiredViewAsType(source, R.id.tv_danpin_youhui, "field 'tv_danpin_youhui'", TextView.class);
        target.tv_danpin_name = Utils.findRequiredViewAsType(source, R.id.tv_danpin_name, "field 'tv_danpin_name'", TextView.class);
        target.tv_danpin_guige = Utils.findRequiredViewAsType(source, R.id.tv_danpin_guige, "field 'tv_danpin_guige'", TextView.class);
        target.tv_danpin_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_danpin_xiaoliang, "field 'tv_danpin_xiaoliang'", TextView.class);
        target.tv_danpin_original_price = Utils.findRequiredViewAsType(source, R.id.tv_danpin_original_price, "field 'tv_danpin_original_price'", TextView.class);
        target.tv_danpin_price = Utils.findRequiredViewAsType(source, R.id.tv_danpin_price, "field 'tv_danpin_price'", TextView.class);
        target.tv_danpin_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_danpin_youxiaoqi, "field 'tv_danpin_youxiaoqi'", TextView.class);
        target.iv_danpin_image = Utils.findRequiredViewAsType(source, R.id.iv_danpin_image, "field 'iv_danpin_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_tuangou, "field 'll_tuangou' and method 'onViewClicked'");
        target.ll_tuangou = Utils.castView(view, R.id.ll_tuangou, "field 'll_tuangou'", LinearLayout.class);
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_tuangou_image = Utils.findRequiredViewAsType(source, R.id.iv_tuangou_image, "field 'iv_tuangou_image'", ImageView.class);
        target.tv_tuangou_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_tuangou_youxiaoqi, "field 'tv_tuangou_youxiaoqi'", TextView.class);
        target.tv_tuangou_name = Utils.findRequiredViewAsType(source, R.id.tv_tuangou_name, "field 'tv_tuangou_name'", TextView.class);
        target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
        target.tv_tuangou_guige = Utils.findRequiredViewAsType(source, R.id.tv_tuangou_guige, "field 'tv_tuangou_guige'", TextView.class);
        target.tv_tuangou_price = Utils.findRequiredViewAsType(source, R.id.tv_tuangou_price, "field 'tv_tuangou_price'", TextView.class);
        target.tv_tuangou_original_price = Utils.findRequiredViewAsType(source, R.id.tv_tuangou_original_price, "field 'tv_tuangou_original_price'", TextView.class);
        // Last lookup; because each required lookup throws instead of returning null, every field
        // set here is non-null once the constructor returns.
        target.mv_tuangou = Utils.findRequiredViewAsType(source, R.id.mv_tuangou, "field 'mv_tuangou'", MarqueeView.class);
    }

    @Override
    public void unbind() {
        SpikeDetailsActivity target = this.target;
        // The first unbind nulls this.target before touching anything else, so any later call
        // stops here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each activity field drops its reference into the view tree, so the views can be
        // collected even while the activity object remains reachable.
        target.ivBack = null;
        target.ivShare = null;
        target.llLayout = null;
        target.tvKefu = null;
        target.tvAddCart = null;
        target.tvLjgm = null;
        target.ll_gwc = null;
        target.tv_goods_num = null;
        target.tvPrice = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvName = null;
        target.tvKc = null;
        target.tvSpec = null;
        target.tvFactory = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvYf = null;
        target.tvMsg = null;
        target.banner = null;
        target.tvComname = null;
        target.qmrlSms = null;
        target.tvTm = null;
        target.tvXl = null;
        target.tv_purchase_limit = null;
        target.ll_info = null;
        target.iv_jxq = null;
        target.tag = null;
        target.ll_danpin = null;
        target.tv_coupon_name = null;
        target.rl_coupon = null;
        target.tv_danpin_youhui = null;
        target.tv_danpin_name = null;
        target.tv_danpin_guige = null;
        target.tv_danpin_xiaoliang = null;
        target.tv_danpin_original_price = null;
        target.tv_danpin_price = null;
        target.tv_danpin_youxiaoqi = null;
        target.iv_danpin_image = null;
        target.ll_tuangou = null;
        target.iv_tuangou_image = null;
        target.tv_tuangou_youxiaoqi = null;
        target.tv_tuangou_name = null;
        target.tv_people_num = null;
        target.tv_tuangou_guige = null;
        target.tv_tuangou_price = null;
        target.tv_tuangou_original_price = null;
        target.mv_tuangou = null;

        // In each pair the listener is detached while the field still refers to the view, which
        // breaks the link from the view to the captured activity; clearing the field afterward
        // releases the binder's own hold on the view.
        view7f090163.setOnClickListener(null);
        view7f090163 = null;
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f090448.setOnClickListener(null);
        view7f090448 = null;
        view7f0903f9.setOnClickListener(null);
        view7f0903f9 = null;
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090335.setOnClickListener(null);
        view7f090335 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
    }
}
