// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a MIDI message, holding the JDK's javax.sound.midi message it hands the work on to.
package jp.kshoji.javax.sound.midi;

public abstract class MidiMessage {
    final javax.sound.midi.MidiMessage message;

    MidiMessage(javax.sound.midi.MidiMessage message) {
        this.message = message;
    }

    public int getLength() {
        return message.getLength();
    }

    public byte[] getMessage() {
        return message.getMessage();
    }

    /** Wraps a message coming out of the JDK (sequencer, track) in the matching class here. */
    static MidiMessage wrap(javax.sound.midi.MidiMessage message) {
        if (message instanceof javax.sound.midi.ShortMessage) {
            return new ShortMessage((javax.sound.midi.ShortMessage) message);
        }
        if (message instanceof javax.sound.midi.MetaMessage) {
            return new MetaMessage((javax.sound.midi.MetaMessage) message);
        }
        return new MidiMessage(message) {
        };
    }
}
