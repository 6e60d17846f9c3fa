/*
 * Copies an image file into the shared Pictures location and then deletes the source. From Android
 * 10 a MediaStore entry is inserted and the bytes are written through its output stream; earlier
 * versions copy into the public Pictures directory and send a media-scan broadcast. Both paths
 * stream the bytes through copy and share one IOException handler that logs and keeps the source.
 */
package com.lanlelin.music.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving images into the user's gallery.
 */
public class SavePhotoUtils {
    private static final String TAG = "SavePhotoUtils";

    /**
     * Moves the image file into the shared Pictures collection (through MediaStore from Android 10,
     * else into the public Pictures directory, announced to the media scanner) and deletes the
     * source once copied. Failures are logged.
     */
    public static void moveToDCIM(Context context, File file) {
        // A null or missing file returns quietly, with nothing logged.
        if (file == null || !file.exists()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                // The entry is always labelled image/jpeg, whatever the file's real format.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // When insert fails, the method returns before copying, so the source file stays.
                if (uri == null) {
                    LogUtils.eTag(TAG, "MediaStore refused " + file.getName());
                    return;
                }
                // try-with-resources closes the stream even when copy throws; a null stream makes
                // copy throw.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(file, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File dest = new File(dir, file.getName());
                // FileOutputStream replaces any existing file of the same name in Pictures.
                try (OutputStream out = new FileOutputStream(dest)) {
                    copy(file, out);
                }
                // The broadcast lets gallery apps index the new file on versions without
                // MediaStore insert.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
            }
            // Reached only after a successful copy; an IOException jumps to the catch and the
            // source is kept.
            file.delete();
        } catch (IOException e) {
            LogUtils.eTag(TAG, e.toString());
        }
    }

    private static void copy(File file, OutputStream out) throws IOException {
        if (out == null) {
            throw new IOException("no output stream");
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end, and count can be smaller than the buffer, so only count
            // bytes are written.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
