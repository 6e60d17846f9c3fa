// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a message at a tick, handed on to the JDK's javax.sound.midi.MidiEvent.
package jp.kshoji.javax.sound.midi;

public class MidiEvent {
    final javax.sound.midi.MidiEvent event;

    public MidiEvent(MidiMessage message, long tick) {
        this(new javax.sound.midi.MidiEvent(message.message, tick));
    }

    MidiEvent(javax.sound.midi.MidiEvent event) {
        this.event = event;
    }

    public MidiMessage getMessage() {
        return MidiMessage.wrap(event.getMessage());
    }

    public long getTick() {
        return event.getTick();
    }
}
