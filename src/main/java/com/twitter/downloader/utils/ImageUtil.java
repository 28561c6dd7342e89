/*
 * Loads an image URL into an ImageView through Glide bound to the application context, optionally
 * showing a placeholder resource until the image arrives.
 */
package com.twitter.downloader.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shared.core.AppHolder;

public class ImageUtil {

    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(AppHolder.getInstance().appContext).load(url).into(imageView);
    }

    public static void loadUrl(ImageView imageView, String url, int placeholderRes) {
        Glide.with(AppHolder.getInstance().appContext).load(url).placeholder(placeholderRes).into(imageView);
    }
}
