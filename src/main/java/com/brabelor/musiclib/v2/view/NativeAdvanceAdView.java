package com.brabelor.musiclib.v2.view;

import com.brabelor.musiclib.v2.entity.EntityNativeAdvanceList;

/**
 * Keeps the native ad layout of a list. The ads stand-in serves no native ads, so none is shown.
 */
public class NativeAdvanceAdView {
    static EntityNativeAdvanceList nativeAdvanceList;

    public static void initNativeListView(EntityNativeAdvanceList entity) {
        nativeAdvanceList = entity;
    }
}
