/*
 * Exercises the metronome screen end to end under Robolectric with native graphics. Each test
 * signs in through the test server, launches the app and registers a Recorder with MidiSystem, so
 * the notes it plays can be checked as "key@velocity" strings with arrival times. The read helpers
 * report what the screen shows: staff columns through reflection on staffObj, texts and glyphs
 * through an intercepting Canvas, pixel differences of the decor view, and the needle's position.
 * The act helpers do what a user does: play, the tempo slider, the signature picker,
 * pattern-editor balls and library picks. The rhythm defaults are static, so defaults() resets
 * them before every test.
 */
package com.lanlelin.music.ui.metronome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.gpy.whiteboard.view.WhiteBoardActivity;
import com.lanlelin.music.AppTestBase;
import com.lanlelin.music.R;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.ui.rhythm.CommonRhythmActivity;
import com.lanlelin.music.view.rhythm.RhythmBeatView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import jp.kshoji.javax.sound.midi.MidiDevice;
import jp.kshoji.javax.sound.midi.MidiMessage;
import jp.kshoji.javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The metronome jobs, run as a signed-in teacher who lands on MetronomeActivity from the app's
 * start. What the MIDI path receives is read by a device registered with MidiSystem beside the
 * synthesizer: it gets exactly what the synthesizer gets.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetronomeTest extends AppTestBase {

    /** Receives what the sequencers send: {status, key, velocity, millis}. */
    static class Recorder implements MidiDevice {
        /**
         * Each entry is {status masked to 0..255, key, velocity, wall-clock millis at receipt}.
         * Access is guarded by the list's own monitor because the receiver may be called from a
         * thread other than the test's.
         */
        final List<long[]> notes = new ArrayList<>();
        private final Info info = new Info("recorder");

        @Override
        public Info getDeviceInfo() {
            return info;
        }

        @Override
        public Receiver getReceiver() {
            // The timestamp argument t is ignored; arrival time comes from
            // System.currentTimeMillis, so the gaps between notes are real milliseconds.
            return (MidiMessage m, long t) -> {
                byte[] b = m.getMessage();
                synchronized (notes) {
                    // Only three-byte messages are kept. b[0] & 0xff turns the signed status byte
                    // into 0..255: 0x90 is the byte -112 and becomes 144.
                    if (b.length == 3) notes.add(new long[]{b[0] & 0xff, b[1], b[2], System.currentTimeMillis()});
                }
            };
        }

        /** Every sounding note, in order. */
        List<long[]> sounding() {
            synchronized (notes) {
                // Only status 0x90 (note-on, channel 0) with velocity above 0 counts; in MIDI a
                // note-on with velocity 0 acts as a note-off, and messages on other channels are
                // left out too.
                return notes.stream().filter(n -> n[0] == 0x90 && n[2] > 0).collect(Collectors.toList());
            }
        }

        /** "key@velocity" of every sounding note, in order. */
        List<String> heard() {
            // For example, the entry {144, 40, 127, t} becomes "40@127".
            return sounding().stream().map(n -> n[1] + "@" + n[2]).collect(Collectors.toList());
        }

        void clear() {
            // Lets a test look only at the notes played after a given point.
            synchronized (notes) {
                notes.clear();
            }
        }
    }

    private User user;
    /**
     * One recorder per test instance, added to MidiSystem by open and by relaunch.
     */
    private final Recorder midi = new Recorder();

    @Before
    public void defaults() {
        // the rhythm defaults are static and follow the user's last changes in this JVM
        MetronomeDataUtils.currentClef = "4/4";
        // 4/4 with 4 subs gives 16 subs a bar; these values are the state the assertions on the
        // empty screen and on 120 assume.
        MetronomeDataUtils.currentSubs = 4;
        MetronomeDataUtils.currentSpeed = 120;
    }

    /** A teacher signs in and starts the app; it lands on the metronome, MIDI open. */
    private MetronomeActivity open(String mobile) throws Exception {
        // The role update is sent before launch, so the app sees the teacher role when it starts.
        user = signIn(mobile);
        JSONObject role = new JSONObject();
        role.put("personType", 20);
        role.put("upInviteCode", "");
        call("memberUser/update", role, user.getToken());
        // launch hands back the activity the app's start opened; the cast fails if that is not the
        // metronome.
        MetronomeActivity m = (MetronomeActivity) launch();
        // The device is added only after the activity exists, so notes sent before this line are
        // not recorded.
        MidiSystem.addMidiDevice(midi);
        return m;
    }

    /** The app started again (the storage permission already granted). */
    private MetronomeActivity relaunch() {
        // Cleared first, so that next() returns the activity started by this launch and not one
        // queued by earlier clicks.
        shadowOf(app()).clearNextStartedActivities();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // The launcher intent is resolved through the package manager to find its activity class,
        // as a home screen would.
        start(main.setClassName(app(), app().getPackageManager().resolveActivity(main, 0).activityInfo.name));
        MetronomeActivity m = (MetronomeActivity) next();
        MidiSystem.addMidiDevice(midi);
        return m;
    }

    // ---- what the screen shows ----

    /** The staff columns of both rows: per column its sounding lines "group:letters" and stickings. */
    private static List<String> staff(MetronomeActivity m) throws Exception {
        List<String> out = new ArrayList<>();
        // Columns are counted across both rows in order; child 0 of a row is not a column.
        for (RhythmBeatView row : Arrays.asList(m.rhythmBeatView1, m.rhythmBeatView2)) {
            for (int i = 1; i < row.getChildCount(); i++) {
                Field f = row.getChildAt(i).getClass().getDeclaredField("staffObj");
                f.setAccessible(true);
                JSONObject column = (JSONObject) f.get(row.getChildAt(i));
                StringBuilder s = new StringBuilder();
                for (Object o : column.getJSONArray("list")) {
                    JSONObject line = (JSONObject) o;
                    // Lines with an empty "space" are skipped, so a column with no notes reads "".
                    // A line of group 7 with space "A" adds "7:A ".
                    if (!line.getString("space").isEmpty()) s.append(line.get("musicGroupId")).append(':').append(line.get("space")).append(' ');
                }
                JSONArray hands = column.getJSONArray("handicts");
                // Stickings are joined with no separator and follow the lines, giving strings like
                // "7:B R7".
                if (hands != null) s.append(String.join("", hands.toJavaList(String.class)).trim());
                out.add(s.toString().trim());
            }
        }
        return out;
    }

    /** The texts a view draws (e.g. the sticking letters over a staff column). */
    private static List<String> drawn(View view) {
        List<String> out = new ArrayList<>();
        // Only drawText calls are recorded; super still draws the text, so the rest of drawing
        // behaves as normal.
        draw(view, new Canvas(Bitmap.createBitmap(1920, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return out;
    }

    /** Each glyph (note head, flag, rest) a view draws, as its x and size. */
    private static List<String> glyphs(View view) {
        List<String> out = new ArrayList<>();
        draw(view, new Canvas(Bitmap.createBitmap(1920, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                // Records each destination rect's left edge and size, so two equal entries mean
                // two glyphs of one size at one x.
                out.add(dst.left + " " + dst.width() + "x" + dst.height());
                super.drawBitmap(bitmap, src, dst, paint);
            }
        });
        return out;
    }

    private static void draw(View view, Canvas canvas) {
        // AT_MOST 1920 lets the view choose its own width; the height is fixed at 300 to match the
        // canvas.
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // A view that measures 0 wide still gets a layout 1 pixel wide.
        view.layout(0, 0, Math.max(view.getMeasuredWidth(), 1), 300);
        view.draw(canvas);
    }

    private static long needle(MetronomeActivity m) throws Exception {
        // Read by reflection. In the landscape test, 0 means no sub has been reached yet and
        // positions count subs from 1.
        Field f = m.needleSkippingView.getClass().getDeclaredField("position");
        f.setAccessible(true);
        return (long) f.get(m.needleSkippingView);
    }

    private static Dialog dialog() {
        // This is the last dialog shown anywhere, so callers read it right after the action that
        // opens their dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void pause(long ms) {
        // Waits through waitUntil on wall-clock time instead of Thread.sleep, so it waits the same
        // way as every other condition.
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The count-in: one click (key 40, full velocity) a beat of the bar, before anything else. */
    private void assertCountIn(int beats) {
        List<String> heard = midi.heard();
        int clicks = 0;
        while (clicks < heard.size() && heard.get(clicks).equals("40@127")) clicks++;
        assertEquals(heard.toString(), beats, clicks);
    }

    /** The metronome's screen as drawn, once its background image has loaded. */
    private static Bitmap screen(MetronomeActivity m) {
        // Shots taken before the background image loads would differ from later ones and show
        // changed pixels that have nothing to do with the staff.
        waitUntil(() -> ((ImageView) m.findViewById(R.id.m_body_bg)).getDrawable() != null);
        View root = m.getWindow().getDecorView();
        // Sized to the decor view, so the window has to be laid out already.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** The staff columns (both rows, in order) whose pixels differ between two drawings of the screen. */
    private static List<Integer> marked(MetronomeActivity m, Bitmap before, Bitmap after) {
        List<Integer> out = new ArrayList<>();
        // The column number keeps running into the second row: with four columns a row, the first
        // column of row 1 is number 4.
        int column = 0;
        for (RhythmBeatView row : Arrays.asList(m.rhythmBeatView1, m.rhythmBeatView2)) {
            int[] at = new int[2];
            row.getLocationInWindow(at);
            int width = row.getNoteItemWidth(), height = row.getHeight();
            int[] a = new int[width * height], b = new int[width * height];
            for (int i = 1; i < row.getChildCount(); i++, column++) {
                int left = at[0] + row.getChildAt(i).getLeft();
                // With stride width, getPixels copies just this column's rectangle, noteItemWidth
                // wide and as tall as the row, into a and b.
                before.getPixels(a, 0, width, left, at[1], width, height);
                after.getPixels(b, 0, width, left, at[1], width, height);
                if (!Arrays.equals(a, b)) out.add(column);
                // nothing reaches the row's top or bottom edge, where it would be cut off
                int last = width * (height - 1);
                // The top and bottom pixel rows must be identical in both shots, or the fails
                // message names the column.
                assertTrue("column " + column + " cut off",
                        Arrays.equals(a, 0, width, b, 0, width) && Arrays.equals(a, last, a.length, b, last, b.length));
            }
        }
        return out;
    }

    /** The staff rows (0, 1) whose four spaces the needle's line passes through, as the screen is drawn. */
    private static List<Integer> crossed(MetronomeActivity m) {
        Bitmap with = screen(m);
        // The second shot is taken with the needle hidden, so the pixels that differ between the
        // two shots belong to the needle alone.
        m.needleSkippingView.setVisibility(View.INVISIBLE);
        Bitmap without = screen(m);
        m.needleSkippingView.setVisibility(View.VISIBLE);
        int width = with.getWidth(), height = with.getHeight();
        int[] a = new int[width * height], b = new int[width * height];
        with.getPixels(a, 0, width, 0, 0, width, height);
        without.getPixels(b, 0, width, 0, 0, width, height);
        // the needle's line is the pixel column that the needle changes most
        int x = 0, most = 0;
        for (int c = 0; c < width; c++) {
            int n = 0;
            for (int y = 0; y < height; y++) if (a[y * width + c] != b[y * width + c]) n++;
            // The pixel column with the most changed pixels wins; on a tie the leftmost stays.
            if (n > most) { most = n; x = c; }
        }
        // The spacing between staff lines.
        int gap = m.getResources().getDimensionPixelSize(R.dimen.rhythm_line_height);
        List<Integer> out = new ArrayList<>();
        for (int row = 0; row < 2; row++) {
            int[] at = new int[2];
            (row == 0 ? m.rhythmBeatView1 : m.rhythmBeatView2).getChildAt(0).getLocationInWindow(at);
            boolean all = true;
            // A row counts as crossed only if all four points changed; with top 100 and gap 20
            // those are y = 120, 140, 160 and 180.
            for (int i = 1; i <= 4; i++) all &= a[(at[1] + gap * i) * width + x] != b[(at[1] + gap * i) * width + x];
            if (all) out.add(row);
        }
        return out;
    }

    // ---- what the user does ----

    /** Play: waits through the count-in until the pattern loops. */
    private void play(MetronomeActivity m) {
        click(m, R.id.m_play_btn);
        // The needle shows only once the count-in has ended, as
        // playCountsInThenLoopsThePatternAndStops checks, so play returns with the pattern
        // running.
        waitUntil(() -> m.needleSkippingView.getVisibility() == View.VISIBLE);
    }

    /** Drags the tempo slider to a value and lets go. */
    private static void slide(MetronomeActivity m, int to) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(m.speedBar).getOnSeekBarChangeListener();
        // Start tracking, set the progress, then stop tracking, in that order, so any listener
        // code that runs only on release also runs.
        l.onStartTrackingTouch(m.speedBar);
        m.speedBar.setProgress(to);
        l.onStopTrackingTouch(m.speedBar);
    }

    private static void sign(MetronomeActivity m, int id) {
        click(m, R.id.m_play_sign);
        // The option is looked up inside selectedSignView, which the sign button has just opened.
        click(m.selectedSignView.findViewById(id));
    }

    /** Opens the pattern editor (its rows are laid out 100 ms after it shows). */
    private static Dialog editor(MetronomeActivity m) {
        click(m, R.id.m_edit);
        Dialog editor = dialog();
        ViewGroup players = editor.findViewById(R.id.m_player_list);
        // Waits for all 10 player rows, to cover the 100 ms delay before they are laid out.
        waitUntil(() -> players.getChildCount() == 10);
        return editor;
    }

    /** The ball of a player (player.json index) at a beat and sub. */
    private static View ball(Dialog editor, int player, int beat, int sub) {
        // Track children follow player order; inside a track, beat children and then sub children
        // are indexed from 0.
        ViewGroup track = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.m_track_list)).getChildAt(player);
        ViewGroup beats = track.findViewById(R.id.m_beat_list);
        ViewGroup subs = beats.getChildAt(beat).findViewById(R.id.m_sub_list);
        return subs.getChildAt(sub);
    }

    private static int alpha(View ball) {
        // The drawable's alpha shows the ball's level; the editor test finds 50 on an untouched
        // ball, 125 after one tap and 255 after two.
        return ((ImageView) ball.findViewById(R.id.m_sub_img)).getDrawable().getAlpha();
    }

    private static void tap(Dialog editor, int player, int beat, int sub, int times) {
        // Each click moves one step round the cycle 50 → 125 → 255 → 50 that
        // editorTapCyclesSilentSoftAccent traces.
        for (int i = 0; i < times; i++) click(ball(editor, player, beat, sub).findViewById(R.id.m_sub_img));
    }

    /** Picks a library rhythm as the picker hands it back. */
    private static void pickLibrary(MetronomeActivity m, int id) {
        click(m, R.id.m_music_btn);
        ShadowActivity.IntentForResult picker = shadowOf(m).getNextStartedActivityForResult();
        // The result is handed straight to the metronome without running the picker activity.
        shadowOf(m).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id", id));
        // The wait depends on the picked rhythm's tempo being something other than the default
        // 120.
        waitUntil(() -> !m.speedText.getText().toString().equals("120"));
    }

    // ---- the jobs ----

    @Test
    public void opensWithTheCachedRhythmAndChecksTheVersion() throws Exception {
        // an older installed version: the served ANDROID_VERSION is newer
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        MetronomeActivity m = open("13911110001");
        assertEquals("120", text(m, R.id.m_speed_text));
        assertEquals(Arrays.asList("4", "4"), texts(m.signView));
        // 4/4 opens with eight empty columns, two rows of four beats; each row has five children
        // counting child 0.
        assertEquals(Arrays.asList("", "", "", "", "", "", "", ""), staff(m));
        assertEquals(5, m.rhythmBeatView1.getChildCount());
        // The update dialog is checked by the text it shows.
        waitUntil(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("新的版本"));

        pickLibrary(m, 1);
        click(m, R.id.m_add_btn);
        m = relaunch();
        // The picked rhythm plus one press of the add button reads 91 after the restart, so the
        // tempo and the staff both come back from the cache.
        assertEquals("91", text(m, R.id.m_speed_text));
        assertEquals("2:AC 8:A", staff(m).get(0));
        assertEquals("2:AC 7:A", staff(m).get(1));
    }

    @Test
    public void playCountsInThenLoopsThePatternAndStops() throws Exception {
        MetronomeActivity m = open("13911110002");
        pickLibrary(m, 1);
        click(m, R.id.m_play_btn);
        // The count-in dialog starts at "4" for a bar of 4/4 and closes once the needle appears.
        assertEquals("4", texts(dialog().getWindow().getDecorView()).get(0));
        assertTrue(dialog().isShowing());
        waitUntil(() -> m.needleSkippingView.getVisibility() == View.VISIBLE);
        assertFalse(dialog().isShowing());
        assertCountIn(4);
        long first = needle(m);
        pause(1200);
        assertTrue(needle(m) > first);
        // loop holds the notes heard after the last count-in click.
        List<String> loop = midi.heard().subList(midi.heard().lastIndexOf("40@127") + 1, midi.heard().size());
        assertEquals(Arrays.asList("36@127", "42@50", "42@50", "38@127", "42@50"), loop.subList(0, 5));
        // the pattern starts one beat after the last click
        long beat = 60000 / Long.parseLong(text(m, R.id.m_speed_text));
        // Sounding notes 3 and 4 are the last click and the first pattern note; their gap must lie
        // strictly between half a beat and two beats (329..1318 ms at 91).
        long gap = midi.sounding().get(4)[3] - midi.sounding().get(3)[3];
        assertTrue(gap + " ms", gap > beat / 2 && gap < 2 * beat);

        click(m, R.id.m_play_btn);
        assertEquals(View.GONE, m.needleSkippingView.getVisibility());
        int heard = midi.heard().size();
        pause(500);
        // Once stopped, nothing more is heard for 500 ms.
        assertEquals(heard, midi.heard().size());
        // played again, it counts in again
        midi.clear();
        play(m);
        assertCountIn(4);
        // and each play's sequencer replaces the last one's instead of adding to them
        long sequencers = sequencers();
        for (int i = 0; i < 2; i++) {
            click(m, R.id.m_play_btn);
            play(m);
        }
        waitUntil(() -> sequencers() <= sequencers);
    }

    private static long sequencers() {
        // Counts the live threads that carry the Java Sound sequencer's thread name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Java Sound Sequencer")).count();
    }

    @Test
    public void tempoChangesLiveWithButtonsAndSlider() throws Exception {
        MetronomeActivity m = open("13911110003");
        click(m, R.id.m_sub_btn);
        // Tempo stays within 40..250: the slider at 10 reads 40 and at 300 reads 250, and the
        // buttons do not step past either end.
        assertEquals("119", text(m, R.id.m_speed_text));
        slide(m, 10);
        assertEquals("40", text(m, R.id.m_speed_text));
        click(m, R.id.m_sub_btn);
        assertEquals("40", text(m, R.id.m_speed_text));
        slide(m, 300);
        assertEquals("250", text(m, R.id.m_speed_text));
        click(m, R.id.m_add_btn);
        assertEquals("250", text(m, R.id.m_speed_text));

        // while playing: one sub every 60 ms at 250, every 250 ms at 60
        play(m);
        // At 250 one sub lasts 60000/250/4 = 60 ms, so about 10 subs pass in 600 ms; at 60 a sub
        // lasts 250 ms, so about 2 pass.
        long t0 = needle(m);
        pause(600);
        long fast = needle(m) - t0;
        slide(m, 60);
        t0 = needle(m);
        pause(600);
        long slow = needle(m) - t0;
        // The fast count must be more than twice the slow one plus 2, which leaves room for timing
        // jitter.
        assertTrue(fast + " vs " + slow, fast > 2 * slow + 2);
    }

    @Test
    public void timeSignatureRebuildsPatternStaffAndTracks() throws Exception {
        MetronomeActivity m = open("13911110004");
        pickLibrary(m, 1);
        sign(m, R.id.m_sign_three_four);
        // Picking 3/4 sets the signature, closes the picker and rebuilds the staff as six empty
        // columns, two rows of three.
        assertEquals(Arrays.asList("3", "4"), texts(m.signView));
        assertEquals(View.GONE, m.selectedSignView.getVisibility());
        assertEquals(Arrays.asList("", "", "", "", "", ""), staff(m));
        slide(m, 250);
        play(m);
        assertCountIn(3);
        // one loop is 6 beats of 4 subs
        long max = 0;
        // Samples the needle every 20 ms for 2.5 s. At 250 a loop of 24 subs takes 1440 ms, so the
        // highest position is seen at least once.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; pause(20)) max = Math.max(max, needle(m));
        assertEquals(24, max);
    }

    @Test
    public void editorTapCyclesSilentSoftAccent() throws Exception {
        MetronomeActivity m = open("13911110005");
        slide(m, 250);
        // The screen before any edit, the baseline for marked.
        Bitmap empty = screen(m);
        Dialog editor = editor(m);
        assertEquals(50, alpha(ball(editor, 7, 1, 0)));
        // Player 8 beat 0 sub 0 once (soft), player 7 beat 1 sub 0 twice (accent), player 7 beat 7
        // sub 3 once, and player 2 beat 2 sub 0 once.
        tap(editor, 8, 0, 0, 1);
        tap(editor, 7, 1, 0, 2);
        tap(editor, 7, 7, 3, 1);
        tap(editor, 2, 2, 0, 1);
        assertEquals(125, alpha(ball(editor, 8, 0, 0)));
        assertEquals(255, alpha(ball(editor, 7, 1, 0)));
        assertEquals(Arrays.asList("8:A", "7:A"), staff(m).subList(0, 2));
        // the staff behind the editor draws notes in the columns of the set cells only
        assertEquals(Arrays.asList(0, 1, 2, 7), marked(m, empty, screen(m)));

        play(m);
        pause(2100);
        // the last sub of the pattern sounds too
        assertTrue(midi.heard().toString(), midi.heard().containsAll(Arrays.asList("36@50", "38@99", "38@50")));
        // One more tap takes the accent back to silent, and column 1 empties.
        tap(editor, 7, 1, 0, 1);
        assertEquals(50, alpha(ball(editor, 7, 1, 0)));
        assertEquals("", staff(m).get(1));
        // Waits 200 ms before clearing, so notes already on their way are not counted in the next
        // window.
        pause(200);
        midi.clear();
        pause(2000);
        assertTrue(midi.heard().contains("36@50"));
        assertFalse(midi.heard().contains("38@99"));

        // the app started again on a landscape phone (1920x1080) draws the pattern, beat 1 now silent
        click(m, R.id.m_play_btn);
        // Set before relaunch, so the new activity gets the landscape xxhdpi configuration: 640 dp
        // × 3 = 1920 px and 360 dp × 3 = 1080 px.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xxhdpi");
        m = relaunch();
        Bitmap shown = screen(m);
        // while it plays, the needle's line crosses the staff of the row being played, on each row
        MetronomeActivity landscape = m;
        // For example, four columns a row × 4 subs = 16 subs a row; position 17 gives row (17 − 1)
        // / 16 = 1.
        int subsPerRow = (m.rhythmBeatView1.getChildCount() - 1) * MetronomeDataUtils.getSubCount();
        play(m);
        List<Integer> rows = new ArrayList<>();
        waitUntil(() -> {
            try {
                long at = needle(landscape);
                if (at == 0) return false;
                int row = (int) (at - 1) / subsPerRow;
                List<Integer> crossed = crossed(landscape);
                // a needle that moved on while the screen was drawn is looked at again
                if (needle(landscape) != at) return false;
                assertEquals("position " + at, Arrays.asList(row), crossed);
                if (!rows.contains(row)) rows.add(row);
                // Done once both rows have been seen crossed, each in turn.
                return rows.size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(m, R.id.m_play_btn);
        click(m, R.id.m_edit_btn);
        click(m, R.id.m_action_new);
        // A new pattern clears the cells, so the changed columns are those that held notes in
        // shown; column 1 was already silent.
        assertEquals(Arrays.asList(0, 2, 7), marked(m, shown, screen(m)));
    }

    @Test
    public void subdivisionsStepperAndHalfToggle() throws Exception {
        MetronomeActivity m = open("13911110006");
        Dialog editor = editor(m);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.m_sub_action_0).getVisibility());
        // at 3, a beat with no note has no triplet bracket
        click(editor.findViewById(R.id.m_sub_subtract_btn));
        // At 3 subs, an empty beat draws no "3".
        assertFalse(drawn(m.rhythmBeatView1.getChildAt(1)).contains("3"));
        click(editor.findViewById(R.id.m_sub_add_btn));
        click(editor.findViewById(R.id.m_sub_add_btn));
        // Two presses of add take the count from 3 to 5, and each beat then has five balls.
        assertEquals("5", ((android.widget.TextView) editor.findViewById(R.id.m_sub_count_view)).getText().toString());
        assertEquals(5, ((ViewGroup) ball(editor, 7, 0, 0).getParent()).getChildCount());
        tap(editor, 7, 2, 4, 1);
        // Sub 4 of beat 2 shows as the letter E at 5 subs.
        assertEquals("7:E", staff(m).get(2));
        // at 6, a sixteenth after the beat's opening rest and before a longer note has a flag of
        // its own: two equal glyphs at one x
        click(editor.findViewById(R.id.m_sub_add_btn));
        tap(editor, 7, 0, 1, 1);
        tap(editor, 7, 0, 2, 1);
        assertEquals("7:BC", staff(m).get(0));
        List<String> glyphs = glyphs(m.rhythmBeatView1.getChildAt(1));
        // Some glyph entry appears exactly twice, which is the pair at one x the comment above
        // describes.
        assertTrue(glyphs.toString(), glyphs.stream().anyMatch(x -> Collections.frequency(glyphs, x) == 2));
        for (int i = 0; i < 3; i++) click(editor.findViewById(R.id.m_sub_add_btn));
        // Three presses from 6 give 7, then 8, then stay at 8.
        assertEquals(8, ((ViewGroup) ball(editor, 7, 0, 0).getParent()).getChildCount());
        click(editor.findViewById(R.id.m_back_btn));

        sign(m, R.id.m_sign_six_eight);
        editor = editor(m);
        // 6/8 hides the first sub action row and shows the second, with four balls a beat.
        assertEquals(View.GONE, editor.findViewById(R.id.m_sub_action_0).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.m_sub_action_1).getVisibility());
        assertEquals(4, ((ViewGroup) ball(editor, 7, 0, 0).getParent()).getChildCount());
        click(editor.findViewById(R.id.m_sub_2_btn));
        // With 2 subs there are twelve beats (index 11 exists) and twelve staff columns.
        assertEquals(2, ((ViewGroup) ball(editor, 7, 11, 0).getParent()).getChildCount());
        assertEquals(12, staff(m).size());
    }

    @Test
    public void instrumentSwitchLeavesAndJoinsStaffAndTracks() throws Exception {
        MetronomeActivity m = open("13911110007");
        slide(m, 250);
        Dialog editor = editor(m);
        // Player 7 beat 0 sub 0 and player 8 beat 0 sub 2 are both tapped up to accent.
        tap(editor, 7, 0, 0, 2);
        tap(editor, 8, 0, 2, 2);
        View snare = ((ViewGroup) editor.findViewById(R.id.m_player_list)).getChildAt(7).findViewById(R.id.m_radio_btn);
        click(snare);
        // Switching player 7 off drops its line from the staff and its notes from playback.
        assertEquals("8:C", staff(m).get(0));
        play(m);
        pause(2100);
        assertTrue(midi.heard().toString(), midi.heard().contains("36@99"));
        assertFalse(midi.heard().contains("38@99"));

        click(snare);
        // Switching it back on brings the line back, after player 8's.
        assertEquals("8:C 7:A", staff(m).get(0));
        midi.clear();
        pause(2100);
        assertTrue(midi.heard().toString(), midi.heard().contains("38@99"));
        // Switched off again before stopping, so relaunch has to bring back the off state from the
        // cache.
        click(snare);
        click(m, R.id.m_play_btn);

        // the switch holds through a full rebuild (the app started again from its cache)
        m = relaunch();
        assertEquals("8:C", staff(m).get(0));
        midi.clear();
        play(m);
        pause(2100);
        assertTrue(midi.heard().toString(), midi.heard().contains("36@127"));
        assertFalse(midi.heard().toString(), midi.heard().contains("38@127"));

        // every instrument switched off (each once on, so none is left shown), the kick last: it
        // falls silent
        click(m, R.id.m_play_btn);
        editor = editor(m);
        ViewGroup players = editor.findViewById(R.id.m_player_list);
        // Each radio is made checked first and then clicked once, so every player ends unchecked;
        // player 8 comes last.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 9, 8}) {
            CompoundButton radio = players.getChildAt(i).findViewById(R.id.m_radio_btn);
            if (!radio.isChecked()) click(radio);
            click(radio);
        }
        midi.clear();
        play(m);
        pause(2100);
        assertFalse(midi.heard().toString(), midi.heard().contains("36@127"));
        click(m, R.id.m_play_btn);
        // then a ball tapped and the snare switched on: the staff has a column for each beat again
        tap(editor, 7, 1, 0, 1);
        click(players.getChildAt(7).findViewById(R.id.m_radio_btn));
        // Tapping a ball and switching a player on brings back one column per beat.
        assertEquals(MetronomeDataUtils.getBeatCount(), staff(m).size());
    }

    @Test
    public void stickingDraggedOntoASoundingBallAndTappedAway() throws Exception {
        MetronomeActivity m = open("13911110008");
        Dialog editor = editor(m);
        tap(editor, 7, 0, 1, 1);
        View flag = editor.findViewById(R.id.m_flag_r);
        flag.performLongClick();
        // A single drop event carrying the flag view as its local state is sent to both sub 0,
        // which is silent, and sub 1, which sounds.
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(flag).build();
        ball(editor, 7, 0, 0).findViewById(R.id.m_sub_img).dispatchDragEvent(drop);
        ball(editor, 7, 0, 1).findViewById(R.id.m_sub_img).dispatchDragEvent(drop);
        // Runs the work posted by the drops before the flags are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View mark = ball(editor, 7, 0, 1).findViewById(R.id.m_sub_flag);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("R", ((android.widget.TextView) mark).getText().toString());
        // Only the sounding ball takes the sticking; the silent one's flag stays hidden.
        assertEquals(View.GONE, ball(editor, 7, 0, 0).findViewById(R.id.m_sub_flag).getVisibility());
        assertEquals("7:B R7", staff(m).get(0));
        assertTrue(drawn(m.rhythmBeatView1.getChildAt(1)).contains("R"));

        // Clicking the mark removes it from the ball, from the staff string and from the drawn
        // texts.
        click(mark);
        assertEquals(View.GONE, mark.getVisibility());
        assertEquals("7:B", staff(m).get(0));
        assertFalse(drawn(m.rhythmBeatView1.getChildAt(1)).contains("R"));
    }

    @Test
    public void commonRhythmPickedFromCategoriesAndSearch() throws Exception {
        MetronomeActivity m = open("13911110009");
        click(m, R.id.m_music_btn);
        ShadowActivity.IntentForResult forResult = shadowOf(m).getNextStartedActivityForResult();
        // The picker is started as a real activity from the captured intent, so it loads its
        // categories and list itself.
        CommonRhythmActivity picker = start(forResult.intent);
        View categories = picker.findViewById(R.id.m_category_list);
        View list = picker.findViewById(R.id.m_list);
        waitUntil(() -> texts(categories).containsAll(Arrays.asList("基础节奏", "风格节奏"))
                && texts(list).containsAll(Arrays.asList("基础律动 4/4", "华尔兹 3/4", "摇滚八分")));

        click(((ViewGroup) categories).getChildAt(1));
        // The second category narrows the list to two rows.
        waitUntil(() -> texts(categories).contains("摇滚") && texts(list).size() == 2);
        assertTrue(texts(list).contains("摇滚八分"));

        EditText search = picker.findViewById(R.id.m_search_input);
        search.setText("华尔兹");
        // The search runs from the IME search action and not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(list).contains("华尔兹 3/4") && texts(list).size() == 2);

        click(((ViewGroup) list).getChildAt(0));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the metronome by hand, since the two
        // activities were started separately.
        shadowOf(m).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> text(m, R.id.m_speed_text).equals("100"));
        assertEquals(Arrays.asList("3", "4"), texts(m.signView));
        // The 3/4 rhythm at 100 fills all six columns, with group 8 on the first beat of each bar
        // and group 7 on the others.
        assertEquals(Arrays.asList("2:A 8:A", "2:A 7:A", "2:A 7:A", "2:A 8:A", "2:A 7:A", "2:A 7:A"), staff(m));
    }

    @Test
    public void saveNeedsVipThenSavesSavesAsAndNew() throws Exception {
        MetronomeActivity m = open("13911110010");
        click(m, R.id.m_edit_btn);
        // A non-VIP user sees no save-as; save shows a toast and the VIP dialog.
        assertEquals(View.GONE, m.findViewById(R.id.m_action_save_as).getVisibility());
        click(m, R.id.m_action_save);
        assertEquals("正式会员才能保存节奏", latestToast());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("VIP会员权益"));

        // the user pays (the test plays the payment provider); the app's start refreshes the user
        JSONObject order = new JSONObject();
        order.put("payTypeEnumType", "WeChat");
        order.put("money", "98.00");
        call("memberOrder/orderAdd", order, user.getToken());
        // The server marks the order paid, and relaunch lets the app's start load the updated
        // user.
        assertTrue(server.markUserPaid(user.getId()));
        m = relaunch();

        pickLibrary(m, 2);
        click(m, R.id.m_edit_btn);
        // A picked library rhythm is not the user's own, so only save-as is offered.
        assertEquals(View.GONE, m.findViewById(R.id.m_action_save).getVisibility());
        click(m, R.id.m_action_save_as);
        Dialog save = dialog();
        Spinner category = save.findViewById(R.id.m_rhythm_category);
        // Waits for both categories before choosing index 1.
        waitUntil(() -> category.getCount() == 2);
        ((EditText) save.findViewById(R.id.m_rhythm_name)).setText("我的华尔兹");
        category.setSelection(1);
        click(save.findViewById(R.id.m_confirm_btn));
        waitUntil(() -> "保存成功".equals(latestToast()));
        JSONArray mine = call("memberUser/getMyMusic?pageNo=1&pageSize=20&categoryId=0&id=0", null, user.getToken())
                .getJSONObject("data").getJSONArray("list");
        assertEquals(1, mine.size());
        assertEquals("我的华尔兹", mine.getJSONObject(0).getString("musicName"));

        // Save now updates that rhythm, Save As adds another
        click(m, R.id.m_add_btn);
        click(m, R.id.m_edit_btn);
        click(m, R.id.m_action_save);
        confirmSave(dialog());
        waitUntil(() -> call0("memberUser/getOneMyMusicInfo?id=" + mine.getJSONObject(0).get("id")).getIntValue("speed") == 101);
        click(m, R.id.m_edit_btn);
        click(m, R.id.m_action_save_as);
        confirmSave(dialog());
        // Save As adds a second rhythm, so totalCount reaches 2.
        waitUntil(() -> count() == 2);

        click(m, R.id.m_edit_btn);
        click(m, R.id.m_action_new);
        // New keeps 3/4 and empties its six columns, and save-as is hidden again.
        assertEquals(Arrays.asList("", "", "", "", "", ""), staff(m));
        click(m, R.id.m_edit_btn);
        assertEquals(View.GONE, m.findViewById(R.id.m_action_save_as).getVisibility());
    }

    private JSONObject call0(String path) {
        // Checked exceptions are wrapped in AssertionError so the call can be used inside
        // waitUntil lambdas.
        try {
            return call(path, null, user.getToken()).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int count() {
        try {
            // Reads totalCount instead of the list size, so it counts beyond the first page of 20.
            return call("memberUser/getMyMusic?pageNo=1&pageSize=20&categoryId=0&id=0", null, user.getToken())
                    .getJSONObject("data").getIntValue("totalCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void savedRhythmOpensById() throws Exception {
        // a friend (another client) saves a rhythm and shares it into a chat
        post("common/getCode?type=0&mobile=13911110112", null);
        JSONObject login = new JSONObject();
        login.put("mobile", "13911110112");
        // The login uses the code the test server recorded for that number.
        login.put("code", server.lastCode("13911110112"));
        String friend = post("login", login).getJSONObject("data").getString("token");
        JSONObject waltz = call("commonMusic/music/info?id=2", null, friend).getJSONObject("data");
        JSONObject body = new JSONObject();
        body.put("musicName", "朋友的华尔兹");
        body.put("categoryId", 0);
        body.put("clef", waltz.get("clef"));
        body.put("speed", 88);
        body.put("subs", waltz.get("subs"));
        body.put("musicJson", waltz.getJSONArray("musicJson").toJSONString());
        body.put("myMusic", waltz.getJSONArray("myMusic").toJSONString());
        // The upload copies the library waltz's clef, subs and JSON with tempo 88 and returns the
        // new id in data.
        int id = call("memberUser/uploadMyMusic", body, friend).getIntValue("data");

        MetronomeActivity home = open("13911110011");
        // Opened by id with DATAFROM_OTHER; since the rhythm belongs to someone else, save is
        // hidden and save-as is shown.
        MetronomeActivity m = start(new Intent(app(), MetronomeActivity.class).putExtra("id", id).putExtra("from", MetronomeActivity.DATAFROM_OTHER));
        waitUntil(() -> text(m, R.id.m_speed_text).equals("88"));
        assertEquals(Arrays.asList("3", "4"), texts(m.signView));
        assertEquals("2:A 8:A", staff(m).get(0));
        click(m, R.id.m_edit_btn);
        assertEquals(View.GONE, m.findViewById(R.id.m_action_save).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.m_action_save_as).getVisibility());
    }

    @Test
    public void shareInviteThroughThePicker() throws Exception {
        MetronomeActivity m = open("13911110012");
        click(m, R.id.m_share_btn);
        Dialog picker = dialog();
        click(picker.findViewById(R.id.m_share_weixin));
        // With no share target installed, the share fails at once with a toast.
        assertEquals(app().getString(R.string.share_fail), latestToast());

        // WeChat installed: the served SDK hands it the invite, its answer comes to the entry activity
        installWeChat();
        click(picker.findViewById(R.id.m_share_pengyouquan));
        assertEquals("com.tencent.mm", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The reply is delivered to the entry activity, which shows the success toast.
        weChatAnswers(WXEntryActivity.class, resp);
        assertEquals(app().getString(R.string.share_success), latestToast());

        // QQ installed: the share goes to it with the invite link, its answer comes back
        Intent qq = new Intent("com.tencent.mobileqq.action.SHARE").setPackage("com.tencent.mobileqq");
        // A resolve entry is registered so the share intent resolves to an installed package.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(qq, resolve("com.tencent.mobileqq"));
        click(picker.findViewById(R.id.m_share_qq));
        ShadowActivity.IntentForResult sent = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(10103, sent.requestCode);
        assertEquals("邀请您加入Drum Hero（鼓动人生）", sent.intent.getStringExtra("title"));
        // The invite link is the server's poster URL for this user's id.
        assertEquals(server.url() + "api/app/memberUser/poster?userId=" + user.getId(), sent.intent.getStringExtra("targetUrl"));
        shadowOf(m).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        assertEquals(app().getString(R.string.share_success), latestToast());

        Intent weibo = new Intent("com.sina.weibo.action.SHARE").setPackage("com.sina.weibo");
        // Registered the same way as the other share target; this share passes the poster URL in
        // its "url" extra.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(weibo, resolve("com.sina.weibo"));
        click(picker.findViewById(R.id.m_share_weibo));
        Intent toWeibo = shadowOf(app()).getNextStartedActivity();
        assertEquals(server.url() + "api/app/memberUser/poster?userId=" + user.getId(), toWeibo.getStringExtra("url"));
    }

    private static android.content.pm.ResolveInfo resolve(String pkg) {
        // A minimal ResolveInfo: package name, activity name and application package are all that
        // is set.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".ShareActivity";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }

    @Test
    public void horizontalFlingOpensTheWhiteboard() throws Exception {
        MetronomeActivity m = open("13911110013");
        View body = m.findViewById(R.id.m_body);
        int width = app().getResources().getDisplayMetrics().widthPixels;
        // Right to left, from 80% to 30% of the screen width, gives backgroundType 0; left to
        // right, from 20% to 70%, gives 1.
        fling(body, width * 0.8f, width * 0.3f);
        Intent board = shadowOf(app()).getNextStartedActivity();
        assertEquals(WhiteBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(0, board.getIntExtra("backgroundType", -1));
        fling(body, width * 0.2f, width * 0.7f);
        assertEquals(1, shadowOf(app()).getNextStartedActivity().getIntExtra("backgroundType", -1));
        // The whiteboard intent is also started, to check that it launches.
        start(board);
    }

    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up over 40 ms with only 10 px of vertical drift, so the gesture reads as
        // horizontal.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 205, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    /** Confirms the save dialog once the user's categories have arrived, as a user would. */
    private static void confirmSave(Dialog save) {
        // The save dialog's categories arrive asynchronously; confirming before they do would
        // leave the spinner empty.
        waitUntil(() -> ((Spinner) save.findViewById(R.id.m_rhythm_category)).getCount() > 0);
        click(save.findViewById(R.id.m_confirm_btn));
    }
}
