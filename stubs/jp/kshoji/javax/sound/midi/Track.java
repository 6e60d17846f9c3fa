// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a track, handed on to the JDK's javax.sound.midi.Track, plus the library's remove(int tick)
// and removeAll().
package jp.kshoji.javax.sound.midi;

import java.util.ArrayList;
import java.util.List;

public class Track {
    final javax.sound.midi.Track track;

    Track(javax.sound.midi.Track track) {
        this.track = track;
    }

    public boolean add(MidiEvent event) {
        return track.add(event.event);
    }

    public boolean remove(MidiEvent event) {
        return track.remove(event.event);
    }

    /**
     * Removes the channel messages (notes) at the given tick; zero-length markers and meta events
     * stay. Returns whether anything was removed.
     */
    public boolean remove(int tick) {
        List<javax.sound.midi.MidiEvent> found = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            javax.sound.midi.MidiEvent event = track.get(i);
            if (event.getTick() == tick && event.getMessage() instanceof javax.sound.midi.ShortMessage
                    && event.getMessage().getLength() > 0) {
                found.add(event);
            }
        }
        for (javax.sound.midi.MidiEvent event : found) {
            track.remove(event);
        }
        return !found.isEmpty();
    }

    /** Removes every event (the JDK track puts its end-of-track event back on the next add). */
    public void removeAll() {
        while (track.size() > 0 && track.remove(track.get(track.size() - 1))) {
        }
    }

    public MidiEvent get(int index) {
        return new MidiEvent(track.get(index));
    }

    public int size() {
        return track.size();
    }
}
