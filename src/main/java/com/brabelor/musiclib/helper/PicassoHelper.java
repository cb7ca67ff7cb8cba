/*
 * Loads an image from a link into an ImageView with Picasso, using the context given at
 * construction.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image link into an ImageView.
 */
public class PicassoHelper {
    Context context;

    public PicassoHelper(Context context) {
        this.context = context;
    }

    public void loadImage(String strUrl, ImageView imageView) {
        Picasso.with(context).load(strUrl).into(imageView);
    }
}
