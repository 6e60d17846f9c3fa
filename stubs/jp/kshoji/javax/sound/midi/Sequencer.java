// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a sequencer, handed on to the JDK's sequencer (javax.sound.midi.MidiSystem.getSequencer(false)),
// whose transmitter MidiSystem connects to its device registry; plus refreshPlayingTrack().
package jp.kshoji.javax.sound.midi;

import java.util.EnumSet;
import java.util.Set;

public class Sequencer {
    private final javax.sound.midi.Sequencer sequencer;
    private float tempoFactor = 1;

    Sequencer(javax.sound.midi.Sequencer sequencer) {
        this.sequencer = sequencer;
    }

    public void setLoopCount(int count) {
        sequencer.setLoopCount(count);
    }

    /**
     * The JDK sequencer goes back to the sequence's own tempo (120 BPM when it has no tempo event)
     * on start and on each loop, so the tempo is set as a factor on that, which it keeps; a factor
     * set before open is lost there, so open and setSequence set it again.
     */
    public void setTempoInBPM(float bpm) {
        tempoFactor = bpm / 120f;
        sequencer.setTempoFactor(tempoFactor);
    }

    /**
     * Opening starts the JDK sequencer's play thread; a start() that comes before that thread
     * first waits for one can play the first tick twice (or be lost), so a first open returns
     * once the thread waits.
     */
    public void open() throws MidiUnavailableException {
        Set<Thread> before = sequencer.isOpen() ? null : Thread.getAllStackTraces().keySet();
        try {
            sequencer.open();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e.getMessage());
        }
        if (before != null) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                while (!before.contains(thread) && thread.getName().equals("Java Sound Sequencer")
                        && EnumSet.of(Thread.State.NEW, Thread.State.RUNNABLE, Thread.State.BLOCKED).contains(thread.getState())) {
                    Thread.yield();
                }
            }
        }
        sequencer.setTempoFactor(tempoFactor);
    }

    public void setSequence(Sequence sequence) throws InvalidMidiDataException {
        try {
            sequencer.setSequence(sequence.sequence);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e.getMessage());
        }
        sequencer.setTempoFactor(tempoFactor);
    }

    public void start() {
        sequencer.start();
    }

    public void stop() {
        sequencer.stop();
    }

    public void close() {
        sequencer.close();
    }

    public boolean isRunning() {
        return sequencer.isRunning();
    }

    public void setTickPosition(long tick) {
        sequencer.setTickPosition(tick);
    }

    public long getTickPosition() {
        // Looping, the JDK can report the sequence's end for a moment before it goes back to its
        // start: in a loop the two are one point.
        long tick = sequencer.getTickPosition();
        return sequencer.getLoopCount() != 0 && tick >= sequencer.getTickLength() ? 0 : tick;
    }

    public long getMicrosecondPosition() {
        return sequencer.getMicrosecondPosition();
    }

    public boolean addMetaEventListener(final MetaEventListener listener) {
        return sequencer.addMetaEventListener(meta -> listener.meta(new MetaMessage(meta)));
    }

    /**
     * Makes the sequencer pick up edits of the loaded sequence's tracks (events or tracks added or
     * removed): handing the same sequence to the JDK sequencer again re-reads its tracks and finds
     * the read position in each again, under the lock its play thread holds while playing. Events
     * at the tick being played when this is called may be sent once more.
     */
    public void refreshPlayingTrack() {
        if (sequencer.getSequence() == null) {
            return;
        }
        try {
            sequencer.setSequence(sequencer.getSequence());
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new IllegalStateException(e);
        }
    }
}
