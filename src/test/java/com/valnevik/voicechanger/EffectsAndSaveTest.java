/*
 * Exercises the effects screen, the save flow and the effect renderer under Robolectric, on a WAV
 * tone that setUp writes to the cache "LastRecord" path before every test. openEffects starts
 * EffectActivity on that recording and waits for its ProgressDialog to close, and progress reads
 * the SeekBar after running pending main-looper work. The first test covers play, pause, seek and
 * what happens when the screen is left and re-entered. The second covers the name dialog and
 * SaveFileActivity writing the file. The third calls VoiceUtil.record directly and compares
 * rendered samples with the source tone.
 */
package com.valnevik.voicechanger;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevik.voicechanger.activity.EffectActivity;
import com.valnevik.voicechanger.activity.SaveFileActivity;
import com.valnevik.voicechanger.bridge.RecordUtils;
import com.valnevik.voicechanger.bridge.VoiceUtil;
import com.valnevik.voicechanger.host.MediaStoreProvider;
import com.valnevik.voicechanger.view.dialog.SaveFileConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.VoiceChangerFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EffectsAndSaveTest {
    /**
     * Sample rate for writing the input tone and for every sample offset in
     * effectsComputeOnTheSamples, e.g. the echo delay RATE / 4 = 2000 samples.
     */
    private static final int RATE = 8000;
    private File recording;

    @Before
    public void setUp() throws Exception {
        // Storage is reset and the media store provider is installed before the recording is
        // written, so each test starts with this single input file.
        Ui.freshStorage();
        MediaStoreProvider.install();
        recording = Audio.wav(new File(VoiceChangerFiles.getCacheFilePath("LastRecord")), Audio.tone(RATE, 2000), RATE);
    }

    private ActivityController<EffectActivity> openEffects() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class)
                .putExtra("key_path_record_file", recording.getPath());
        // setup() runs create, start and resume, so the loading dialog is already the latest
        // dialog when the next line reads it.
        ActivityController<EffectActivity> controller = Robolectric.buildActivity(EffectActivity.class, intent).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // The screen is only asserted on once the loading dialog has closed, within 5000 ms.
        assertTrue(Ui.waitFor(5000, () -> !loading.isShowing()));
        return controller;
    }

    private static int progress(EffectActivity activity) {
        // Pending main-looper work runs first, so the SeekBar shows the most recent progress
        // update.
        Ui.idle(0);
        return ((SeekBar) activity.findViewById(R.id.e4)).getProgress();
    }

    @Test
    public void effectsPlayPauseSeekAndHoldWhileAway() throws Exception {
        ActivityController<EffectActivity> controller = openEffects();
        EffectActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.e1);
        Ui.idle(100);
        // Five effect rows in three columns, with child 1 being the Chipmunk row.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View chipmunk = grid.getChildAt(1);
        assertEquals("Chipmunk", ((TextView) chipmunk.findViewById(R.id.fl)).getText().toString());

        Ui.click(chipmunk.findViewById(R.id.dy));
        // Playback must advance the bar past 10. The total of 00:01 fits the chipmunk render being
        // about two thirds as long as the input.
        assertTrue(Ui.waitFor(3000, () -> progress(activity) > 10));
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.g0)).getText().toString());

        // cl toggles playback. While paused, the bar must not move over 300 ms, and after a second
        // click it must move past the paused value.
        Ui.click(activity.findViewById(R.id.cl));
        int paused = progress(activity);
        Thread.sleep(300);
        assertEquals(paused, progress(activity));
        Ui.click(activity.findViewById(R.id.cl));
        assertTrue(Ui.waitFor(3000, () -> progress(activity) > paused));

        SeekBar seekBar = activity.findViewById(R.id.e4);
        // Calling onStopTrackingTouch by hand stands in for a user drag that ends at progress 5,
        // which must pull playback back below the paused point.
        seekBar.setProgress(5);
        activity.onStopTrackingTouch(seekBar);
        assertTrue(Ui.waitFor(3000, () -> progress(activity) < paused));

        // Row 4 is the echo effect, whose output is RATE / 4 samples longer, and that shows as a
        // total of 00:02.
        Ui.click(grid.getChildAt(4).findViewById(R.id.dy));
        TextView total = activity.findViewById(R.id.g0);
        assertTrue(Ui.waitFor(3000, () -> total.getText().toString().equals("00:02")));

        // A stop while playing freezes progress. Restarting the activity must let it advance
        // again.
        controller.pause().stop();
        int away = progress(activity);
        Thread.sleep(300);
        assertEquals(away, progress(activity));
        controller.restart().start().resume();
        assertTrue(Ui.waitFor(3000, () -> progress(activity) > away));

        // Pausing before leaving must survive a full stop/restart cycle: progress stays put after
        // the return.
        Ui.click(activity.findViewById(R.id.cl));
        controller.pause().stop().restart().start().resume();
        int held = progress(activity);
        Thread.sleep(300);
        assertEquals(held, progress(activity));
        controller.pause().stop().destroy();
    }

    @Test
    public void saveChecksTheNameThenRendersTheVoiceIntoTheFolder() throws Exception {
        EffectActivity activity = openEffects().get();
        Ui.click(activity.findViewById(R.id.aj));
        SaveFileConfirmDialog dialog = (SaveFileConfirmDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.b6);
        // The default name is fourteen digits followed by "_Normal".
        assertTrue(name.getText().toString().matches("\\d{14}_Normal"));

        // Creating taken.mp3 in the recording folder makes "taken" a name the dialog must refuse,
        // and no activity may start while it refuses names.
        Audio.wav(new File(VoiceChangerFiles.getRecordingDir(activity), "taken.mp3"), new short[1], RATE);
        Ui.refusesBadNames(dialog, "taken");
        assertNull(Ui.started(activity));

        name.setText("my voice");
        Ui.click(dialog.findViewById(R.id.am));
        assertFalse(dialog.isShowing());
        Intent save = Ui.started(activity);
        // Other started intents can come before the save intent, so they are taken one by one
        // until SaveFileActivity's comes up.
        while (!save.getComponent().getClassName().equals(SaveFileActivity.class.getName())) {
            save = Ui.started(activity);
        }
        // The typed name keeps its space and gets ".mp3" appended in the recording folder.
        String output = VoiceChangerFiles.getRecordingDir(activity) + "/my voice.mp3";
        assertEquals(output, save.getStringExtra("key_file_path"));

        SaveFileActivity saving = Robolectric.buildActivity(SaveFileActivity.class, save).setup().get();
        TextView progress = saving.findViewById(R.id.ft);
        // Saving counts as done only once the ft text reads "SAVED FILE". Then ac, ag and cp show
        // and ae is gone.
        assertTrue(Ui.waitFor(5000, () -> progress.getText().toString().equals("SAVED FILE")));
        Ui.idle(300);
        assertEquals("my voice.mp3", ((TextView) saving.findViewById(R.id.fo)).getText().toString());
        for (int id : new int[]{R.id.ac, R.id.ag, R.id.cp}) {
            assertEquals(View.VISIBLE, saving.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, saving.findViewById(R.id.ae).getVisibility());
        // The default Normal effect keeps the sample count of the input.
        assertEquals(Audio.tone(RATE, 2000).length, Audio.samples(new File(output)).length);
    }

    /**
     * Renders the recording with one effect into a sibling file and returns its samples. The last
     * progress value reported to the callback must be exactly 1 by the time record returns.
     */
    private short[] render(int effect) throws Exception {
        File out = new File(recording.getParentFile(), "effect" + effect + ".mp3");
        float[] done = {0};
        new RecordUtils().setCallBack(new RecordUtils.CallBack() {
            public void onStartRecord() {
            }

            public void onRecording(float value) {
                done[0] = value;
            }

            public void onRecordComple() {
            }
        });
        VoiceUtil.record(recording.getPath(), out.getPath(), effect);
        assertEquals(1f, done[0], 0f);
        return Audio.samples(out);
    }

    @Test
    public void effectsComputeOnTheSamples() throws Exception {
        short[] voice = Audio.tone(RATE, 2000);
        // Effect 0 must reproduce the input sample for sample.
        assertEquals(java.util.Arrays.toString(voice), java.util.Arrays.toString(render(0)));

        short[] chipmunk = render(1);
        // Chipmunk output is two thirds as long (within 1 sample), which fits reading the input at
        // a step of 1.5: output index 2 lands on input index 3.
        assertEquals(voice.length * 2 / 3, chipmunk.length, 1);
        assertEquals(voice[3], chipmunk[2], 1);

        short[] monster = render(2);
        // Monster stretches the output to four thirds of the input length.
        assertEquals(voice.length * 4 / 3, monster.length, 1);

        short[] robot = render(3);
        // Robot output starts at 0, and at sample RATE / 200 = 40 its magnitude is no greater than
        // the input's.
        assertEquals(0, robot[0]);
        assertTrue(Math.abs(robot[RATE / 200]) < Math.abs(voice[RATE / 200]) + 1);

        short[] echo = render(4);
        // Echo adds a copy delayed by 2000 samples at half level. At index 2007 the output is
        // voice[2007] + voice[7] / 2, and past the input's end only the delayed half copy is left.
        int delay = RATE / 4;
        assertEquals(voice.length + delay, echo.length);
        assertEquals(voice[delay + 7] + voice[7] / 2, echo[delay + 7]);
        assertEquals(voice[7] / 2, echo[voice.length + 7]);
    }
}
