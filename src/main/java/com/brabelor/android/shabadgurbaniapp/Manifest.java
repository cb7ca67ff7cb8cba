/*
 * Permission names kept as string constants: this package's C2D_MESSAGE permission and the
 * platform wake lock permission.
 */
package com.brabelor.android.shabadgurbaniapp;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.brabelor.android.shabadgurbaniapp.permission.C2D_MESSAGE";
        public static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    }
}
