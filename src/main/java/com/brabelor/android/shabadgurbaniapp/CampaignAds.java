/*
 * Shows a full-screen web page for a campaign ad, loading the URL from the CampagionID extra into
 * a WebView while a progress dialog covers the load. The page-finished callback dismisses the
 * dialog. The close button and the back key both exit through onBackPressed, which broadcasts
 * locally, sets BaseAct.bShowAds and finishes.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.v2.BaseAct;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class CampaignAds extends Activity {

    private WebView webView;
    private ImageView mIvClosedbtn;
    ProgressDialog progressDialog;

    /**
     * Parses the text after the first "?" (or the whole string if there is none) into decoded
     * pairs kept in input order, and a later duplicate key overwrites the earlier value. For
     * "p?a=1&b=x%20y" the result is {a=1, b=x y}. A pair without "=" makes substring(0, -1) throw
     * StringIndexOutOfBoundsException.
     */
    public static Map<String, String> splitQuery(URL url, String strData) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        strData = strData.substring(strData.indexOf("?")+1);
        // Split by ampersand
        String[] pairs = strData.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            map.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return map;
    }

    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is set to null after its first dismissal, so on later page finishes
                // the null reference throws inside this try and the exception is only printed.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(url);
    }

    /**
     * Tests for a substring without regard to case and treats null as empty, so contains("Hello",
     * "ELL") is true, and any text contains a null or empty needle.
     */
    public boolean contains(String text, String containsString) {

        if (text == null)
            text = "";

        if (containsString == null)
            containsString = "";

        return text.toLowerCase().contains(containsString.toLowerCase());
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(CampaignAds.this).sendBroadcast(new Intent("activity-2-initialized"));
        BaseAct.bShowAds = true;
        if (progressDialog != null)
            progressDialog.dismiss();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_view);
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // The launching Intent must carry extras; without them data is null and this line throws.
        String mAdUrl = data.getString("CampagionID");

        webView = (WebView) findViewById(R.id.webView1);
        mIvClosedbtn = (ImageView) findViewById(R.id.ivcosedbtn);
        // Loading starts before the dialog exists, but WebView callbacks run on the main thread
        // after onCreate returns, so onPageFinished finds the dialog created below.
        startWebView(mAdUrl);
        mIvClosedbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the close, then reuses onBackPressed so the close button and the back key
                // take the same exit steps.
                AnalyticsHelper.getInstance(CampaignAds.this).TrackEvent("Sony Max Campaign Interstitials Ad Closed", "Sony Max Campaign Interstitials Ad Closed Button click", "Sony Max Campaign Interstitials Ad Closed Button click", null);
                onBackPressed();
            }
        });

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }
}
