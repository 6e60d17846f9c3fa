/*
 * A Glide bitmap transformation that crops to a circle and, when borderWidth is positive, strokes
 * a ring of that many pixels in borderColor along the edge. equals, hashCode and
 * updateDiskCacheKey all depend on both fields, so a cached result is reused only for the same
 * width and color.
 */
package com.lanlelin.music.module.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a circle and draws a ring of borderWidth px in borderColor along its edge.
 */
public class CircleBorderTransformation extends BitmapTransformation {
    private static final String ID = "com.lanlelin.music.module.glide.CircleBorderTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int borderWidth;
    private final int borderColor;

    public CircleBorderTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // Zero or negative width returns the plain circle crop, which is what a LoadOption with no
        // border width produces.
        if (borderWidth <= 0) {
            return circle;
        }
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // For a 100 px circle and a 4 px border the radius is (100 - 4) / 2 = 48, so the stroke
        // spans 46 to 50 px from the centre and its outer edge meets the crop's edge.
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // The ring is drawn inside the circle, so half the stroke sits on each side of the radius.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        // Detaches the bitmap from the canvas before it goes back to Glide.
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleBorderTransformation)) {
            return false;
        }
        CircleBorderTransformation other = (CircleBorderTransformation) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Two big-endian ints of 4 bytes each fill the 8-byte buffer; both must feed the key, or a
        // ring of another width or color could come back from the disk cache.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
