/*
 * Hosts the main screen: a five-tab bottom bar whose selection swaps fragments inside
 * R.id.content, except the third tab, which opens GWCActivity instead. The static wtab holds the
 * last fragment tab. It is seeded from the intent's "tab" extra and re-applied on each resume,
 * when the cart count badge is also refreshed from the server. At startup the activity requests
 * permissions, and once the helper reports success it starts location, stores the located address
 * and resolves the city to province and city ids. A login state change event sends the user back
 * to login, and a second back press within one second exits the app.
 */
package com.obsalia.weiyaozhang;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.obsalia.weiyaozhang.activity.GWCActivity;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.bean.ShopCartBean;
import com.obsalia.weiyaozhang.fragment.ActivityFragment;
import com.obsalia.weiyaozhang.fragment.AllFragment;
import com.obsalia.weiyaozhang.fragment.HomeFragment;
import com.obsalia.weiyaozhang.fragment.MyFragment;
import com.obsalia.weiyaozhang.http.APP;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.AppManager;
import com.obsalia.weiyaozhang.util.LocationUtil;
import com.obsalia.weiyaozhang.util.PermissionsUtils;
import com.obsalia.weiyaozhang.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    /**
     * Third tab (index 2); it opens GWCActivity rather than a fragment and carries the count badge
     * set in getGoodsNum.
     */
    private QMUITab gwc;
    /**
     * Latest parsed cart list response, overwritten on each successful getGoodsNum call.
     */
    private ShopCartBean goodsData;
    /**
     * Each fragment is created the first time setindex shows its tab and is reused afterwards, so
     * its state survives tab switches.
     */
    private AllFragment allFragment;
    private HomeFragment homeFragment;
    private ActivityFragment activityFragment;
    private MyFragment myFragment;
    /**
     * Index of the last fragment tab chosen by a tap, or the intent's "tab" extra; being static,
     * it is shared by every instance. Tapping index 2 leaves it unchanged, so onResume selects the
     * previous tab again after GWCActivity closes.
     */
    public static int wtab = 0;
    /**
     * Time in milliseconds of the back press that showed the exit hint; 0 until the first press.
     */
    private long mLastClickReturnTime;//双击返回退出

    /**
     * Requested together through PermissionsUtils; location starts only when that helper calls
     * passPermissons.
     */
    public static String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives tab 0; it must be read before initTabs, whose final setindex(wtab)
        // shows that fragment.
        if (getIntent() != null) wtab = getIntent().getIntExtra("tab", 0);

        initTabs();
        inttPermissions();
        // Login state events from JMessageClient are delivered to onEventMainThread once this
        // activity is registered here, until onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    //重新登录
    public void onEventMainThread(LoginStateChangeEvent event) {
        // Any login state change, whatever its reason, forces a fresh login: open LoginActivity,
        // clear the stored token and the "Search" preference, log out of the messaging client and
        // close this screen.
        starts(LoginActivity.class);
        DATA.setToken("");
        SPUtils.put("Search", "");
        JMessageClient.logout();
        finish();
    }

    private void initTabs() {
        // One builder is reused for all five tabs; each chain sets the drawables, color and text
        // again before build, so those settings don't carry over from the previous tab.
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        QMUITab home = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.hm1_f))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.hm1_t))
                .setSelectColor(ContextCompat.getColor(this, R.color.top_lan))
                .setText("首页")
                .build(this);
        QMUITab all = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.hm2_f))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.hm2_t))
                .setSelectColor(ContextCompat.getColor(this, R.color.top_lan))
                .setText("在售药品")
                .build(this);
        gwc = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.hm3_f))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.hm3_t))
                .setSelectColor(ContextCompat.getColor(this, R.color.top_lan))
                .setText("购物车")
                .build(this);
        QMUITab activity = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.hm4_f))
                .setSelectColor(ContextCompat.getColor(this, R.color.top_lan))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.hm4_t))
                .setText("活动中心")
                .build(this);
        QMUITab my = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.hm5_f))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.hm5_t))
                .setSelectColor(ContextCompat.getColor(this, R.color.top_lan))
                .setText("我的")
                .build(this);
        // This order fixes the indices used elsewhere: 0 home, 1 all, 2 gwc, 3 activity, 4 my,
        // matching the cases in setindex and the badge position in getGoodsNum.
        mTabSegment.addTab(home).addTab(all).addTab(gwc).addTab(activity).addTab(my);
        // The listener isn't attached yet, so this selection switches no fragment; the first
        // fragment comes from setindex(wtab) below.
        mTabSegment.selectTab(0);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //购物车单独打开页面
                if (index == 2) {
                    starts(GWCActivity.class);
                    return;
                }
                setindex(index);
                wtab = index;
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
        mTabSegment.notifyDataChanged();
        setindex(wtab);
    }

    //购物车商品数量
    private void getGoodsNum() {
        // map is an inherited field, so it is cleared first to drop parameters left by any earlier
        // request.
        map.clear();
        // Only page 1 with limit 100 is fetched, so the badge counts nothing beyond that page.
        map.put("page", 1);
        map.put("limit", 100);
        ZHttp.getInstance().request(HttpMethod.GET, APP.CARTLIST, map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                goodsData = ZHttp.getInstance().getRetDetail(ShopCartBean.class, result);
                // Sums the item list sizes across every group in data; for example, groups holding
                // 3 and 2 items give 5, shown as the badge on tab index 2.
                int count = 0;
                for (int i = 0; i < goodsData.getData().size(); i++) {
                    count += goodsData.getData().get(i).getList().size();
                }
                mTabSegment.showSignCountView(MainActivity.this, 2, count);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the remembered tab on every return, then refreshes the badge so it reflects
        // cart changes made in other screens.
        mTabSegment.selectTab(wtab);
        getGoodsNum();
    }

    /**
     * Changes both the visible selection and the fragment; unlike a tap it doesn't update wtab, so
     * the next onResume selects wtab rather than this index.
     */
    public void setTab(int index) {
        mTabSegment.selectTab(index);
        setindex(index);
    }

    /**
     * Maps a tab index to its fragment, creating it on first use; index 2 and any value outside 0
     * to 4 change nothing.
     */
    public void setindex(int index) {
        switch (index) {
            case 0:
                if (homeFragment == null) homeFragment = new HomeFragment();
                switchFragment(homeFragment);
                break;
            case 1:
                if (allFragment == null) allFragment = new AllFragment();
                switchFragment(allFragment);
                break;
            case 2:

                break;
            case 3:
                if (activityFragment == null) activityFragment = new ActivityFragment();
                switchFragment(activityFragment);
                break;
            case 4:
                if (myFragment == null) myFragment = new MyFragment();
                switchFragment(myFragment);
                break;
        }
    }

    private Fragment mCurrentFragment;

    /**
     * Shown fragments stay attached and are hidden or shown instead of replaced, so they aren't
     * recreated; passing the current fragment is a no-op.
     */
    public void switchFragment(Fragment fragment) {
        if (mCurrentFragment == fragment) {
            return;
        }
        //开启事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //如果之前没有添加过
        if (mCurrentFragment == null) {
            // First fragment: there is nothing to hide yet, so it is only added.
            ft.add(R.id.content, fragment).commit();
        } else {
            //判断此Fragment是否已经添加到FragmentTransaction事务中
            if (fragment.isAdded()) {
                // An already added fragment is just made visible. This commit allows state loss,
                // so it doesn't throw after the state is saved, but the change may be lost on
                // restore.
                ft.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
            } else {
                ft.hide(mCurrentFragment).add(R.id.content, fragment).commit();
            }
        }
        // Recorded after the commit so the next call knows which fragment to hide.
        mCurrentFragment = fragment;
    }

    private void inttPermissions() {
        // 创建一个权限回调对象
        PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // Each location fix is logged, stored in DATA as the address JSON string, and its
                // city is passed to getPCId to look up the ids.
                LocationUtil.start(MainActivity.this, new LocationUtil.OnAmapLocation() {
                    @Override
                    public void onlocation(AMapLocation aMapLocation) {
                        LogUtils.json(aMapLocation.toJson(1).toString());
                        DATA.setAddress(aMapLocation.toJson(1).toString());//存储地址
                        getPCId(aMapLocation.getCity());
                    }
                });
            }

            @Override
            public void forbitPermissons() {
                // On denial only a notice appears; location isn't started, so the address and ids
                // aren't updated here.
                T("未授予权限：部分功能将无法使用");
            }
        };
        //请求权限方法
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the user's answer to PermissionsUtils so it can act on the permission request
        // it made.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * 地址ID
     *
     * @param city
     */
    public void getPCId(final String city) {
        // A local map is used instead of the inherited field, so this request and getGoodsNum
        // don't overwrite each other's parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("city_name", city);
        ZHttp.getInstance().request(HttpMethod.GET, "/address/get_city", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(result);
                // Parses into the nested City shape; both ids are stored in DATA converted to
                // strings, so city_id 110 becomes "110".
                City data = ZHttp.getInstance().getRetDetail(City.class, result);
                City.DataBean cityData = data.getData();
                DATA.setLCityId(cityData.getCity_id() + "");
                DATA.setLProvinceId(cityData.getProvince_id() + "");
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 判断是否按了返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Only the first key-down of the back key gets here. Example: with
            // mLastClickReturnTime still 0 the gap exceeds 1000 ms, so the hint shows and the
            // press is consumed; a second press 600 ms later falls under 1000 ms and exits.
            if (System.currentTimeMillis() - mLastClickReturnTime > 1000) {

                mLastClickReturnTime = System.currentTimeMillis();
                T("再按一次退出程序");

                return true;
            } else {
                AppManager.getInstance().AppExit(this);
            }

        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getContentViewId() {
        // This layout must contain R.id.tabs for the view binding and R.id.content for the
        // fragments.
        return R.layout.activity_main;
    }

    /**
     * Response shape of /address/get_city: err and msg plus a data object with the matched city's
     * ids, name and code; getPCId reads only the two ids.
     */
    public static class City {

        private DataBean data;
        private int err;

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

        private String msg;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private int city_id;
            private String name;
            private String code;
            private int province_id;

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
