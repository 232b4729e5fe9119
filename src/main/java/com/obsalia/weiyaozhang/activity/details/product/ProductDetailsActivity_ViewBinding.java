/*
 * Binds the views of the product details layout to fields of ProductDetailsActivity and routes
 * clicks on twelve of those views to the activity's single onViewClicked handler, following
 * ButterKnife's Unbinder contract. The constructor finds each view by resource id under a root
 * view, checks its type and stores it on the target. For each clickable view it also keeps a
 * private reference here and attaches a debouncing listener. unbind reverses all of this: it nulls
 * every bound field, detaches the listeners and drops the references, and it may run only once per
 * binding object.
 */
package com.obsalia.weiyaozhang.activity.details.product;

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

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set by the constructor and nulled by unbind, and a null value
   * means the bindings have already been cleared.
   */
  private ProductDetailsActivity target;

  /**
   * Each clickable view is also held here, apart from the activity field, so unbind can still
   * reach it to remove its listener after the activity's fields have been nulled.
   */
  private View ivBackClickView;
  private View ivShareClickView;
  private View tvKefuClickView;
  private View tvAddCartClickView;
  private View tvLjgmClickView;
  private View llGwcClickView;
  private View qmrlSmsClickView;
  private View llAddressClickView;
  private View llCollectClickView;
  private View llDanpinClickView;
  private View rlCouponClickView;
  private View llTuangouClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated into the window before this runs, or the first required lookup will throw.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order, and any missing or wrongly typed view throws an
   * IllegalStateException. If that happens, the fields and listeners bound before the failing id
   * stay in place, and no binding object is returned to unbind them.
   */
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    // One temporary reused for every lookup that needs both a typed field and a click listener.
    View view;
    // findRequiredView throws when the id is absent, and the description string names both the
    // field and the handler in that message. castView then checks the found view against the given
    // class and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener drops further clicks, on any debounced view, until the
    // current click has been handled and a re-enable has been posted to the main thread, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same handler with the clicked view, so onViewClicked has
        // to tell them apart by the view's id. The anonymous listener captures target, so each
        // view keeps the activity reachable until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljgm, "field 'tvLjgm' and method 'onViewClicked'");
    target.tvLjgm = Utils.castView(view, R.id.tv_ljgm, "field 'tvLjgm'", TextView.class);
    tvLjgmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No extra reference is kept for these, because unbind only needs to null
    // the activity field.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_gwc, "field 'll_gwc' and method 'onViewClicked'");
    target.ll_gwc = Utils.castView(view, R.id.ll_gwc, "field 'll_gwc'", RelativeLayout.class);
    llGwcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cart badge text lives inside ll_gwc in the layout's naming, but it is bound on its own,
    // so a missing tv_goods_num fails independently of the cart click binding above.
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qmrl_sms, "field 'qmrlSms' and method 'onViewClicked'");
    target.qmrlSms = Utils.castView(view, R.id.qmrl_sms, "field 'qmrlSms'", QMUIRoundLinearLayout.class);
    qmrlSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The specification, price, sales and address texts are plain bindings. A layout that drops
    // any of these ids breaks the whole screen at bind time, because every lookup here is
    // required.
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvOprice = Utils.findRequiredViewAsType(source, R.id.tv_oprice, "field 'tvOprice'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The field name tvCmname and the id tv_comname differ. A rename has to update both the
    // activity field and this lookup, because the binding is written out by hand here and not
    // derived from the names.
    target.tvCmname = Utils.findRequiredViewAsType(source, R.id.tv_comname, "field 'tvCmname'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tv_starting_sale = Utils.findRequiredViewAsType(source, R.id.tv_starting_sale, "field 'tv_starting_sale'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.iv_jxq = Utils.findRequiredViewAsType(source, R.id.iv_jxq, "field 'iv_jxq'", ImageView.class);
    // The field tag is bound to the id fl_tag and must be a TagFlowLayout, or castView throws.
    target.tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'tag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_danpin, "field 'll_danpin' and method 'onViewClicked'");
    target.ll_danpin = Utils.castView(view, R.id.ll_danpin, "field 'll_danpin'", LinearLayout.class);
    llDanpinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onViewClicked'");
    target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    rlCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The single-item offer block is bound view by view. Its clickable container is ll_danpin,
    // above, and the texts and image inside it have no listeners.
    target.tv_danpin_youhui = Utils.findRequiredViewAsType(source, R.id.tv_danpin_youhui, "field 'tv_danpin_youhui'", TextView.class);
    target.tv_danpin_name = Utils.findRequiredViewAsType(source, R.id.tv_danpin_name, "field 'tv_danpin_name'", TextView.class);
    target.tv_danpin_guige = Utils.findRequiredViewAsType(source, R.id.tv_danpin_guige, "field 'tv_danpin_guige'", TextView.class);
    target.tv_danpin_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_danpin_xiaoliang, "field 'tv_danpin_xiaoliang'", TextView.class);
    target.tv_danpin_original_price = Utils.findRequiredViewAsType(source, R.id.tv_danpin_original_price, "field 'tv_danpin_original_price'", TextView.class);
    target.tv_danpin_price = Utils.findRequiredViewAsType(source, R.id.tv_danpin_price, "field 'tv_danpin_price'", TextView.class);
    target.tv_danpin_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_danpin_youxiaoqi, "field 'tv_danpin_youxiaoqi'", TextView.class);
    target.iv_danpin_image = Utils.findRequiredViewAsType(source, R.id.iv_danpin_image, "field 'iv_danpin_image'", ImageView.class);
    // The group-buy container is the last of the twelve clickable views. The views after it are
    // display-only bindings for the group-buy block.
    view = Utils.findRequiredView(source, R.id.ll_tuangou, "field 'll_tuangou' and method 'onViewClicked'");
    target.ll_tuangou = Utils.castView(view, R.id.ll_tuangou, "field 'll_tuangou'", LinearLayout.class);
    llTuangouClickView = view;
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
    // The marquee is the final lookup, so it is only reached after every earlier required id has
    // been found and type-checked.
    target.mv_tuangou = Utils.findRequiredViewAsType(source, R.id.mv_tuangou, "field 'mv_tuangou'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still null the activity's fields through it.
    ProductDetailsActivity target = this.target;
    // A second call to unbind finds the target already null and throws, rather than nulling views
    // or removing listeners twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means that even if a later step threw, this binding would still
    // count as unbound.
    this.target = null;

    // After this block every bound field on the activity is null. Activity code that runs after
    // unbind, such as a late network callback, has to null-check these fields before touching
    // them.
    target.ivBack = null;
    target.ivShare = null;
    target.tvKefu = null;
    target.tvAddCart = null;
    target.tvLjgm = null;
    target.llLayout = null;
    target.ll_gwc = null;
    target.tv_goods_num = null;
    target.tvName = null;
    target.qmrlSms = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvYf = null;
    target.tvOprice = null;
    target.tv_tips = null;
    target.tvCmname = null;
    target.tvFactory = null;
    target.tv_starting_sale = null;
    target.banner = null;
    target.ll_info = null;
    target.llCollect = null;
    target.ivCollect = null;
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

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the activity. A view that outlives the activity would otherwise keep the activity
    // alive and could still call onViewClicked.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    tvKefuClickView.setOnClickListener(null);
    tvKefuClickView = null;
    tvAddCartClickView.setOnClickListener(null);
    tvAddCartClickView = null;
    tvLjgmClickView.setOnClickListener(null);
    tvLjgmClickView = null;
    llGwcClickView.setOnClickListener(null);
    llGwcClickView = null;
    qmrlSmsClickView.setOnClickListener(null);
    qmrlSmsClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
    llDanpinClickView.setOnClickListener(null);
    llDanpinClickView = null;
    rlCouponClickView.setOnClickListener(null);
    rlCouponClickView = null;
    // The group-buy click view is released last, which completes the teardown of all twelve
    // listeners the constructor attached.
    llTuangouClickView.setOnClickListener(null);
    llTuangouClickView = null;
  }
}
