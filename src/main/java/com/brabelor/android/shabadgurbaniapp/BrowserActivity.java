/*
 * Hosts a full-screen WebView with JavaScript on and loads the link passed in the intent extra
 * AppConstants.BROWSER_LINK, so page navigation stays inside this screen.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabelor.musiclib.utilities.AppConstants;

/**
 * Shows the page named by the extra AppConstants.BROWSER_LINK.
 */
public class BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links tapped on the page open in this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(AppConstants.BROWSER_LINK));
    }
}
