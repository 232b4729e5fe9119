/*
 * Sets the web screen's WebView field from the layout root, or from the window's decor view when
 * only the activity is given, and nulls it again on unbind.
 */
package com.obsalia.weiyaozhang.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsalia.weiyaozhang.R;

public class WebHtmlActivity_ViewBinding implements Unbinder {
    private WebHtmlActivity target;

    public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebHtmlActivity_ViewBinding(WebHtmlActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebHtmlActivity target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
