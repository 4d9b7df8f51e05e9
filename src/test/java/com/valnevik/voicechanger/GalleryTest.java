/*
 * Covers the saved-recordings flow under Robolectric: SaveFileActivity's finished screen,
 * GalleryActivity's list, its row preview player and row menu, and PlayActivity. saved writes a
 * WAV tone into the recording folder with a chosen modification time, registers it as playable
 * with ShadowMediaPlayer and records its effect through VoiceChangerFiles.scanFile. Every
 * MediaPlayer the app creates is caught in players, so tests can check each one's state. Tests
 * reach screens through the intents the app starts and then build those activities from the same
 * intents.
 */
package com.valnevik.voicechanger;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevik.voicechanger.activity.GalleryActivity;
import com.valnevik.voicechanger.activity.PlayActivity;
import com.valnevik.voicechanger.activity.SaveFileActivity;
import com.valnevik.voicechanger.host.MediaStoreProvider;
import com.valnevik.voicechanger.view.dialog.InfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ColorItem;
import unnamed.GalleryItem;
import unnamed.VoiceChangerFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final int RATE = 8000;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so index 0 is the first player the app made
     * in the test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Ui.freshStorage();
        MediaStoreProvider.install();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A recording saved with an effect, as SaveFileActivity leaves it, that MediaPlayer can play. */
    private String saved(String name, int effect, long modified) throws Exception {
        // The .mp3 name is kept even though the content is written by Audio.wav, which is why info
        // later reports WAV.
        File file = Audio.wav(new File(VoiceChangerFiles.getRecordingDir(context), name + ".mp3"),
                Audio.tone(RATE, 2000), RATE);
        // A fixed modification time lets the test decide the gallery's newest-first order.
        file.setLastModified(modified);
        playable(file.getPath());
        // The effect is stored with the file's entry here and is later shown as the row's effect
        // name.
        VoiceChangerFiles.scanFile(context, file.getPath(), effect);
        return file.getPath();
    }

    private static void playable(String path) {
        // ShadowMediaPlayer needs media info keyed by the data source before the app can prepare
        // it. MediaInfo(2000, 0) gives a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(GalleryActivity activity) {
        // Lets the list lay out its rows before children are read by position.
        Ui.idle(100);
        return activity.findViewById(R.id.e3);
    }

    @Test
    public void saveAddsTheRecordingWithItsEffectAndItsButtonsLeadOn() throws Exception {
        File input = Audio.wav(new File(VoiceChangerFiles.getCacheFilePath("LastRecord")), Audio.tone(RATE, 2000), RATE);
        String output = VoiceChangerFiles.getRecordingDir(context) + "/echo one.mp3";
        // Media info is keyed by path, so it can be registered before SaveFileActivity creates the
        // output file.
        playable(output);
        Intent intent = new Intent(context, SaveFileActivity.class).putExtra("key_path", input.getPath())
                .putExtra("key_item_effect", new ColorItem("Echo", 4, -1)).putExtra("key_file_path", output);
        SaveFileActivity activity = Robolectric.buildActivity(SaveFileActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(5000, () -> text(activity.getWindow().getDecorView(), R.id.ft).equals("SAVED FILE")));
        Ui.idle(300);

        // The saved file must show up in the listing with the Echo effect code 4. Its duration
        // "2250" fits 2000 ms of tone plus the 250 ms that the RATE / 4 echo delay adds at 8000
        // samples per second.
        ArrayList<GalleryItem> items = VoiceChangerFiles.listRecordings(context);
        assertEquals(1, items.size());
        assertEquals(output, items.get(0).getPath());
        assertEquals(4, items.get(0).getEffect());
        assertEquals("2250", items.get(0).getDuration());

        Ui.click(activity.findViewById(R.id.ac));
        Intent share = Ui.started(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared stream goes through the app's FileProvider authority rather than a file path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.valnevik.voicechanger.provider", stream.getAuthority());

        Ui.click(activity.findViewById(R.id.cp));
        Intent play = Ui.started(activity);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Play hands PlayActivity a gallery list holding just the one saved item.
        assertEquals(1, ((ArrayList<?>) play.getSerializableExtra("key_array_gallery")).size());

        Ui.click(activity.findViewById(R.id.ag));
        // ag starts the gallery only after a short delay, so the looper runs 250 ms before the
        // intent is read.
        Ui.idle(250);
        Intent gallery = Ui.started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryActivity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        View row = list(galleryActivity).getChildAt(0);
        assertEquals("echo one", text(row, R.id.fo));
        assertEquals("Echo", text(row, R.id.fm));
        assertEquals("00:02", text(row, R.id.fj));
    }

    @Test
    public void galleryListsNewestFirstReadsAgainOnResumeAndReusesTheKeptList() throws Exception {
        // "new" is 100 s newer than "old", so it is row 0. Effect 3 shows as Robot and effect 0 as
        // Normal.
        saved("old", 0, 1_000_000_000_000L);
        saved("new", 3, 1_100_000_000_000L);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        RecyclerView rows = list(controller.get());
        assertEquals("new", text(rows.getChildAt(0), R.id.fo));
        assertEquals("Robot", text(rows.getChildAt(0), R.id.fm));
        assertEquals("old", text(rows.getChildAt(1), R.id.fo));
        assertEquals("Normal", text(rows.getChildAt(1), R.id.fm));

        ContentValues title = new ContentValues();
        title.put(MediaStore.MediaColumns.TITLE, "renamed elsewhere");
        File folder = new File(VoiceChangerFiles.getRecordingDir(context));
        long folderTime = folder.lastModified();
        // The title changes in the media store but the folder's modification time does not, so the
        // resume below must reuse the kept list and still show "old".
        context.getContentResolver().update(MediaStore.Files.getContentUri("external"), title, "title = ?", new String[]{"old"});
        controller.pause().resume();
        assertEquals("old", text(list(controller.get()).getChildAt(1), R.id.fo));

        // Saving a new file changes the folder time, so the next resume reads again: three rows,
        // newest first, and row 2 picks up the changed title.
        saved("newest", 4, 1_200_000_000_000L);
        assertTrue(folder.lastModified() != folderTime);
        controller.pause().resume();
        rows = list(controller.get());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("newest", text(rows.getChildAt(0), R.id.fo));
        assertEquals("renamed elsewhere", text(rows.getChildAt(2), R.id.fo));
    }

    @Test
    public void previewPlaysPausesSwitchesRowsAndGoesIdleAtTheEnd() throws Exception {
        saved("first", 0, 1_000_000_000_000L);
        saved("second", 1, 1_100_000_000_000L);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        RecyclerView rows = list(controller.get());
        // Clicking cl in the same row toggles the same player between playing and paused.
        Ui.click(rows.getChildAt(0).findViewById(R.id.cl));
        MediaPlayer first = players.get(0);
        assertTrue(first.isPlaying());
        Ui.click(rows.getChildAt(0).findViewById(R.id.cl));
        assertFalse(first.isPlaying());
        Ui.click(rows.getChildAt(0).findViewById(R.id.cl));
        assertTrue(first.isPlaying());

        // Switching rows releases the first player (state END) and creates a second one for the
        // new row.
        Ui.click(rows.getChildAt(1).findViewById(R.id.cl));
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(players.get(1).isPlaying());
        // Idling past the 2000 ms duration lets playback end. Clicking the row again makes a new,
        // third player instead of restarting the finished one.
        Ui.idle(2100);
        assertFalse(players.get(1).isPlaying());
        Ui.click(rows.getChildAt(1).findViewById(R.id.cl));
        assertEquals(3, players.size());
        assertTrue(players.get(2).isPlaying());
        // Destroying the activity releases the player that was still in use.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
    }

    /**
     * Saves each name with effect 4 at times 1000 ms apart, so the last name is newest and comes
     * first in the list. position counts from that newest row.
     */
    private PlayActivity play(int position, String... names) throws Exception {
        long time = 1_000_000_000_000L;
        for (String name : names) {
            saved(name, 4, time += 1000);
        }
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        // d6 on a row opens PlayActivity, and its intent is then used to build the play screen.
        Ui.click(list(gallery).getChildAt(position).findViewById(R.id.d6));
        Intent intent = Ui.started(gallery);
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void playScreenPlaysTheItemTogglesWrapsAndSeeks() throws Exception {
        // With a, b, c saved, the rows read c, b, a, so position 1 opens b.
        PlayActivity activity = play(1, "a", "b", "c");
        View screen = activity.getWindow().getDecorView();
        assertEquals("b.mp3", text(screen, R.id.fo));
        assertEquals("Echo", text(screen, R.id.fm));
        assertEquals("00:02", text(screen, R.id.g0));
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        Ui.click(activity.findViewById(R.id.cl));
        assertFalse(player.isPlaying());
        Ui.click(activity.findViewById(R.id.cl));
        assertTrue(player.isPlaying());

        SeekBar seekBar = activity.findViewById(R.id.e4);
        // Progress 500 maps to 1000 ms (within 50), so the bar runs at half the millisecond
        // position. After another 300 ms of play, 1300 ms reads as about 650.
        seekBar.setProgress(500);
        activity.onStopTrackingTouch(seekBar);
        Ui.idle(0);
        assertEquals(1000, player.getCurrentPosition(), 50);
        Ui.idle(300);
        assertEquals(650, seekBar.getProgress(), 60);

        // From b, ci moves to a and releases the old player. Pressed again, it wraps to c, and cm
        // from c wraps forward to a with a new player playing.
        Ui.click(activity.findViewById(R.id.ci));
        assertEquals("a.mp3", text(screen, R.id.fo));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Ui.idle(100);
        Ui.click(activity.findViewById(R.id.ci));
        assertEquals("c.mp3", text(screen, R.id.fo));
        Ui.idle(100);
        Ui.click(activity.findViewById(R.id.cm));
        assertEquals("a.mp3", text(screen, R.id.fo));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void playScreenHidesPreviousAndNextForOneItemAndClosesWithNone() throws Exception {
        PlayActivity activity = play(0, "only");
        // With a single item both cm and ci are hidden. An empty gallery list makes PlayActivity
        // finish during setup.
        assertEquals(View.GONE, activity.findViewById(R.id.cm).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ci).getVisibility());
        Intent empty = new Intent(context, PlayActivity.class).putExtra("key_array_gallery", new ArrayList<GalleryItem>());
        assertTrue(Robolectric.buildActivity(PlayActivity.class, empty).setup().get().isFinishing());
    }

    /**
     * Opens the row's ck popup and returns the view with the given id from the latest
     * PopupWindow's content.
     */
    private View menu(GalleryActivity activity, int row, int item) {
        Ui.click(list(activity).getChildAt(row).findViewById(R.id.ck));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(item);
    }

    /**
     * After a change, the gallery finishes itself and starts a new GalleryActivity.
     */
    private static void restarted(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(GalleryActivity.class.getName(), Ui.started(activity).getComponent().getClassName());
    }

    @Test
    public void renameChecksTheNameAndRenamesFileAndRow() throws Exception {
        String path = saved("before", 2, 1_000_000_000_000L);
        saved("taken", 2, 900_000_000_000L);
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        Ui.click(menu(activity, 0, R.id.fk));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.b6);
        // The field starts with the full file name including ".mp3". Confirming it unchanged just
        // closes the dialog, with no restart.
        assertEquals("before.mp3", name.getText().toString());
        Ui.click(dialog.findViewById(R.id.am));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The same dialog is shown again so the bad-name checks run on it.
        dialog.show();
        Ui.refusesBadNames(dialog, "taken");

        name.setText("after");
        Ui.click(dialog.findViewById(R.id.am));
        // The file is moved on disk, the gallery restarts, and the listing keeps effect 2 under
        // the new path and name.
        assertFalse(new File(path).exists());
        String renamed = VoiceChangerFiles.getRecordingDir(context) + "/after.mp3";
        assertTrue(new File(renamed).exists());
        restarted(activity);
        GalleryItem item = VoiceChangerFiles.listRecordings(context).get(0);
        assertEquals(renamed, item.getPath());
        assertEquals("after.mp3", item.getName());
        assertEquals(2, item.getEffect());
    }

    @Test
    public void deleteRemovesFileAndRowAndSaysSoOrSaysItCannot() throws Exception {
        String path = saved("gone", 0, 1_000_000_000_000L);
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        // Confirming deletion removes the file and its listing, shows "File deleted!" and restarts
        // the gallery.
        Ui.click(menu(activity, 0, R.id.fh));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.am));
        assertEquals("File deleted!", Ui.toast());
        assertFalse(new File(path).exists());
        assertEquals(0, VoiceChangerFiles.listRecordings(context).size());
        restarted(activity);

        // The finished activity still holds the old row, so a second delete finds no file and
        // reports "File not deleted!".
        Ui.click(menu(activity, 0, R.id.fh));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.am));
        assertEquals("File not deleted!", Ui.toast());
    }

    @Test
    public void infoShowsNameTypeSampleRateAndBitRate() throws Exception {
        saved("voice", 0, 1_000_000_000_000L);
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        Ui.click(menu(activity, 0, R.id.fq));
        View info = ((InfoDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
        assertEquals("voice.mp3", text(info, R.id.fr));
        // Type, sample rate and bit rate are asserted as they read for the tone written at RATE
        // 8000, with the type reading WAV even though the name ends in .mp3.
        assertEquals("WAV", text(info, R.id.fb));
        assertEquals("8 kHz", text(info, R.id.fu));
        assertEquals("16 kbps", text(info, R.id.fc));
    }

    @Test
    public void menuShareSendsTheFileThroughTheProvider() throws Exception {
        saved("shared", 0, 1_000_000_000_000L);
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        Ui.click(menu(activity, 0, R.id.fw));
        Intent chooser = Ui.started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.valnevik.voicechanger.provider/external/VoiceChanger/shared.mp3", stream.toString());
        assertEquals("audio/*", send.getType());
    }
}
