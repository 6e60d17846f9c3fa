// Stand-in for cn.sherlock.com.sun.media.sound.SoftSynthesizer (the Android port of the JDK's Gervill
// synthesizer; no artifact): hands the work on to the JDK's com.sun.media.sound.SoftSynthesizer and
// is a jp.kshoji Synthesizer, so it can be registered with jp.kshoji MidiSystem.addMidiDevice.
// With no audio device, open() renders into a stream nobody reads instead of a sound line.
package cn.sherlock.com.sun.media.sound;

import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.MidiUnavailableException;
import jp.kshoji.javax.sound.midi.Receiver;
import jp.kshoji.javax.sound.midi.Synthesizer;

public final class SoftSynthesizer implements Synthesizer {
    private final com.sun.media.sound.SoftSynthesizer synth = new com.sun.media.sound.SoftSynthesizer();
    private final Info info = new Info(synth.getDeviceInfo().getName());
    private Receiver receiver;

    @Override
    public Info getDeviceInfo() {
        return info;
    }

    public void open() throws MidiUnavailableException {
        try {
            try {
                synth.open();
            } catch (javax.sound.midi.MidiUnavailableException noLine) {
                synth.openStream(null, null);
            }
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e.getMessage());
        }
    }

    public void close() {
        receiver = null;
        synth.close();
    }

    public boolean loadAllInstruments(SF2Soundbank soundbank) {
        return synth.loadAllInstruments(soundbank.soundbank);
    }

    @Override
    public MidiChannel[] getChannels() {
        javax.sound.midi.MidiChannel[] channels = synth.getChannels();
        MidiChannel[] result = new MidiChannel[channels.length];
        for (int i = 0; i < channels.length; i++) {
            result[i] = channels[i]::programChange;
        }
        return result;
    }

    /**
     * One receiver per open synthesizer; it hands each channel message on to the JDK synthesizer's
     * receiver.
     */
    @Override
    public Receiver getReceiver() throws MidiUnavailableException {
        if (receiver == null) {
            try {
                final javax.sound.midi.Receiver jdkReceiver = synth.getReceiver();
                receiver = (message, timeStamp) ->
                        jdkReceiver.send(new javax.sound.midi.ShortMessage(message.getMessage()) {
                        }, timeStamp);
            } catch (javax.sound.midi.MidiUnavailableException e) {
                throw new MidiUnavailableException(e.getMessage());
            }
        }
        return receiver;
    }
}
