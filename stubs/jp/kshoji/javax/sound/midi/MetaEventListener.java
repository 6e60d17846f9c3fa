// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// the listener the sequencer calls with each meta event it plays.
package jp.kshoji.javax.sound.midi;

public interface MetaEventListener {
    void meta(MetaMessage meta);
}
