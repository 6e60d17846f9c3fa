// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a meta message as handed to MetaEventListener, holding the JDK's javax.sound.midi.MetaMessage.
package jp.kshoji.javax.sound.midi;

public class MetaMessage extends MidiMessage {
    MetaMessage(javax.sound.midi.MetaMessage message) {
        super(message);
    }

    public int getType() {
        return ((javax.sound.midi.MetaMessage) message).getType();
    }

    @Override
    public String toString() {
        return "MetaMessage type " + getType();
    }
}
