/*
 * Shows the first-run guide. It fetches welcome data with isGuide set to true and builds one
 * full-screen image page and one indicator dot per entry. As pages change, the matching dot is
 * highlighted, and the next button shows only on the last page. A failed request or a tap on the
 * button saves the guide state, opens the main screen if a token is stored and the login screen if
 * not, and then finishes.
 */
package com.obsalia.weiyaozhang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.transformer.DepthPageTransformer;

import com.obsalia.weiyaozhang.MainActivity;
import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.activity.login.LoginActivity;
import com.obsalia.weiyaozhang.adapter.ViewPagerAdatper;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.base.GuideBean;
import com.obsalia.weiyaozhang.http.DATA;
import com.obsalia.weiyaozhang.http.ZCallback;
import com.obsalia.weiyaozhang.http.ZHttp;
import com.obsalia.weiyaozhang.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.in_viewpager)
    ViewPager in_viewpager;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    private GuideBean guideBean;
    private List<View> mViewList;
    /**
     * Indexed like the pages, so a page position picks its dot directly.
     */
    private View[] dotArray;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getImageList();
        bt_next.setOnClickListener(v -> {
            jumpActivity();
        });
    }

    private void getImageList() {
        // The shared request map from the base activity is cleared so that parameters from an
        // earlier request are not sent again.
        map.clear();
        map.put("isGuide", true);
        ZHttp.getInstance().request(HttpMethod.GET, "/index/welcome", map, new ZCallback() {
            @Override
            public void onSuccess(String result) {
                // The pages are built only after the response has been parsed, because the number
                // of entries decides the page and dot counts.
                guideBean = ZHttp.getInstance().getRetDetail(GuideBean.class, result);
                initViewPage();
            }

            @Override
            public void onError(String result) {
                // When the request fails, no guide is shown and the user goes straight to the next
                // screen.
                jumpActivity();
            }
        });
    }

    private void initViewPage() {
        mViewList = new ArrayList<>();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The sizes are raw pixels, not dp: each dot is 60 by 15 with a 5 pixel gap on either
        // side.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(60, 15);
        dotParams.setMargins(5, 0, 5, 0);
        dotArray = new View[guideBean.getData().size()];
        for (int i = 0; i < guideBean.getData().size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first banner image of each entry is shown, stretched to fill the page.
            GlideUtils.displayImage(this,guideBean.getData().get(i).getBanner().get(0),imageView);
            mViewList.add(imageView);
            View dotView = new ImageView(this);
            dotView.setLayoutParams(dotParams);
            dotView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_guide_indicator_normal));
            dotArray[i] = dotView;
            ll_indicator.addView(dotArray[i]);
        }
        // Page 0 is where the pager starts, so its dot starts selected, since onPageSelected is
        // not called for that first page.
        dotArray[0].setBackground(ContextCompat.getDrawable(this, R.drawable.bg_guide_indicator_selected));
        ViewPagerAdatper viewPagerAdatper = new ViewPagerAdatper(mViewList);
        in_viewpager.setAdapter(viewPagerAdatper);
        in_viewpager.setPageTransformer(true, new DepthPageTransformer());
        in_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset, then only the selected one is highlighted. For example, with
                // 3 pages, selecting position 2 highlights dot 2 and shows the button, because 2
                // equals the length minus 1.
                for (View dotView : dotArray) {
                    dotView.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.bg_guide_indicator_normal));
                }
                dotArray[position].setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.bg_guide_indicator_selected));
                if (position == dotArray.length - 1) {
                    bt_next.setVisibility(View.VISIBLE);
                } else {
                    bt_next.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void jumpActivity() {
        // This runs on every exit path, including a failed request, so the guide state is saved
        // whenever this screen hands off.
        DATA.saveGuide();
        // 是否登录
        if (!TextUtils.isEmpty(DATA.getToken())) {
            starts(MainActivity.class);
        } else {
            starts(LoginActivity.class);
        }
        // Finishing stops the back button from returning to the guide.
        this.finish();
    }
}
