/*
 * Lets the banner library load its images through Glide.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // The url parameter is an Object, so any model Glide accepts can be passed.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return null;
    }
}
