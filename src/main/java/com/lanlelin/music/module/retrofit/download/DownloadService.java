package com.lanlelin.music.module.retrofit.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads the file at the extra "url" (the app's new version) into the app's external download
 * directory (the cache directory when there is no external storage) and reports the progress as
 * the local broadcast `message_progress` with the Parcelable extra "download", last with progress
 * 100. Stops itself when the download ends.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public static final String MESSAGE_PROGRESS = "message_progress";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RetrofitApi.getApis(CommonApi.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(body -> {
                    writeFile(body, getTargetFile(url));
                    stopSelf(startId);
                }, e -> {
                    LogUtils.eTag(TAG, e.toString());
                    RetrofitManager.INSTANCE.reset();
                    stopSelf(startId);
                });
        return START_NOT_STICKY;
    }

    private File getTargetFile(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        return new File(dir, name);
    }

    private void writeFile(ResponseBody body, File file) throws Exception {
        long total = body.contentLength();
        int lastProgress = -1;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                current += count;
                int progress = total > 0 ? (int) (current * 100 / total) : 0;
                // Every percent is sent once; 100 only after the whole file is written.
                if (progress != lastProgress && progress < 100) {
                    lastProgress = progress;
                    sendProgress(progress, current, total);
                }
            }
        }
        sendProgress(100, current, current);
    }

    /**
     * A new Download each time: the local broadcast hands the object itself to the receiver later.
     */
    private void sendProgress(int progress, long current, long total) {
        Download download = new Download();
        download.setProgress(progress);
        download.setCurrentFileSize(current);
        download.setTotalFileSize(total);
        Intent intent = new Intent(MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
