/*
 * Shows a page in a WebView inside an AlertDialog that the user can't cancel, and reports Accept
 * through the OnAcceptClick given to the constructor. showPrivacyPolicyDialog builds and shows a
 * new dialog on each call and keeps the latest one in dialog, which hidePrivayPolicyDialog later
 * closes.
 */
package com.brabelor.android.shabadgurbaniapp.privacypolicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the privacy policy page with an Accept button that calls back.
 */
public class PrivacyPolicyDialog {
    public static String PRIVACY_URL = "";

    Activity activity;
    OnAcceptClick onAcceptClick;
    AlertDialog dialog;

    public PrivacyPolicyDialog(Activity activity, OnAcceptClick onAcceptClick) {
        this.activity = activity;
        this.onAcceptClick = onAcceptClick;
    }

    public void showPrivacyPolicyDialog(String strUrl) {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(strUrl);
        // With setCancelable(false), back presses and outside touches leave the dialog open, so it
        // closes only on Accept or through hidePrivayPolicyDialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy Policy")
                .setView(webView)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onAcceptClick.onAcceptClicked();
                    }
                })
                .show();
    }

    public void hidePrivayPolicyDialog() {
        // Does nothing when the dialog was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
