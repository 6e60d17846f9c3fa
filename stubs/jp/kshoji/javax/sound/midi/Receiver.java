// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// the receiving end of a MIDI connection.
package jp.kshoji.javax.sound.midi;

public interface Receiver {
    void send(MidiMessage message, long timeStamp);
}
