/*
 * Shows one web page in a full-screen WebView, loading the URL passed as the "id" extra, such as a
 * game's chart.
 */
package com.rendaza.milangames;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose URL it gets under "id", such as a game's chart.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("id"));
    }
}
