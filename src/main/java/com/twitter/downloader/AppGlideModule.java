package com.twitter.downloader;

import android.content.Context;

import b.b.a.l;
import b.b.a.m;
import b.b.a.t.i.m.d_2;
import b.b.a.t.i.n.e_2;
import b.b.a.t.i.n.i;
import b.b.a.t.k.d.q;
import b.b.a.v.a_2;
import shared.core.AppHolder;

import java.io.File;

public class AppGlideModule implements a_2 {

    @Override
    public void a(Context context, l glide) {

    }

    @Override
    public void a(Context context, m builder) {
        // Exceptions are printed and swallowed. Builder fields set before the failure keep their
        // new values.
        try {
            // One eighth of the max heap, shared by both caches. For example, a 256 MB heap gives
            // 32 MB each.
            final int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

            builder.d = new i(memoryCacheSize);
            builder.c = new d_2(memoryCacheSize);
            builder.g = b.b.a.t.a_2.PREFER_ARGB_8888;

            File externalFilesDir = AppHolder.getInstance().appContext.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable. In that case
            // the q.c() directory is used.
            String path = (externalFilesDir == null ? q.c() : externalFilesDir).getPath();
            b.b.a.t.i.n.d_2 cacheDirectory = new b.b.a.t.i.n.d_2(path, "glide_cache");
            // The disk cache is capped at 100 MB (104,857,600 bytes).
            builder.h = new e_2(cacheDirectory, 100 * 1024 * 1024);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
