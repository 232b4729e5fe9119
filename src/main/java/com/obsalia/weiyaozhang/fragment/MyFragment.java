/*
 * Fragment for the account area. It inflates fragment_my, offsets its top layout by the status-bar
 * height, and handles taps on order, address, collection, coupon, qualification, invoice, profile,
 * message, agreement and sign-out entries. On every resume it registers with EventBus, fetches
 * /user/me to fill the name, phone and avatar, and sets the message badge from
 * HomeFragment.unread_total. onPause unregisters, so String events reach the fragment only while
 * it is resumed. The user data kept in data is handed to MerchantQualificationActivity through a
 * static field when that entry is tapped.
 */
package com.obsalia.weiyaozhang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.im.android.api.JMessageClient;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.WebHtmlActivity;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;
import com.obsalia.weiyaozhang.activity.mine.InvoiceAssistantActivity;
import com.obsalia.weiyaozhang.activity.mine.MerchantQualificationActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCollectActivity;
import com.obsalia.weiyaozhang.activity.mine.MyCouponActivity;
import com.obsalia.weiyaozhang.activity.mine.MyDataActivity;
import com.obsalia.weiyaozhang.activity.mine.MyNewsActivity;
import com.obsalia.weiyaozhang.activity.order.MyOrderActivity;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.bean.UserInfoBean;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.SPUtils;
import com.obsalia.weiyaozhang.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;

public class MyFragment extends BaseFragment {


