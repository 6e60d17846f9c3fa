// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a sequence, handed on to the JDK's javax.sound.midi.Sequence.
package jp.kshoji.javax.sound.midi;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegates to the JDK sequence. getTracks lists only the Track wrappers made by createTrack, in
 * creation order.
 */
public class Sequence {
    public static final float PPQ = javax.sound.midi.Sequence.PPQ;

    final javax.sound.midi.Sequence sequence;
    private final List<Track> tracks = new ArrayList<>();

    public Sequence(float divisionType, int resolution) throws InvalidMidiDataException {
        try {
            sequence = new javax.sound.midi.Sequence(divisionType, resolution);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
    }

    public Track createTrack() {
        Track track = new Track(sequence.createTrack());
        tracks.add(track);
        return track;
    }

    public boolean deleteTrack(Track track) {
        return sequence.deleteTrack(track.track) && tracks.remove(track);
    }

    public Track[] getTracks() {
        return tracks.toArray(new Track[0]);
    }
}
