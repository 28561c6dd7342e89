/*
 * Configures Glide's caches and decode format when Glide builds its instance: the memory cache and
 * the bitmap pool each get an eighth of the heap limit, and the disk cache goes under external
 * files or the app cache directory.
 */
package com.twitter.downloader;

import android.content.Context;

import app.core.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import shared.core.AppHolder;

import java.io.File;

public class AppGlideModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {
            // The cast binds before the division, so a 256 MB heap limit gives 32 MB to each of
            // the memory cache and the bitmap pool.
            final int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

            File externalFilesDir = AppHolder.getInstance().appContext.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable. In that case
            // the cache directory is used.
            String path = (externalFilesDir == null ? AppUtils.getCacheDir() : externalFilesDir).getPath();
            // 100 * 1024 * 1024 caps the "glide_cache" folder at 104,857,600 bytes.
            builder.setDiskCache(new DiskLruCacheFactory(path, "glide_cache", 100 * 1024 * 1024));

        } catch (Exception e) {
            // Any failure is printed and swallowed; settings applied before it stay, and Glide
            // keeps its defaults for the rest.
            e.printStackTrace();
        }
    }

}
