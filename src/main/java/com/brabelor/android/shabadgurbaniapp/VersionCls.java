/*
 * Wraps a single AndroidVersionCls value behind a getter and a setter and holds no other state.
 */
package com.brabelor.android.shabadgurbaniapp;

public class VersionCls {
    private AndroidVersionCls androidVersionCls;

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
        this.androidVersionCls = androidVersionCls;
    }
}
