package com.lanlelin.music.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers.
 */
public class ImageUtils {

    /**
     * The image file as JPEG bytes of at most sizeLimit KB where quality allows: the quality is
     * lowered in steps of 10 (down to 10) until the bytes fit. Null when the file is not an image.
     */
    public static byte[] compressImageForSize(String path, int sizeLimit) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > sizeLimit * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }
}
