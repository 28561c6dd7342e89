package com.twitter.downloader.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import shared.core.AppHolder;

import java.io.File;

public class FileUtil {

    /**
     * A content Uri of the file, served by the app's FileProvider, for sharing with other apps.
     */
    public static Uri file2Uri(String path) {
        Context context = AppHolder.getInstance().appContext;
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
