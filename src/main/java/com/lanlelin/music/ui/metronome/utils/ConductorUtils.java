package com.lanlelin.music.ui.metronome.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.MidiEvent;
import jp.kshoji.javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.MidiUnavailableException;
import jp.kshoji.javax.sound.midi.Sequence;
import jp.kshoji.javax.sound.midi.Sequencer;
import jp.kshoji.javax.sound.midi.ShortMessage;
import jp.kshoji.javax.sound.midi.Track;

/**
 * 非常重要的工具类，核心指挥
 */
public class ConductorUtils {
    private final static String TAG = "ConductorUtils";

    //播放类
    private Sequencer sequencer = null;
    //音轨序列
    private Sequence seq = null;
    private Context context;

    public void init(Context context) {
        try {
            this.context = context;
            createTracks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建音轨
     * 先将此工具类中的序列新建一次，然后将当前工具类中的轨道新建一波，提供给播放类播放用
     *
     */
    public void createTracks() {
        // PPQ 4 is four ticks per quarter note, and play() sets the tempo to speed × subs / 4 BPM,
        // so each tick is one subdivision: speed 120 with 4 subs gives 480 ticks a minute.
        try {

            //创建一个全新的序列
            seq = new Sequence(Sequence.PPQ, 4);
            if (seq.getTracks().length > 0) removeTracks();
            //此处固定创建9条音轨
            for (int trackNum = 0; trackNum <= 8; trackNum++) {
                //创建轨道
                newTrack(trackNum);
            }
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建轨道
     *
     * @param trackNum
     */
    public void newTrack(int trackNum) {
        //创建一条新的音轨
        seq.createTrack();
        //构建数据
        byte[] b = {};
        //midi事件
        ShortMessage msg = new ShortMessage(b);
        //整个小节的最后一个位置
        int tick = MetronomeDataUtils.getBeatCount() * MetronomeDataUtils.getSubCount();
        //将midi事件放入maidi事件类，目的是设置位置
        MidiEvent endMarker = new MidiEvent(msg, tick);
        // Two empty markers, at tick 0 and at beatCount × subs, fix the loop length: clef 4/4
        // with 4 subs gives 8 × 4 = 32, so the last sub (31) gets its full tick before the loop
        // starts again. createTrack appends, so trackNum must equal the current track count.
        MidiEvent startMarker = new MidiEvent(msg, 0);
        //在轨道的开头和结尾各放一个空事件，确定轨道长度
        seq.getTracks()[trackNum].add(startMarker);
        seq.getTracks()[trackNum].add(endMarker);
    }

    /**
     * 向指定音轨添加节拍
     *
     * @param trackIndex 轨道
     * @param midiKey    音阶
     * @param velocity   音量
     * @param tick       某一拍
     */
    public void addTrack(int trackIndex, int midiKey, int velocity, int tick, final float speed) {
        try {
            Track track = seq.getTracks()[trackIndex];
            track.remove(tick);
            if (velocity != 0) {
                ShortMessage myMsg = new ShortMessage();
                // The 0 is the MIDI channel. midiKey and velocity are 7-bit data bytes, 0..127;
                // other values throw, and the exception is only logged. The event goes at tick, one
                // per subdivision.
                myMsg.setMessage(ShortMessage.NOTE_ON, 0, midiKey, velocity);//第一个参数0表示第一个音轨
                MidiEvent musicEvent = new MidiEvent(myMsg, tick);
                track.add(musicEvent);
            }
            //更新播放事件
            if (sequencer != null) {
                sequencer.refreshPlayingTrack();
            }
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除所有音阶
     */
    public void removeTracks() {
        if (seq != null) {
            for (int i = seq.getTracks().length - 1; i >= 0; i--) {
                Track t = getTrackNodeById(i);
                seq.deleteTrack(t);
            }
        }
        if (sequencer != null) {
            sequencer.refreshPlayingTrack();
        }
    }

    /**
     * 获取出指定音轨
     *
     * @param trackId
     * @return
     */
    public Track getTrackNodeById(int trackId) {
        // Throws once dispose() has set seq to null.
        return seq.getTracks()[trackId];
    }

    /**
     * 去除某个音轨
     *
     * @param trackNum
     */
    public void removeTrack(int trackNum) {
        Track trackNode = getTrackNodeById(trackNum);
        if (trackNode != null) {
            //拿出所有非空的maidi事件并移除
            List<MidiEvent> list = new ArrayList<>();
            // Events are collected first so that removing them doesn't shift the indices being
            // walked. Zero-length markers stay, which keeps the track length.
            for (int i = 0; i < trackNode.size(); i++) {
                MidiEvent midiEvent = trackNode.get(i);
                if (midiEvent.getMessage().getLength() != 0) list.add(midiEvent);
            }
            for (int i = 0; i < list.size(); i++) trackNode.remove(list.get(i));
            //更新播放事件
            if (sequencer != null) {
                sequencer.refreshPlayingTrack();
            }
        }
    }

    //获取当前第一音轨所播放的微秒数
    public long currentPlayTime() {
        // sequencer stays null until play() runs, so this and getTickPosition throw before then.
        return sequencer.getMicrosecondPosition();
    }

    //获取当前第一音轨所播放的tick
    public long getTickPosition() {
        /*获得当前正在播放midi的tick*/
        return sequencer.getTickPosition();
    }

    //获取音轨总数
    public int trackCount() {
        return seq.getTracks().length;
    }

    //获取当前播放状态
    public boolean isPlay() {
        if (sequencer != null) {
            return sequencer.isRunning();
        }
        return false;
    }

    //设置播放速度
    public void setSpeed(int speed) {
        if (sequencer != null) {
            // Speed 100 with 2 subs gives 50 BPM, which is 200 ticks a minute, two per beat.
            final float speeds = (MetronomeDataUtils.getSubCount() * speed) / 4f;
            sequencer.setTempoInBPM(speeds);
        }
    }

    /**
     * 开始播放
     */
    public void play() {
        try {
            if (sequencer != null) {
                sequencer.close();
            }
            sequencer = MidiSystem.getSequencer();
            // -1 loops continuously until stop().
            sequencer.setLoopCount(-1);
            final float speed = (MetronomeDataUtils.getSpeed() * MetronomeDataUtils.getSubCount()) / 4f;
            sequencer.setTempoInBPM(speed);
            sequencer.open();
            sequencer.setSequence(seq);
            sequencer.start();
        } catch (MidiUnavailableException e) {
            e.printStackTrace();
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (sequencer != null && sequencer.isRunning()) {
            sequencer.stop();
        }
    }

    /**
     * 停止播放并清理音轨
     */
    public void dispose() {
        stop();
        if (sequencer != null) {
            sequencer.close();
        }
        removeTracks();
        // init() or createTracks() must run again before any track method.
        seq = null;
    }
}
