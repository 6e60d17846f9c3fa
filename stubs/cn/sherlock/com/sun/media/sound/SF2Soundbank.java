// Stand-in for cn.sherlock.com.sun.media.sound.SF2Soundbank (the Android port of the JDK's Gervill
// synthesizer; no artifact): hands the work on to the JDK's com.sun.media.sound.SF2Soundbank.
package cn.sherlock.com.sun.media.sound;

import java.io.IOException;
import java.io.InputStream;

public final class SF2Soundbank {
    final com.sun.media.sound.SF2Soundbank soundbank;

    public SF2Soundbank(InputStream in) throws IOException {
        soundbank = new com.sun.media.sound.SF2Soundbank(in);
    }
}
