/*
 * Captures screenshots as JPEG files: screenShot copies the window's decor view drawing cache, and
 * viewShot waits for the next global layout before drawing a single view onto a canvas. Both hand
 * the bitmap to a compressAndGenImage overload, which encodes it into an in-memory buffer and then
 * writes that buffer to a file in one step. saveToSD and createImagePath build timestamped file
 * names under the public DCIM directory, and both return an empty string when external storage is
 * not mounted. viewShot reports its result through ShotCallback. screenShot and saveToSD return
 * theirs directly.
 */
package com.example.gpy.whiteboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：截屏工具类
 */

public class ScreenShotUtils {

    /**
     * Formatted with a seconds-resolution timestamp, so two saves in the same second get the same
     * name, and the later one overwrites the earlier.
     */
    private static final String IMAGE_FILE_NAME_TEMPLATE = "Image%s.jpg";
    private static final String IMAGE_FILE_PATH_TEMPLATE = "%s/%s";
    /**
     * Resolved once, when the class is first loaded; later calls reuse this path.
     */
    private static final String IMAGE_FILE_ROOT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    /**
     * 当前页面的截屏
     */
    public static Bitmap screenShot(final AppCompatActivity activity, String filePath) {
        // With no activity there is no window to read, so null is returned and no file is written.
        if (activity == null) {
            Log.e("screenShot", "screenShot--->activity is null");
            return null;
        }
        Bitmap bitmap = null;
        View view = activity.getWindow().getDecorView();
        // 打开图形缓存
        view.setDrawingCacheEnabled(true);
        // 必须调用该方法 否则获取到的 bitmap 是一个空指针
        view.buildDrawingCache();
        // The first capture asks for the status bar height plus the window height taken from
        // UIUtils; the catch blocks fall back to smaller heights.
        int statusH = UIUtils.getStatusBarHeight(view.getContext());
        int width = (int) UIUtils.getWidth(activity.getWindow());
        int height = (int) UIUtils.getHeight(activity.getWindow());
        try {
            //获取截屏，高度包含状态栏
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, (statusH + height));
        } catch (Exception e) {
            // 因为如果状态栏原来是显示的，然后隐藏，再调用截屏，高度就会大于实际高度;
            // 如果状态栏原来是隐藏的，然后显示，再调用截屏，高度就会小于实际高度;
            // 此时依次尝试不含状态栏的高度
            if (e.getMessage().contains("<= bitmap.height()")) {
                // Runs only when the first height ran past the cache bitmap, which
                // Bitmap.createBitmap reports with a message containing "<= bitmap.height()". It
                // retries with the height minus the status bar, then with the height minus the
                // status bar once more.
                try {
                    bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height);
                } catch (Exception e2) {
                    if (e2.getMessage().contains("<= bitmap.height()")) {
                        try {
                            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height - statusH);
                        } catch (Exception e3) {
                            // When all three heights fail, bitmap stays null, the cache is still
                            // released below, and the method returns null.
                            e3.printStackTrace();
                        }
                    } else {
                        e2.printStackTrace();
                    }
                }
            } else {
                e.printStackTrace();
            }
        }
        // 释放 view 的图形缓存
        view.destroyDrawingCache();
        // The cache is released before compressing, so the returned bitmap is a separate copy made
        // by createBitmap.
        view.setDrawingCacheEnabled(false);
        //压缩并保存截图
        if (bitmap != null) {
            try {
                // Uses the fixed quality 70 overload. Unlike viewShot, this method never builds a
                // default path, so filePath is used as given.
                compressAndGenImage(bitmap, filePath);
                Log.d("screenShot", "--->截图保存地址：" + filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 指定View的截屏
     */
    public static void viewShot(final View v, final String filePath, final ShotCallback shotCallback) {
        if (v == null) {
            Log.e("screenShot", "view is null");
            return;
        }
        // 这一步操作是保证v执行到onDraw,已经执行过onMeasure和onLayout方法了，已经获取了相关数值了，并且已经绘制在界面上了，这样用v.getMeasuredHeight()就能得到真实值。//
        ViewTreeObserver vto = v.getViewTreeObserver();
        // The listener removes itself on its first call, so the capture runs only once, after
        // layout has given the view its real size.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // 旧版本只能使用已过时的方法
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // 创建对应大小的bitmap，并生成该view的图片。
                Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                        v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Re-applies the view's current bounds without changing them, then draws the view
                // into the bitmap sized to match.
                v.layout(v.getLeft(), v.getTop(), v.getRight(),
                        v.getBottom());
                v.draw(canvas);

                String path = filePath;
                if (TextUtils.isEmpty(path)) {
                    // createImagePath returns an empty string when storage is unmounted. Opening a
                    // FileOutputStream on an empty path throws FileNotFoundException, which the
                    // catch turns into a null path.
                    path = createImagePath();
                }
                //压缩并保存截图
                try {
                    compressAndGenImage(bitmap, path);
                    Log.d("screenShot", "--->截图保存地址：" + path);
                } catch (IOException e) {
                    e.printStackTrace();
                    path = null;
                }

                // The callback gets the bitmap even when saving failed; in that case filePath is
                // null.
                if (shotCallback != null) {
                    shotCallback.onShotComplete(bitmap, path);
                }
            }
        });
    }

    /**
     * The single method receives the drawn bitmap and the saved path, or null for the path if
     * writing failed.
     */
    interface ShotCallback {

        void onShotComplete(Bitmap bitmap, String filePath);
    }


    /**
     * 保存到sdcard
     */
    public static String saveToSD(Context ctx, Bitmap bmp, int mbSize) {
        if (bmp == null) {
            Log.e("screenShot", "saveToSD--->bmp is null");
            // Returns an empty string rather than null on every failure path, including an
            // unmounted card or a write error.
            return "";
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long currentTimeMillis = System.currentTimeMillis();
            String current = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(currentTimeMillis));
            //文件名
            String fileName = String.format(IMAGE_FILE_NAME_TEMPLATE, current);
            //文件路径
            String fielPath = String.format(IMAGE_FILE_PATH_TEMPLATE, IMAGE_FILE_ROOT_PATH, fileName);
            Log.d("screenShot", "saveToSD--->file path:" + fielPath);
            File file = new File(fielPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("screenShot", "saveToSD--->file AbsolutePath:" + fielPath);
            try {
                // mbSize caps the file size in KB, and 0 means no cap.
                compressAndGenImage(bmp, fielPath, mbSize);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                // Runs on success and on failure, so a bitmap given to this method must not be
                // used again once storage is mounted. When storage is unmounted, the bitmap is
                // left untouched.
                bmp.recycle();
            }
            return fielPath;
        }
        return "";
    }


    /**
     * 生成截图文件存储路径
     */
    public static String createImagePath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long currentTimeMillis = System.currentTimeMillis();
            String current = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(currentTimeMillis));
            //文件名
            String fileName = String.format(IMAGE_FILE_NAME_TEMPLATE, current);
            //文件路径
            String filePath = String.format(IMAGE_FILE_PATH_TEMPLATE, IMAGE_FILE_ROOT_PATH, fileName);
            // Creates the empty file now; a createNewFile failure is only printed, and the path is
            // still returned.
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return filePath;
        }
        return "";
    }

    /**
     * 生成压缩的图片，大小上限以KB计（0表示不限制）
     */
    public static void compressAndGenImage(Bitmap bitmap, String filePath, int mbSize) throws IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int qualityScale = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityScale, stream);
        // Steps quality down by 10 until the size fits or quality reaches 0. For example, a 350 KB
        // encode at quality 100 with a 200 KB limit is re-encoded at 90, 80 and so on until it
        // fits. At quality 0 the loop ends, and the result is written even if it is still too
        // large.
        if (mbSize != 0) {
            // Integer division rounds down, so 205,000 bytes counts as 200 KB and passes a 200 KB
            // limit.
            while (stream.toByteArray().length / 1024 > mbSize && qualityScale > 0) {
                stream.reset();
                qualityScale -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualityScale, stream);

            }
        }
        // The whole buffer is written only after the final quality is chosen, so the file never
        // holds a rejected attempt.
        FileOutputStream outputStream = new FileOutputStream(filePath);
        try {
            outputStream.write(stream.toByteArray());
            Log.d("screenShot", "compressAndGenImage--->文件大小：" + stream.size() + "，压缩比例：" + qualityScale);
            outputStream.flush();
        } finally {
            // Closed in finally, so the handle is released even if write or flush throws.
            outputStream.close();
        }
    }

    /**
     * 生成压缩的图片
     */
    public static void compressAndGenImage(Bitmap bitmap, String filePath) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Fixed quality with no size check. Used by screenShot and viewShot.
        int qualityScale = 70;
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityScale, stream);
        FileOutputStream outputStream = new FileOutputStream(filePath);
        try {
            outputStream.write(stream.toByteArray());
            Log.d("screenShot", "compressAndGenImage--->文件大小：" + stream.size() + "，压缩比例：" + qualityScale);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
    }
}
