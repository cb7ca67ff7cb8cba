/*
 * Callback that PrivacyPolicyDialog runs when the user presses its Accept button.
 */
package com.brabelor.android.shabadgurbaniapp.privacypolicy;

public interface OnAcceptClick {
    void onAcceptClicked();
}
