package com.valnevik.voicechanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.VoiceChangerFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user: tap, wait on the main thread, read toasts and started screens.
 */
final class Ui {
    private Ui() {
    }

    /**
     * External storage as a device has it, one folder for the whole run, where the app's paths
     * point: Robolectric gives each test another, the app keeps the first it saw. Emptied.
     */
    static void freshStorage() {
        File root = new File(VoiceChangerFiles.externalRoot);
        delete(root);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static void click(View view) {
        view.performClick();
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets background threads run for up to the given time until the condition holds, idling the
     * main thread meanwhile.
     */
    static boolean waitFor(long millis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
            idle(10);
        }
        return true;
    }

    /**
     * A name dialog (layout ao) refuses a blank name, one with other characters (with its
     * warning), and a name that is taken, and stays open.
     */
    static void refusesBadNames(Dialog dialog, String takenName) {
        EditText name = dialog.findViewById(R.id.b6);
        name.setText("  ");
        click(dialog.findViewById(R.id.am));
        assertEquals("File name is blank!", toast());
        name.setText("bad/name.mp3");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.g2).getVisibility());
        click(dialog.findViewById(R.id.am));
        name.setText(takenName);
        click(dialog.findViewById(R.id.am));
        assertEquals("File name is exists!", toast());
        assertTrue(dialog.isShowing());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The screens started since the last look, in the order they were started.
     */
    static List<String> startedScreens(Activity activity) {
        List<String> screens = new ArrayList<>();
        for (Intent intent = started(activity); intent != null; intent = started(activity)) {
            screens.add(0, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName());
        }
        return screens;
    }
}
