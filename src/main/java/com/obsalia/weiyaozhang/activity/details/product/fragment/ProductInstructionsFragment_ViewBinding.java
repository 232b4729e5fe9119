package com.obsalia.weiyaozhang.activity.details.product.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;

public class ProductInstructionsFragment_ViewBinding implements Unbinder {
  private ProductInstructionsFragment target;

  public ProductInstructionsFragment_ViewBinding(ProductInstructionsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProductInstructionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
