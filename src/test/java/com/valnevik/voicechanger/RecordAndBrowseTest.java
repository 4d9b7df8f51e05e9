/*
 * Robolectric tests that drive the record screen and the folder browser as a user would, with
 * external storage emptied before each test. speak() installs a fake microphone that plays a
 * looping tone at real-time pace, so the recorder's background thread gets data, and the tests mix
 * real sleeps for that thread with main-looper idling for timers and callbacks. The recording
 * tests check the on-screen timer, the screens started on stop, and the samples written to the
 * cache file. The browser tests find rows only among laid-out children, by any visible text label.
 */
package com.valnevik.voicechanger;

import android.content.Intent;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevik.voicechanger.activity.FolderActivity;
import com.valnevik.voicechanger.activity.VoiceRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

import unnamed.FileEntry;
import unnamed.VoiceChangerFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordAndBrowseTest {

    @Before
    public void setUp() {
        // Files left by an earlier test would otherwise show up in the browser lists and break the
        // exact item counts below.
        Ui.freshStorage();
    }

    /** A microphone that the app may not use: AudioRecord never starts. */
    @Implements(AudioRecord.class)
    public static class DeniedMicrophone {
        /**
         * Stands in for the native start; a -1 result is treated as a failed start, so recording
         * stays off and the record tap must report it.
         */
        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return -1;
        }
    }

    /** A microphone that hears the tone, in real time. */
    private static short[] speak() {
        // Kept and returned so a test can compare recorded samples with what the microphone
        // played.
        short[] tone = Audio.tone(44100, 1000);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Sleeps as long as the bytes would take at 44100 two-byte samples per second,
                    // e.g. 8820 bytes gives 8820*1000/2/44100 = 100 ms. An interrupt reports zero
                    // bytes read.
                    Thread.sleep(size * 1000L / 2 / 44100);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Writes each 16-bit sample low byte first; an odd last byte is left as it was.
                // position carries over between reads and wraps with the modulo, so the tone
                // repeats for as long as recording lasts.
                for (int i = 0; i + 1 < size; i += 2, position++) {
                    short sample = tone[position % tone.length];
                    buffer[offset + i] = (byte) sample;
                    buffer[offset + i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
        return tone;
    }

    @Test
    public void tapRecordsWithTimerAndSecondTapOpensEffectsWithTheRecording() throws Exception {
        VoiceChangerFiles.ensureCacheDir();
        short[] tone = speak();
        VoiceRecordActivity activity = Robolectric.setupActivity(VoiceRecordActivity.class);
        Ui.click(activity.findViewById(R.id.cn));
        // The real sleep lets the recorder thread start; the idle then moves the main looper's
        // clock on by 2 s, which the timer must show as 00:02.
        Thread.sleep(300);
        Ui.idle(2000);
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.fy)).getText().toString());

        Ui.click(activity.findViewById(R.id.cn));
        assertTrue(activity.isFinishing());
        // Ui.started yields the newest start first (Ui.startedScreens reverses them to get start
        // order), so the ad screen was started after the effects screen.
        assertEquals(".activity.ADSTransparentActivityFullScreen", Ui.started(activity).getComponent().getShortClassName());
        Intent effects = Ui.started(activity);
        assertEquals(".activity.EffectActivity", effects.getComponent().getShortClassName());
        String path = effects.getStringExtra("key_path_record_file");
        assertEquals(VoiceChangerFiles.externalRoot + "/VoiceChanger/.Cache/LastRecord.mp3", path);
        short[] recorded = Audio.samples(new File(path));
        // More than a tenth of a second of samples at 44100 per second, and sample 100 unchanged,
        // shows the tone reached the file.
        assertTrue(recorded.length > 4410);
        assertEquals(tone[100], recorded[100]);
    }

    @Test
    public void backWhileRecordingStopsTheRecorderAndTheTimer() throws Exception {
        VoiceChangerFiles.ensureCacheDir();
        speak();
        ActivityController<VoiceRecordActivity> controller = Robolectric.buildActivity(VoiceRecordActivity.class).setup();
        VoiceRecordActivity activity = controller.get();
        Ui.click(activity.findViewById(R.id.cn));
        Thread.sleep(300);
        Ui.idle(1000);
        Ui.click(activity.findViewById(R.id.bx));
        assertTrue(activity.isFinishing());
        // The file length is read only after the activity is destroyed. If it has not grown after
        // a further real wait and 2 s of idling, the recorder is stopped.
        controller.pause().stop().destroy();
        File recording = new File(VoiceChangerFiles.getCacheFilePath("LastRecord"));
        long length = recording.length();
        Thread.sleep(300);
        Ui.idle(2000);
        assertEquals(length, recording.length());
        // The timer still reads the one second it reached before back, so it stopped too.
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.fy)).getText().toString());
    }

    @Test
    @Config(shadows = DeniedMicrophone.class)
    public void recorderThatCannotStartSaysNoMicrophonePermission() {
        VoiceChangerFiles.ensureCacheDir();
        VoiceRecordActivity activity = Robolectric.setupActivity(VoiceRecordActivity.class);
        Ui.click(activity.findViewById(R.id.cn));
        assertEquals("No microphone permission", Ui.toast());
    }

    /**
     * Fails with the missing label in the message instead of a null pointer later.
     */
    private static View row(RecyclerView list, String text) {
        View row = findRow(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        return row;
    }

    private static View findRow(RecyclerView list, String text) {
        // Only laid-out children are searched, so rows scrolled out of view or not yet bound are
        // never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.fp, R.id.fo, R.id.fd}) {
                TextView view = row.findViewById(id);
                // Hidden labels are skipped, so a recycled row whose hidden text still holds an
                // old name cannot match.
                if (view.isShown() && text.equals(view.getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseListsFoldersAndMp3FilesGoesUpAndOpensAFile() throws Exception {
        File music = new File(VoiceChangerFiles.externalRoot, "Music");
        new File(music, "Old").mkdirs();
        Audio.wav(new File(music, "song.mp3"), Audio.tone(8000, 100), 8000);
        // Same content as song.mp3, so notes.txt can only be left out because of its name.
        Audio.wav(new File(VoiceChangerFiles.externalRoot, "notes.txt"), Audio.tone(8000, 100), 8000);
        FolderActivity activity = Robolectric.setupActivity(FolderActivity.class);
        RecyclerView list = activity.findViewById(R.id.e2);
        Ui.idle(100);
        assertNull(findRow(list, "notes.txt"));
        View folder = row(list, "Music");
        // Counts the Old folder and song.mp3.
        assertEquals("2 items", text(folder, R.id.fd));
        // A date such as three letters, two digits, four digits, then hours and minutes.
        assertTrue(text(folder, R.id.fg).matches("\\w{3}/\\d{2}/\\d{4} \\d{2}:\\d{2}"));

        Ui.click(folder.findViewById(R.id.d5));
        Ui.idle(100);
        // Inside Music: the up row "...", Old and song.mp3.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, "...");
        row(list, "Old");
        Ui.click(row(list, "Old").findViewById(R.id.d5));
        Ui.idle(100);
        // The empty Old folder lists only its up row.
        assertEquals(1, list.getAdapter().getItemCount());

        activity.onBackPressed();
        Ui.idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        View file = row(list, "song.mp3");
        Ui.click(file.findViewById(R.id.d4));
        // The first intent read is the newest start, the ad screen; the effects screen with the
        // file path was started before it.
        Intent ad = Ui.started(activity);
        assertEquals("ad_file_select", ad.getStringExtra("key_ads"));
        assertEquals(new File(music, "song.mp3").getPath(), Ui.started(activity).getStringExtra("key_path_record_file"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFolderBelowTheRootHasAWayUpAndScrolledRowsKeepTheirNames() {
        // An empty root lists nothing, not even an up row.
        assertEquals(0, VoiceChangerFiles.browseFiles(RuntimeEnvironment.getApplication(), VoiceChangerFiles.externalRoot).size());
        File many = new File(VoiceChangerFiles.externalRoot, "Many");
        for (int i = 0; i < 30; i++) {
            // Thirty folders make the list longer than the screen, so it has to scroll and recycle
            // rows.
            new File(many, "f" + i).mkdirs();
        }
        assertEquals(FileEntry.FileType.PARENT_FOLDER,
                VoiceChangerFiles.browseFiles(RuntimeEnvironment.getApplication(), many.getPath()).get(0).getType());

        FolderActivity activity = Robolectric.setupActivity(FolderActivity.class);
        RecyclerView list = activity.findViewById(R.id.e2);
        Ui.idle(100);
        Ui.click(row(list, "Many").findViewById(R.id.d5));
        Ui.idle(100);
        // A row scrolled off the top goes to the pool after two others and comes back lower down.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 50);
            Ui.idle(0);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row that comes back into view must still show its name label.
            assertTrue(list.getChildAt(i).findViewById(R.id.fp).isShown());
        }
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, -50);
            Ui.idle(0);
        }
        // The up row, rebound after scrolling back, must show no date even in a view that held a
        // folder's date.
        assertEquals("", text(row(list, "..."), R.id.fg));
    }

    @Test
    public void backAtTheRootLeaves() {
        new File(VoiceChangerFiles.externalRoot, "Music").mkdirs();
        FolderActivity activity = Robolectric.setupActivity(FolderActivity.class);
        Ui.idle(100);
        // The first row at the root is Music, the only folder.
        Ui.click(((RecyclerView) activity.findViewById(R.id.e2)).getChildAt(0).findViewById(R.id.d5));
        activity.onBackPressed();
        Ui.idle(100);
        // The first back only goes up to the root.
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
