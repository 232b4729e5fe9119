/*
 * Binds PinTuanDetailsFragment's webView field from the root view passed in, and clears it on
 * unbind, which throws if called a second time.
 */
package com.obsalia.weiyaozhang.activity.details.pintuan;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;

public class PinTuanDetailsFragment_ViewBinding implements Unbinder {
  private PinTuanDetailsFragment target;

  public PinTuanDetailsFragment_ViewBinding(PinTuanDetailsFragment target, View source) {
    this.target = target;

    // This throws if the layout has no webview id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PinTuanDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
