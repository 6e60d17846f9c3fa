/*
 * Runs a count-in before playback: playerStart fills a one-track MIDI sequence with one click per
 * beat of the clef numerator, plays it once, shows a dialog with the number, and starts a thread
 * that counts the number down in step with the clicks. init must run first, since it builds the
 * sequence, the sequencer and the handler. The thread posts each remaining count to safeHandler.
 * Any sequencer meta event posts 0, which ends the count-in. The handler runs on the handler's
 * thread, so dialog updates and listener calls are made there, and cancel stops the thread, the
 * sequencer and the dialog together.
 */
package com.lanlelin.music.ui.metronome.utils;

import android.content.Context;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import com.androidwind.androidquick.module.asynchronize.handler.SafeHandler;
import com.androidwind.androidquick.ui.dialog.dialogactivity.ADialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.util.ConvertUtils;

import jp.kshoji.javax.sound.midi.MetaEventListener;
import jp.kshoji.javax.sound.midi.MetaMessage;
import jp.kshoji.javax.sound.midi.MidiEvent;
import jp.kshoji.javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.Sequence;
import jp.kshoji.javax.sound.midi.Sequencer;
import jp.kshoji.javax.sound.midi.ShortMessage;
import jp.kshoji.javax.sound.midi.Track;

public class CountdownUtils {
    private final static String TAG = "CountdownUtils";

    //播放类
    private Sequencer sequencer;
    //音轨序列
    private Sequence seq;
    private Context context;

    //倒计时线程
    private volatile Thread thread;
    // 倒计时结束Handler
    private SafeHandler safeHandler;
    private OnCountdownListener onCountdownListener;

    private ADialog countdownDialog;
    private Track track;

    private boolean countdownFlag = false;
    /**
     * Set to the clef numerator in playerStart, shown first in the dialog, then decremented by the
     * countdown thread once per click.
     */
    private int countdownTimes;

    /**
     * countdown receives the remaining count, from numerator − 1 down to 1. finish follows the
     * sequencer's meta event, not the thread.
     */
    public interface OnCountdownListener {
        void finish();

        void countdown(int times);
    }

    public void init(Context context, OnCountdownListener onCountdownListener) {
        try {
            this.context = context;
            this.onCountdownListener = onCountdownListener;
            initHandle(context);

            //创建一个全新的序列
            seq = new Sequence(Sequence.PPQ, 4);
            track = seq.createTrack();
            sequencer = MidiSystem.getSequencer();
            sequencer.setSequence(seq);
            // Every meta event is taken as the end of the count-in and posted as what 0. The
            // handler reads 0 as finish.
            sequencer.addMetaEventListener(new MetaEventListener() {
                @Override
                public void meta(MetaMessage meta) {
                    LogUtils.dTag(TAG, meta);
                    Message message = new Message();
                    message.what = 0;
                    safeHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playerStart() {
        try {
            track.removeAll();
            countdownFlag = true;
            // With a resolution of 4 ticks per beat, a tempo of speed/4 BPM gives exactly speed
            // ticks per minute. For example, 120 gives 30 BPM, or 500 ms per tick, which matches
            // the thread's sleep.
            final float speed = MetronomeDataUtils.getSpeed() / 4f;

            // beatCount is twice the clef numerator, so this is the numerator: 3/4 gives three
            // clicks at ticks 0, 1 and 2, played once. An empty marker at tick 3 ends the track
            // one beat after the last click; the end-of-track meta event there ends the count-in.
            countdownTimes = MetronomeDataUtils.getBeatCount() / 2;
            for (int i = 0; i < countdownTimes; i++) {
                int index = i;
                ShortMessage myMsg = new ShortMessage();
                myMsg.setMessage(ShortMessage.NOTE_ON, 0, 40, 127);//第一个参数0表示第一个音轨
                MidiEvent musicEvent = new MidiEvent(myMsg, index);
                track.add(musicEvent);
            }
            track.add(new MidiEvent(new ShortMessage(new byte[0]), countdownTimes));

            //更新播放事件
            sequencer.refreshPlayingTrack();
            // From the start: a finished or stopped count-in leaves the sequencer at its end or
            // part way.
            sequencer.setTickPosition(0);

            sequencer.setTempoInBPM(speed);
            sequencer.open();
            sequencer.start();

            // The dialog opens on the full count, such as 3 for 3/4. The thread then posts 2 and
            // 1.
            showCountdownDialog(countdownTimes);

            threadStart();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.dTag(TAG, e);
            ToastUtils.showShort("播放启动失败");
        }
    }

    /**
     * what 0 finishes and hides the dialog. Any other value is a remaining count. The thread only
     * posts counts above 0, so the two cases never mix.
     */
    private void initHandle(Context context) {
        safeHandler = new SafeHandler(context) {
            @Override
            public void disposeMessage(Object object, Message msg) {
                if (msg.what == 0) {
                    if (onCountdownListener != null) {
                        onCountdownListener.finish();
                    }
                    hideCountdownDialog();
                } else {
                    setCountdownText(msg.what);
                    if (onCountdownListener != null) {
                        onCountdownListener.countdown(msg.what);
                    }
                }
            }
        };
    }

    private void threadStart() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleep length in ms for one click. For example, speed 120 gives 60000 / 120 =
                // 500, the same as one tick of the sequencer.
                int time = 60 * 1000 / MetronomeDataUtils.getSpeed();
                // Interrupts don't end the loop; countdownFlag does, and so does a newer
                // countdown thread replacing this one, checked after each sleep.
                while (countdownFlag) {
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (thread != Thread.currentThread()) {
                        break;
                    }
                    // Example for 3/4: the count goes 3 → 2 and posts 2, then goes 2 → 1 and posts
                    // 1, then reaches 0 and stops the loop without posting. The dialog is then
                    // closed by the meta event.
                    countdownTimes--;
                    if (countdownTimes <= 0) {
                        countdownFlag = false;
                    } else {
                        Message message = new Message();
                        message.what = countdownTimes;
                        safeHandler.sendMessage(message);
                    }
                }
            }
        });
        thread.start();
    }

    private void setCountdownText(int text) {
        if (countdownDialog != null) {
            TextView textView = countdownDialog.findViewById(R.id.tip);
            textView.setText(ConvertUtils.toStr(text));
        }
    }

    /**
     * The dialog is built only once, as a non-cancelable window with a transparent background and
     * no dim. Later calls reuse it and only reset the number.
     */
    private void showCountdownDialog(int text) {
        if (countdownDialog == null) {
            countdownDialog = new ADialog(context).setDialogLayout(R.layout.activity_metronome_countdown);
            countdownDialog.create();
            countdownDialog.setCanceledOnTouchOutside(false);

            Window window = countdownDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0);

            countdownDialog.setCancelable(false);
        }

        setCountdownText(text);

        countdownDialog.show();
    }

    private void hideCountdownDialog() {
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
    }

    /**
     * Clearing countdownFlag ends the thread after its current sleep. Stopping the sequencer first
     * checks isRunning, so calling cancel when idle does nothing more than dismiss the dialog.
     */
    public void cancel(){
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        countdownFlag = false;
        if (sequencer != null && sequencer.isRunning()) {
            sequencer.stop();
        }
    }
}
