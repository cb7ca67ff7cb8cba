/*
 * Registers a push token with the push server through a single GET request. Its query string
 * carries the platform, the product code, the token and the optional user details, each
 * URL-encoded as UTF-8. The product code defaults to AppConstants.ApplicationProductCode and can
 * be replaced with settingProductCode before sending.
 */
package com.brabelor.pushnotification.android;

import android.content.Context;

import com.brabelor.musiclib.utilities.AppConstants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the push registration id, with the user's details if given, to the push server.
 */
public class ServerUtilities {
    static final String SERVER_URL = "http://push.example:82/api/Wine/RegisterUser";

    Context context;
    String strProductCode = AppConstants.ApplicationProductCode;

    public ServerUtilities(Context context) {
        this.context = context;
    }

    public void settingProductCode(String strProductCode) {
        this.strProductCode = strProductCode;
    }

    /**
     * Sends empty name, city and e-mail with Notify=false. Empty strings encode to nothing, so the
     * query ends in UserName=&city=&email=&Notify=false.
     */
    public boolean SendDataToServer(String regId) {
        return SendDataToServer(regId, "", "", "", false);
    }

    /**
     * True when the server took the registration.
     */
    public boolean SendDataToServer(String regId, String strName, String strLocation, String strEmail,
                                    boolean bNotify) {
        try {
            String strUrl = SERVER_URL + "?Platform=Android&ProductCode=" + encode(strProductCode)
                    + "&tokenCode=" + encode(regId) + "&UserName=" + encode(strName)
                    + "&city=" + encode(strLocation) + "&email=" + encode(strEmail) + "&Notify=" + bNotify;
            HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
            try {
                // The request is made by getResponseCode, and only a 200 counts as success. The
                // finally disconnects whether the call returned or threw.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Every network failure ends as false instead of propagating. This includes
            // UnsupportedEncodingException from encode, which is an IOException.
            e.printStackTrace();
            return false;
        }
    }

    private static String encode(String strValue) throws UnsupportedEncodingException {
        return URLEncoder.encode(strValue, "UTF-8");
    }
}
