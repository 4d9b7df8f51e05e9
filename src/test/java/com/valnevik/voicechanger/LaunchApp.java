/*
 * Starts the app through its package's launch intent under Robolectric, lets the main looper run,
 * then prints the class of the current screen, each visible view that has an app id (with its text
 * when it is a TextView), and the next activity started, if any.
 */
package com.valnevik.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevik.voicechanger.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher would, under Robolectric (the README's start command): the
 * launcher activity runs past its 7 s welcome delay, then what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        MediaStoreProvider.install();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launcher activity's class is read from the resolved launch intent and loaded by
        // name, so no screen class is hard-coded.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Moves the main looper clock on 8 s, which runs every task posted with a delay up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // Shows where the launcher handed off, if it started another screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Started: " + next.getComponent().getShortClassName());
        }
    }

    private static void print(View view, String indent) {
        // Returning on a view that is not VISIBLE also skips all of its children, so only what can
        // be seen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id, or whose id belongs to another package such as the platform, are
        // not printed but are still walked into.
        if (view.getId() != View.NO_ID
                && view.getResources().getResourcePackageName(view.getId()).equals("com.valnevik.voicechanger")) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
