/*
 * Carries one progress report of a download as three values and lets Android copy it across an
 * Intent. writeToParcel writes progress, then current size, then total size, and the Parcel
 * constructor reads them back in that same order. CREATOR is what rebuilds the object when the
 * extra is read.
 */
package com.lanlelin.music.module.retrofit.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a download, sent by DownloadService with its `message_progress` broadcast.
 */
public class Download implements Parcelable {

    /** Percent, 0..100; 100 once the file is complete. */
    private int progress;
    /** Bytes written so far. */
    private long currentFileSize;
    /** Bytes in all (-1 when the server did not say). */
    private long totalFileSize;

    public Download() {
    }

    /**
     * Reads an int and then two longs, exactly as writeToParcel writes them. Reordering one side
     * without the other would mix up the sizes and the percent.
     */
    protected Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readLong();
        totalFileSize = in.readLong();
    }

    /**
     * Android's Parcelable machinery looks up this static field by name to rebuild a Download when
     * an Intent extra holding one is unparcelled.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeLong(currentFileSize);
        dest.writeLong(totalFileSize);
    }
}
