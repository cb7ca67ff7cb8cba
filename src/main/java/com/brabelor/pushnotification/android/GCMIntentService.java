package com.brabelor.pushnotification.android;

/**
 * The keys of a push message's text and of the app's details kept for push messages.
 */
public class GCMIntentService {
    public static final String NOTIFICATION_MESSAGE = "message";
    public static final String APP_ICON_RES_ID = "com.brabelor.pushnotification.APP_ICON_RES_ID";
    public static final String APP_NAME = "com.brabelor.pushnotification.APP_NAME";
    public static final String FIRST_CLASS = "com.brabelor.pushnotification.FIRST_CLASS";
}
