// Stand-in for the unserved Ymage cropping view (com.renrilix.ymage.cutter): shows a picture under
// a fixed square frame; the picture can be dragged and pinch-zoomed (it always covers the frame)
// and turned by quarter turns. shutter() cuts out what lies inside the frame at the picture's own
// resolution; resizeImage scales a bitmap; reset() fits the picture to the frame again.
package com.renrilix.ymage.cutter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The picture's state is a quarter-turn angle, a zoom and the picture's centre in view pixels.
 * buildMatrix centres the source on the origin, turns it, scales it and then moves it to that
 * centre; onDraw and shutter both draw through this matrix. The frame is sized in onSizeChanged,
 * so before layout reset only redraws and shutter throws. Example: with a 1000 by 500 picture and
 * a 400-pixel frame, minScale is max(0.4, 0.8) = 0.8, and shutter returns round(400 / 0.8) = 500
 * pixels square.
 */
public class YmageCutterView extends View {

    private static final int MAX_SOURCE_SIDE = 2048;
    private static final float FRAME_RATIO = 0.8f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap source;
    private int degrees;
    private float scale;
    private float centerX;
    private float centerY;
    private float lastX;
    private float lastY;

    public YmageCutterView(Context context) {
        this(context, null);
    }

    public YmageCutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                clamp();
                invalidate();
                return true;
            }
        });
    }

    /** Loads the picture at path (sampled down so its longer side is at most 2048 px). */
    public void setSrc(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SOURCE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        source = BitmapFactory.decodeFile(path, options);
        degrees = 0;
        reset();
    }

    /** Fits the picture to the frame again (position and zoom; the turn stays). */
    public void reset() {
        if (source == null || frame.isEmpty()) {
            invalidate();
            return;
        }
        scale = minScale();
        centerX = frame.centerX();
        centerY = frame.centerY();
        invalidate();
    }

    /** Turns the picture to the given total angle (0, 90, 180 or 270). */
    public void rotate(int degrees) {
        this.degrees = ((degrees % 360) + 360) % 360;
        reset();
    }

    /** The part of the picture inside the frame, at the picture's resolution. */
    public Bitmap shutter() {
        if (source == null || frame.isEmpty()) {
            throw new IllegalStateException("no picture to cut");
        }
        int outWidth = Math.max(1, Math.round(frame.width() / scale));
        int outHeight = Math.max(1, Math.round(frame.height() / scale));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(outWidth / frame.width(), outHeight / frame.height());
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(source, buildMatrix(), bitmapPaint);
        return out;
    }

    public Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * FRAME_RATIO;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        reset();
    }

    private float rotatedWidth() {
        return degrees % 180 == 0 ? source.getWidth() : source.getHeight();
    }

    private float rotatedHeight() {
        return degrees % 180 == 0 ? source.getHeight() : source.getWidth();
    }

    /** The smallest zoom at which the picture still covers the frame. */
    private float minScale() {
        return Math.max(frame.width() / rotatedWidth(), frame.height() / rotatedHeight());
    }

    /** Keeps the zoom at or above minScale and the picture over the whole frame. */
    private void clamp() {
        scale = Math.max(scale, minScale());
        float halfW = rotatedWidth() * scale / 2;
        float halfH = rotatedHeight() * scale / 2;
        centerX = Math.min(Math.max(centerX, frame.right - halfW), frame.left + halfW);
        centerY = Math.min(Math.max(centerY, frame.bottom - halfH), frame.top + halfH);
    }

    private Matrix buildMatrix() {
        matrix.reset();
        matrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null && !frame.isEmpty()) {
            canvas.drawBitmap(source, buildMatrix(), bitmapPaint);
        }
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frame.isEmpty()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (!Float.isNaN(lastX)) {
                        centerX += event.getX() - lastX;
                        centerY += event.getY() - lastY;
                        clamp();
                        invalidate();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
