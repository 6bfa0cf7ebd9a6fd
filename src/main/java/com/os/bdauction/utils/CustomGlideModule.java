/*
 * Configures Glide's disk cache and lets other code measure or empty it. applyOptions puts the
 * cache in a named folder inside the app's internal cache directory, and getImageCacheDir rebuilds
 * that same path so the static helpers act on the files Glide writes.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class CustomGlideModule implements GlideModule {
    public static final String BD_IMAGE_DISK_CACHE_DIR = "bd_auction_image_disk_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 262144000 bytes caps the cache at 250 MiB.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, BD_IMAGE_DISK_CACHE_DIR, 262144000));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    private static File getImageCacheDir(@NonNull Context context) {
        return new File(context.getCacheDir(), BD_IMAGE_DISK_CACHE_DIR);
    }

    public static void clearImageCache(@NonNull Context context) {
        File[] files = getImageCacheDir(context).listFiles();
        if (files != null) {
            // Only direct children are deleted; a failed delete, such as on a non-empty subfolder,
            // is ignored.
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static long getImageCacheSize(@NonNull Context context) {
        File[] files = getImageCacheDir(context).listFiles();
        // listFiles returns null when the folder does not exist yet, which counts as an empty
        // cache.
        if (files == null) {
            return 0;
        }
        long result = 0;
        for (File file : files) {
            result += file.length();
        }
        return result;
    }
}
