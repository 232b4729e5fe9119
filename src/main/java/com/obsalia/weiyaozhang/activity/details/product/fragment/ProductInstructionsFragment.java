/*
 * Fragment that inflates the product instructions layout and binds its WebView; initUI adds no
 * setup of its own, so nothing in this class loads content into the view.
 */
package com.obsalia.weiyaozhang.activity.details.product.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseFragment;

public class ProductInstructionsFragment extends BaseFragment {

	@BindView(R.id.webview)
	WebView webView;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_product_instrutions;
	}

	@Override
	protected void initUI(View view) {

	}
}
