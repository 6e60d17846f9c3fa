package com.lanlelin.music.ui.metronome.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks the playback needle: while started, sends an empty message with what 1 to the given
 * handler every PERIOD_MS. Starting again replaces the running timer, so timers never stack.
 */
public class TimerUtils {
    private static final long PERIOD_MS = 20;

    private Timer timer;

    public void startTimer(final Handler handler) {
        dispose();
        timer = new Timer("metronome-needle", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    /** Stops the timer; does nothing when it is not running. */
    public void dispose() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
