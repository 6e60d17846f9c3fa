// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// MidiSystem with a registry of devices (addMidiDevice/removeMidiDevice/addSynthesizer are the
// library's own). getSequencer() hands out a JDK sequencer (javax.sound.midi.MidiSystem
// .getSequencer(false)) whose transmitter sends every message it plays to the receiver of each
// device registered at that moment, e.g. the soft synthesizer MidiUtils registers.
package jp.kshoji.javax.sound.midi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MidiSystem {
    private static final List<MidiDevice> devices = new CopyOnWriteArrayList<>();

    /** The JDK receiver each sequencer's transmitter is set to: forwards to the registry. */
    private static final javax.sound.midi.Receiver TO_DEVICES = new javax.sound.midi.Receiver() {
        @Override
        public void send(javax.sound.midi.MidiMessage message, long timeStamp) {
            MidiMessage wrapped = MidiMessage.wrap(message);
            for (MidiDevice device : devices) {
                try {
                    Receiver receiver = device.getReceiver();
                    if (receiver != null) {
                        receiver.send(wrapped, timeStamp);
                    }
                } catch (MidiUnavailableException e) {
                    // a device without a receiver gets nothing
                }
            }
        }

        @Override
        public void close() {
        }
    };

    private MidiSystem() {
    }

    public static void addMidiDevice(MidiDevice device) {
        if (device != null && !devices.contains(device)) {
            devices.add(device);
        }
    }

    public static void removeMidiDevice(MidiDevice device) {
        devices.remove(device);
    }

    public static void addSynthesizer(Synthesizer synthesizer) {
        addMidiDevice(synthesizer);
    }

    public static MidiDevice.Info[] getMidiDeviceInfo() {
        List<MidiDevice.Info> infos = new ArrayList<>();
        for (MidiDevice device : devices) {
            infos.add(device.getDeviceInfo());
        }
        return infos.toArray(new MidiDevice.Info[0]);
    }

    public static MidiDevice getMidiDevice(MidiDevice.Info info) throws MidiUnavailableException {
        for (MidiDevice device : devices) {
            if (device.getDeviceInfo() == info) {
                return device;
            }
        }
        throw new IllegalArgumentException("Requested device not installed: " + info);
    }

    public static Sequencer getSequencer() throws MidiUnavailableException {
        try {
            javax.sound.midi.Sequencer sequencer = javax.sound.midi.MidiSystem.getSequencer(false);
            sequencer.getTransmitter().setReceiver(TO_DEVICES);
            return new Sequencer(sequencer);
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e.getMessage());
        }
    }
}
