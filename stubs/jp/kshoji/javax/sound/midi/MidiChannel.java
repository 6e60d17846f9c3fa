// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// one channel of a synthesizer.
package jp.kshoji.javax.sound.midi;

public interface MidiChannel {
    void programChange(int program);
}
