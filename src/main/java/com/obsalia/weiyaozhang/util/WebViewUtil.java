package com.obsalia.weiyaozhang.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtil {

    /**
     * Loads the page in the WebView itself, links included.
     */
    public static void getHtml(String url, WebView webView) {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Shows an HTML text.
     */
    public static void showContent(String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