    @BindView(R.id.qiv_head)
    QMUIRadiusImageView qivHead;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.ll_dfk)
    LinearLayout llDfk;
    @BindView(R.id.ll_dfh)
    LinearLayout llDfh;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_dpj)
    LinearLayout llDpj;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;

    @BindView(R.id.ll_fpzs)
    LinearLayout ll_fpzs;
    @BindView(R.id.biv_sh)
    BGABadgeImageView bivSh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @BindView(R.id.ll_my_dzgl)
    LinearLayout llMyDzgl;
    @BindView(R.id.ll_my_sc)
    LinearLayout llMySc;
    @BindView(R.id.ll_my_yhq)
    LinearLayout llMyYhq;
    @BindView(R.id.ll_my_ms)
    LinearLayout llMyMs;
    @BindView(R.id.ll_my_pt)
    LinearLayout llMyPt;
    @BindView(R.id.ll_my_zzgl)
    LinearLayout llMyZzgl;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.biv_dfk)
    BGABadgeImageView bivDfk;
    @BindView(R.id.biv_dsh)
    BGABadgeImageView bivDsh;
    @BindView(R.id.biv_dfh)
    BGABadgeImageView bivDfh;
    @BindView(R.id.biv_dpj)
    BGABadgeImageView bivDpj;
    @BindView(R.id.ll_my_xx)
    LinearLayout llMyXx;
    @BindView(R.id.biv_msg)
    BGABadgeImageView bivMsg;


    /**
     * Stays null until a /user/me call succeeds, and is replaced on each later success.
     */
    public UserInfoBean.DataBean data  = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initUI(View view) {
        // Top padding equals the status-bar height, which shifts the layout's content down by that
        // amount.
        ll_layout.setPadding(0, Utils.getStatusbarHeight(getActivity()),0,0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This call pairs with unregister in onPause. Each resume re-registers after the previous
        // pause removed the registration.
        EventBus.getDefault().register(this);
        // The header is re-fetched on every return to the foreground, rather than once in initUI.
        getData();

        // A nonzero count is shown as text, e.g. 3 gives "3". Zero removes the badge.
        if (HomeFragment.unread_total!=0){
            bivMsg.showTextBadge(HomeFragment.unread_total+"");
        }else {
            bivMsg.hiddenBadge();
        }

    }

    /**
     * Any String posted on EventBus lands here on the main thread, which lets it touch views. The
     * message text is ignored. The badge gets a single space, giving a mark without a number, and
     * MyNewsActivity.isred is raised.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        MyNewsActivity.isred = true;
        bivMsg.showTextBadge(" ");
    }

    @Override
    public void onPause() {
        super.onPause();
       EventBus.getDefault().unregister(this);
    }

    private void getData() {

        // A GET request with no parameters. On success the reply is parsed into UserInfoBean, and
        // the raw JSON string is also stored through DATA.setData.
        ZHttp.getInstance().request(HttpMethod.GET, "/user/me", null, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean rd = ZHttp.getInstance().getRetDetail(UserInfoBean.class, result);
                data = rd.getData();
                DATA.setData(result);

                // The phone is shown after a fixed label. The avatar loads into qivHead through
                // the app's image helper.
                tvName.setText(data.getMerchant_name());
                tvUser.setText("账号："+data.getPhone());

                Utils.Image.setImage(getActivity(),data.getAvatar(),qivHead);

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * ll_ysxy has no bound field but still receives clicks here. The switch routes each id to the
     * screen it opens.
     */
    @OnClick({R.id.ll_dfk, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_dpj, R.id.ll_sh, R.id.ll_my_dzgl, R.id.ll_my_sc, R.id.ll_my_yhq,
            R.id.ll_my_ms, R.id.ll_my_pt,R.id.ll_all_order,R.id.qiv_head,R.id.ll_my_zzgl,R.id.ll_fpzs,R.id.tv_bt,R.id.ll_my_xx,R.id.ll_ysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The six order entries all pass 0 first and a fixed pair after it, e.g. ll_dfh passes
            // 2, 2 and ll_all_order passes 0, 0.
            case R.id.ll_dfk:
                MyOrderActivity.start(getActivity(), 0, 1,1);
                break;
            case R.id.ll_dfh:
                MyOrderActivity.start(getActivity(), 0, 2,2);
                break;
            case R.id.ll_dsh:
                MyOrderActivity.start(getActivity(), 0, 4,3);
                break;
            case R.id.ll_dpj:
                MyOrderActivity.start(getActivity(), 0, 5,4);
                break;
            case R.id.ll_sh:
                MyOrderActivity.start(getActivity(), 0, 7,6);
                break;
            case R.id.ll_all_order:
                MyOrderActivity.start(getActivity(), 0, 0,0);
                break;

            case R.id.ll_my_dzgl:
                starts(AddressManagementActivity.class);
                break;
            case R.id.ll_my_sc:
                starts(MyCollectActivity.class);
                break;
            case R.id.ll_my_yhq:
                starts(MyCouponActivity.class);
                break;
            case R.id.ll_my_ms:
                // ll_my_ms and ll_my_pt reuse the order screen with first argument 1 or 2 and
                // zeros after.
                MyOrderActivity.start(getActivity(), 1, 0,0);
                break;
            case R.id.ll_my_pt:
                MyOrderActivity.start(getActivity(), 2, 0,0);
                break;
            case R.id.ll_my_zzgl:
                // The static field is set before start so the opened activity can read it. It
                // receives whatever data holds, which is null if no fetch has succeeded yet.
                MerchantQualificationActivity.mdata=data;
                MerchantQualificationActivity.start(getActivity(),2);
                break;
            case R.id.ll_fpzs:

                starts(InvoiceAssistantActivity.class);
                break;
            case R.id.qiv_head:
                starts(MyDataActivity.class);
                break;
            case R.id.tv_bt:

                // Sign-out opens login, clears the stored token and the saved "Search" value, and
                // logs out of JMessage. Finishing the host activity then removes it from the back
                // stack.
                starts(LoginActivity.class);
                DATA.setToken("");
                SPUtils.put("Search","");
                JMessageClient.logout();
                this.getActivity().finish();
                break;

            case R.id.ll_my_xx:
                starts(MyNewsActivity.class);
                // Opening messages hides the badge at once. onResume can show it again if
                // unread_total is nonzero.
                bivMsg.hiddenBadge();
                break;
            case R.id.ll_ysxy:
                // Opens the in-app web page with a fixed title and a fixed address.
                WebHtmlActivity.start(this.getActivity(),"用户协议与隐私政策","http://mall.example/agreement");
                break;
        }
    }
}
