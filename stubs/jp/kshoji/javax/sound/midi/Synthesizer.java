// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a synthesizer device.
package jp.kshoji.javax.sound.midi;

public interface Synthesizer extends MidiDevice {
    MidiChannel[] getChannels();
}
