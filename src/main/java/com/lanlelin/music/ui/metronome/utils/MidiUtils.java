/*
 * Sets up the software synthesizer that plays MIDI: open loads the drum soundbank asset once and
 * keeps it in a static field. It then builds a fresh synthesizer and registers it with MidiSystem.
 * close unregisters the devices and shuts the synthesizer. Errors are only printed.
 */
package com.lanlelin.music.ui.metronome.utils;

import cn.sherlock.com.sun.media.sound.SF2Soundbank;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

import com.lanlelin.music.MyApplication;

import java.io.InputStream;

import jp.kshoji.javax.sound.midi.MidiDevice;
import jp.kshoji.javax.sound.midi.MidiSystem;

public class MidiUtils {
    private static SoftSynthesizer synth = null;
    private static SF2Soundbank soundbank = null;

    public static void open() {
        try {
            if (soundbank == null) {
                InputStream is = MyApplication.getInstance().getAssets().open("DrumHero_02.sf2");
                try {
                    soundbank = new SF2Soundbank(is);
                } finally {
                    is.close();
                }
            }
            // A new synthesizer on each open. Channel 0 is set to program 0 and channel 1 to
            // program 1 from the loaded bank.
            synth = new SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundbank);
            synth.getChannels()[0].programChange(0);
            synth.getChannels()[1].programChange(1);
            synth.getReceiver();
            MidiSystem.addMidiDevice(synth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every device that MidiSystem lists, not only this synthesizer. The soundbank stays
     * loaded, so a later open skips reading the asset.
     */
    public static void close() {
        try {
            MidiDevice.Info[] info = MidiSystem.getMidiDeviceInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    MidiDevice midiDevice = MidiSystem.getMidiDevice(info[i]);
                    MidiSystem.removeMidiDevice(midiDevice);
                }
            }
            if (synth != null) {
                synth.close();
                synth = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
