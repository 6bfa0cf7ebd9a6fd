/*
 * Enlarges images to fill the screen width while keeping their aspect ratio, for use as a Glide
 * transformation. FitCenterWithWidthMatchParent ignores the requested output size and delegates to
 * scale2FillWidthKeepRatio, which draws the source into a screen-width bitmap taken from Glide's
 * pool when one is free.
 */
package com.os.bdauction.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BDTransformationUtils {

    public static class FitCenterWithWidthMatchParent extends BitmapTransformation {
        public FitCenterWithWidthMatchParent(Context context) {
            super(context);
        }

        public FitCenterWithWidthMatchParent(BitmapPool bitmapPool) {
            super(bitmapPool);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return BDTransformationUtils.scale2FillWidthKeepRatio(toTransform, pool);
        }

        @Override
        public String getId() {
            // Glide uses this string as the transformation's cache key, so changing it makes
            // earlier cached results unreachable.
            return "FitCenterWithWidthMatchParent.com.os.bdauction.utils";
        }
    }

    public static Bitmap scale2FillWidthKeepRatio(Bitmap bitmap, BitmapPool pool) {
        int width = SmartScale.screenWidth();
        // Only narrower bitmaps are enlarged; one at or above screen width is returned as is,
        // never shrunk.
        if (bitmap.getWidth() < width) {
            // A 540x300 bitmap on a 1080-wide screen gives 300*1080/540 = 600, and the matrix
            // below then scales by 2.0 on both axes.
            int height = (int) ((float) (bitmap.getHeight() * width) / bitmap.getWidth());
            // A source that reports no config falls back to ARGB_8888.
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap toReuse = pool.get(width, height, config);
            if (toReuse == null) {
                toReuse = Bitmap.createBitmap(width, height, config);
            }
            // The target takes the source's alpha setting so transparent images stay transparent.
            if (toReuse != null) {
                toReuse.setHasAlpha(bitmap.hasAlpha());
            }
            Matrix matrix = new Matrix();
            matrix.setScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            new Canvas(toReuse).drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
            bitmap = toReuse;
        }
        return bitmap;
    }
}
