/*
 * Robolectric tests of the welcome screen: on a first run the bottom bar with the start button
 * appears after about seven seconds, and start opens the main and ad screens, finishes, and stores
 * that the first run is over; a returning user is sent on by timer without the bar; the privacy
 * link fires a view intent for an https address.
 */
package com.valnevik.voicechanger;

import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.valnevik.voicechanger.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void firstRunShowsStartAfterSevenSecondsAndStartOpensMainOnce() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        View bottom = activity.findViewById(R.id.d3);
        // At 6900 ms the bar is still hidden and nothing has started; after 200 ms more, at 7100
        // ms, it shows, so the switch falls between the two.
        Ui.idle(6900);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertNull(Ui.started(activity));
        Ui.idle(200);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        Ui.click(activity.findViewById(R.id.ak));
        assertEquals(Arrays.asList(".activity.MainActivity", ".activity.ADSTransparentActivityFullScreen"),
                Ui.startedScreens(activity));
        assertTrue(activity.isFinishing());
        // Default true, so reading false proves the flag was stored as false.
        assertFalse(Hawk.get("key_first_time", true));
    }

    @Test
    public void returningUserGoesToMainByItself() {
        Hawk.put("key_first_time", false);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // By 7100 ms a first run would show the bar; here it stays hidden and the screen has moved
        // on.
        Ui.idle(7100);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.d3).getVisibility());
        assertEquals(Arrays.asList(".activity.MainActivity", ".activity.ADSTransparentActivityFullScreen"),
                Ui.startedScreens(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyLinkSendsViewIntent() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        Ui.click(activity.findViewById(R.id.fs));
        Intent intent = Ui.started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
    }
}
