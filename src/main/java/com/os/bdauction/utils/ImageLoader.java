/*
 * Returns a Glide request for a URL, already set to skip animation, cache both source and
 * transformed images on disk, show the default placeholder and center-crop; callers finish it with
 * into().
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    public static DrawableRequestBuilder<String> loadImage(@NonNull Context context, @NonNull String url) {
        return Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(PlaceHolder.getDefault()).centerCrop();
    }
}
