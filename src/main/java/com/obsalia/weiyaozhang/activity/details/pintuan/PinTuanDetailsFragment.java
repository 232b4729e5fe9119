/*
 * Shows the item held in PinTuanDetailsActivity.data in a web view: its instructions when its
 * category is 1, otherwise its detail text.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseFragment;
import com.obsalia.weiyaozhang.util.WebViewUtil;

/**
 * 产品说明
 */
public class PinTuanDetailsFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void initUI(View view) {
        // Reads a static field once, so data must be set before this fragment builds its UI.
        WebViewUtil.showContent(PinTuanDetailsActivity.data.getCategory() == 1
                ? PinTuanDetailsActivity.data.getInstructions() : PinTuanDetailsActivity.data.getDetail(), webView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_instrutions;
    }
}
