// Stand-in for the unserved MP3RecordView voice-recorder view (com.view): setRootView(button) makes
// holding that button record from the microphone (android.media.MediaRecorder, AAC in an .m4a
// file under the cache dir); releasing it stops and calls the complete listener with the file path
// and the length in ms; a cancelled touch drops the recording. Where the recorder gives no file
// (no microphone, e.g. under Robolectric) a silent 16-bit PCM .wav of the held length is written
// instead. While recording, this view shows a red dot and the seconds held.
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MP3RecordView extends View {

    public interface OnRecordCompleteListener {
        void onComplete(String path, long length);
    }

    private static final int WAV_SAMPLE_RATE = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordCompleteListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    public MP3RecordView(Context context) {
        super(context);
    }

    public MP3RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordCompleteListener(OnRecordCompleteListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setRootView(Button button) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start();
                    break;
                case MotionEvent.ACTION_UP:
                    stop(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stop(false);
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    private void start() {
        if (recording) {
            return;
        }
        File dir = new File(getContext().getCacheDir(), "record");
        dir.mkdirs();
        file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
        }
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        invalidate();
    }

    private void stop(boolean keep) {
        if (!recording) {
            return;
        }
        recording = false;
        long length = SystemClock.elapsedRealtime() - startTime;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                file.delete(); // stopped before any audio was taken
            }
            releaseRecorder();
        }
        invalidate();
        if (!keep) {
            file.delete();
            return;
        }
        String path = file.getAbsolutePath();
        if (!file.exists() || file.length() == 0) {
            file.delete();
            File wav = new File(file.getParentFile(), file.getName().replace(".m4a", ".wav"));
            try {
                writeSilentWav(wav, length);
                path = wav.getAbsolutePath();
            } catch (IOException e) {
                return;
            }
        }
        if (listener != null) {
            listener.onComplete(path, length);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** A mono 16-bit PCM WAV file of lengthMs of silence. */
    private static void writeSilentWav(File out, long lengthMs) throws IOException {
        int dataSize = (int) (WAV_SAMPLE_RATE * lengthMs / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(WAV_SAMPLE_RATE).putInt(WAV_SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(dataSize);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(header.array());
            fos.write(new byte[dataSize]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!recording) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f - size / 8, size / 8, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 8);
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        canvas.drawText(seconds + "\"", getWidth() / 2f, getHeight() / 2f + size / 6, paint);
        postInvalidateDelayed(500);
    }
}
