/*
 * Resource ids that PhotoViewerAct uses for its screen, its page layout, its pager and each page's
 * image view.
 */
package com.brabelor.musiclib.entity;

/**
 * PhotoViewerAct's layouts and views.
 */
public class PhotoViewerEntity {
    public int res_layout_photoviewer_item;
    public int res_layout_photoviewer_screen;
    public int res_id_viewPager;
    public int res_id_touchimgvwphoto;
}
