/*
 * Shows full-size images in a ViewPager, one page per WallpapersCls from the intent's
 * BaseAct.WALLPAPERS list, and opens on the page given by POSITION. Layout and view ids come from
 * the static PhotoViewerEntity, which initEntity must set before this activity is created. Each
 * page inflates the item layout and has PicassoHelper load the image's strWLink into it.
 */
package com.brabelor.musiclib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.v2.BaseAct;

import java.util.ArrayList;

/**
 * Pages through the full quote images, starting at the one tapped.
 */
public class PhotoViewerAct extends Activity {
    public static final String POSITION = "com.brabelor.musiclib.POSITION";
    /**
     * Static so the app can supply resource ids once; it is read in onCreate before anything else
     * happens.
     */
    static PhotoViewerEntity photoViewerEntity;

    public static void initEntity(PhotoViewerEntity entity) {
        photoViewerEntity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(photoViewerEntity.res_layout_photoviewer_screen);
        final ArrayList<WallpapersCls> alWallpapers = getIntent().getParcelableArrayListExtra(BaseAct.WALLPAPERS);
        final PicassoHelper picassoHelper = new PicassoHelper(this);
        ViewPager viewPager = (ViewPager) findViewById(photoViewerEntity.res_id_viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list on every call, so an intent without the extra fails here on first
                // layout.
                return alWallpapers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so a page matches only
                // its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(PhotoViewerAct.this)
                        .inflate(photoViewerEntity.res_layout_photoviewer_item, container, false);
                picassoHelper.loadImage(alWallpapers.get(position).getStrWLink(),
                        (ImageView) view.findViewById(photoViewerEntity.res_id_touchimgvwphoto));
                // The pager expects the adapter to attach the page itself; destroyItem removes the
                // same view.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without a POSITION extra the pager opens on the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
