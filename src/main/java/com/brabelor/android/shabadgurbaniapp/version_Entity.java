package com.brabelor.android.shabadgurbaniapp;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the feed's Version list.
 */
public class version_Entity {
    @SerializedName("version")
    public float version;
}
