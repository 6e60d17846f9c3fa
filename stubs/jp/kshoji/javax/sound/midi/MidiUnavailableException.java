// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// the checked exception its calls throw, made from the JDK's javax.sound.midi one.
package jp.kshoji.javax.sound.midi;

public class MidiUnavailableException extends Exception {
    public MidiUnavailableException(String message) {
        super(message);
    }
}
