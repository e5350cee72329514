package com.pridavio.wawaji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures at a reduced size for previews.
 */
public class ImageCompression {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes the file at path, downsampled by the largest power of two that keeps it at least
     * 480x800 (a 1920x2560 photo gives 960x1280); null if the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        while (width / (inSampleSize * 2) >= MAX_WIDTH && height / (inSampleSize * 2) >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
