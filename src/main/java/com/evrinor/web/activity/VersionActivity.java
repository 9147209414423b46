/*
 * Shows the web page named by the starting intent's "url" extra in a WebView with JavaScript
 * enabled and the cache bypassed.
 */
package com.evrinor.web.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrinor.web.R;

public class VersionActivity extends Activity  {
    private View headerView,footerView;
    private WebView webView;


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 不使用缓存：
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the WebView's state be saved along with the activity's instance state.
        webView.setSaveEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weburl);
        headerView = findViewById(R.id.headerView);
        footerView = findViewById(R.id.footerView);
        webView = (WebView) findViewById(R.id.webView);
        configureWebView();
        // getExtras returns null when the intent carries no extras, so opening this screen without
        // them throws on the next line.
        Bundle args = getIntent().getExtras();
        webView.loadUrl(args.getString("url"));

    }
}
