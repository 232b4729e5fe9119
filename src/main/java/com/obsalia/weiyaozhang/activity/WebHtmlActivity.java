/*
 * Shows a titled page in a web view. start puts a title and a url into the intent, and initView
 * reads them back. A value containing an http, https or file scheme is loaded as an address; any
 * other value goes to showContent.
 */
package com.obsalia.weiyaozhang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.obsalia.weiyaozhang.R;
import com.obsalia.weiyaozhang.base.BaseActivity;
import com.obsalia.weiyaozhang.util.WebViewUtil;

public class WebHtmlActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;

    /**
     * The "title" and "url" keys must match the ones initView reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar(getIntent().getStringExtra("title"));

        String url = getIntent().getStringExtra("url");
        // Precondition: the url extra must be present. indexOf finds the scheme anywhere in the
        // string, not only at its start.
        if (url.indexOf("http://") != -1 || url.indexOf("https://") != -1) {
            WebViewUtil.getHtml(url, webview);
        } else if (url.indexOf("file:///")!=-1){
            WebViewUtil.getHtml(url, webview);
        } else {
            // For example, "<p>hi</p>" contains no scheme, so it ends up here.
            WebViewUtil.showContent(getIntent().getStringExtra("url"), webview);
        }
    }
}
