package com.brabelor.android.shabadgurbaniapp;

import com.google.gson.annotations.SerializedName;

/**
 * A quote image of the feed: a thumbnail link and the full image link.
 */
public class WallpaperModelClass {
    @SerializedName("Id")
    int iId;

    @SerializedName("TLink")
    String strTLink;

    @SerializedName("WLink")
    String strWLink;

    public int getiId() {
        return iId;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public String getStrWLink() {
        return strWLink;
    }
}
