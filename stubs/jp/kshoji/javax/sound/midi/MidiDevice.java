// Stand-in for the unserved jp.kshoji.javax.sound.midi library (javax.sound.midi for Android):
// a device MidiSystem keeps in its registry; the sequencers MidiSystem hands out send what they
// play to the receiver of every registered device.
package jp.kshoji.javax.sound.midi;

public interface MidiDevice {
    Info getDeviceInfo();

    Receiver getReceiver() throws MidiUnavailableException;

    class Info {
        private final String name;

        public Info(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
