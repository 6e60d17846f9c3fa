// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a channel message, handed on to the JDK's javax.sound.midi.ShortMessage; the byte[]
// constructor is public here (the app builds empty length markers with it).
package jp.kshoji.javax.sound.midi;

public class ShortMessage extends MidiMessage {
    public static final int NOTE_ON = javax.sound.midi.ShortMessage.NOTE_ON;

    public ShortMessage() {
        super(new javax.sound.midi.ShortMessage());
    }

    public ShortMessage(byte[] data) {
        super(new javax.sound.midi.ShortMessage(data) {
        });
    }

    ShortMessage(javax.sound.midi.ShortMessage message) {
        super(message);
    }

    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        try {
            ((javax.sound.midi.ShortMessage) message).setMessage(command, channel, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
    }
}
