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
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MediaStoreProvider.install();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A recording saved with an effect, as SaveFileActivity leaves it, that MediaPlayer can play. */
    private String saved(String name, int effect, long modified) throws Exception {
        File file = Audio.wav(new File(VoiceChangerFiles.getRecordingDir(context), name + ".mp3"),
                Audio.tone(RATE, 2000), RATE);
        file.setLastModified(modified);
        playable(file.getPath());
        VoiceChangerFiles.scanFile(context, file.getPath(), effect);
        return file.getPath();
    }

    private static void playable(String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(GalleryActivity activity) {
        Ui.idle(100);
        return activity.findViewById(R.id.e3);
    }

    @Test
    public void saveAddsTheRecordingWithItsEffectAndItsButtonsLeadOn() throws Exception {
        File input = Audio.wav(new File(VoiceChangerFiles.getCacheFilePath("LastRecord")), Audio.tone(RATE, 2000), RATE);
        String output = VoiceChangerFiles.getRecordingDir(context) + "/echo one.mp3";
        playable(output);
        Intent intent = new Intent(context, SaveFileActivity.class).putExtra("key_path", input.getPath())
                .putExtra("key_item_effect", new ColorItem("Echo", 4, -1)).putExtra("key_file_path", output);
        SaveFileActivity activity = Robolectric.buildActivity(SaveFileActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(5000, () -> text(activity.getWindow().getDecorView(), R.id.ft).equals("SAVED FILE")));
        Ui.idle(300);

        ArrayList<GalleryItem> items = VoiceChangerFiles.listRecordings(context);
        assertEquals(1, items.size());
        assertEquals(output, items.get(0).getPath());
        assertEquals(4, items.get(0).getEffect());
        assertEquals("2250", items.get(0).getDuration());

        Ui.click(activity.findViewById(R.id.ac));
        Intent share = Ui.started(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.valnevik.voicechanger.provider", stream.getAuthority());

        Ui.click(activity.findViewById(R.id.cp));
        Intent play = Ui.started(activity);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) play.getSerializableExtra("key_array_gallery")).size());

        Ui.click(activity.findViewById(R.id.ag));
        Ui.idle(250);
        Intent gallery = Ui.started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryActivity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        View row = list(galleryActivity).getChildAt(0);
        assertEquals("echo one", text(row, R.id.fo));
        assertEquals("Echo", text(row, R.id.fm));
        assertEquals("00:02", text(row, R.id.fj));
    }
}
