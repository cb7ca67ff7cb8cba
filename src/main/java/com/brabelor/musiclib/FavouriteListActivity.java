package com.brabelor.musiclib;

import com.brabelor.musiclib.v2.BaseAct;

/**
 * A section screen named by a HomeItemCls; BaseAct shows the section.
 */
public class FavouriteListActivity extends BaseAct {
}
