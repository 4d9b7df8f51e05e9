/*
 * Robolectric tests that drive the rating, feedback, share and about dialogs and the ad screen on
 * the activity that MainScreenTest.grantedMain provides. They check the outcome by the toast
 * shown, the intent started, the dialog that is showing, the rating state kept by AppUtils and the
 * log. Ui helps with clicks, reading the last toast or started intent, and letting time pass.
 */
package com.valnevik.voicechanger;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevik.voicechanger.activity.ADSTransparentActivityFullScreen;
import com.valnevik.voicechanger.activity.MainActivity;
import com.valnevik.voicechanger.view.dialog.AboutDialog;
import com.valnevik.voicechanger.view.dialog.FeedBackDialog;
import com.valnevik.voicechanger.view.dialog.RateUsDialog;
import com.valnevik.voicechanger.view.dialog.ShareAppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The store address that rating and the about dialog are expected to open.
     */
    private static final String STORE = "market://details?id=com.valnevik.voicechanger";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private final MainActivity activity = MainScreenTest.grantedMain();

    /**
     * With 0 stars the rating bar is not touched; otherwise the child at stars - 1 is clicked (3
     * stars gives child 2) before view ai is clicked.
     */
    private RateUsDialog rateWithStars(int stars) {
        RateUsDialog dialog = new RateUsDialog(activity, R.style.g);
        dialog.show();
        if (stars > 0) {
            Ui.click(((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(stars - 1));
        }
        Ui.click(dialog.findViewById(R.id.ai));
        return dialog;
    }

    @Test
    public void rateWithoutStarsAsksForARating() {
        RateUsDialog dialog = rateWithStars(0);
        assertEquals("Please rating!", Ui.toast());
        // Without a rating the dialog stays open after the toast.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateOneToThreeStarsOpensFeedback() {
        RateUsDialog dialog = rateWithStars(3);
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedBackDialog);
        // Three stars keep the rating but leave the app marked as not rated.
        assertEquals(3, AppUtils.getRating());
        assertFalse(AppUtils.isRated());
    }

    @Test
    public void rateFourOrFiveSetsRatedAndOpensTheStore() {
        rateWithStars(4);
        assertTrue(AppUtils.isRated());
        // Four stars mark the app rated and start an intent with the store address.
        assertEquals(STORE, Ui.started(activity).getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
        // With activity checks on, an intent that no activity handles is not started, so the store
        // address fails and the fallback is tried.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.valnevik.voicechanger"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address has a handler, so it is the intent that ends up started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        rateWithStars(5);
        assertEquals(web.getDataString(), Ui.started(activity).getDataString());
    }

    @Test
    public void feedbackSubmitIsActiveOnlyWithTextAndSubmitsIt() {
        // Set before the dialog opens, so the submitted text is logged with rating 2.
        AppUtils.setRating(2);
        FeedBackDialog dialog = new FeedBackDialog(activity, R.style.g);
        dialog.show();
        EditText text = dialog.findViewById(R.id.b9);
        Button submit = dialog.findViewById(R.id.al);
        text.setText("too quiet");
        assertTrue(submit.isClickable());
        text.setText("");
        // Emptying the text makes submit unclickable again.
        assertFalse(submit.isClickable());
        text.setText("too quiet");
        Ui.click(submit);
        assertFalse(dialog.isShowing());
        assertTrue(AppUtils.isRated());
        // The submission appears as the first log line under the tag AdLoader.
        assertTrue(ShadowLog.getLogsForTag("AdLoader").get(0).msg.contains("rating 2: too quiet"));
    }

    @Test
    public void shareGoesToAnInstalledAppOrToTheChooser() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // An installed package, so the first share target can go straight to it.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        ShareAppDialog dialog = new ShareAppDialog(activity, R.style.g);
        dialog.show();

        Ui.click(dialog.findViewById(R.id.ca));
        Intent shared = Ui.started(activity);
        assertEquals("com.facebook.katana", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.valnevik.voicechanger"));

        Ui.idle(100);
        Ui.click(dialog.findViewById(R.id.ce));
        // A target whose app is not installed only shows this toast.
        assertEquals("Installed application first", Ui.toast());

        Ui.idle(100);
        Ui.click(dialog.findViewById(R.id.ch));
        // The third target goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, Ui.started(activity).getAction());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        AboutDialog dialog = new AboutDialog(activity, R.style.g);
        dialog.show();
        // The about text carries the app version.
        assertEquals("App Version 1.0 @2019", ((TextView) dialog.findViewById(R.id.g1)).getText().toString());
        Ui.click(dialog.findViewById(R.id.af));
        assertEquals(STORE, Ui.started(activity).getDataString());
    }

    @Test
    public void adScreenCanBeLeftOnlyAfterItsCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADSTransparentActivityFullScreen.class)
                .putExtra("key_ads", "ad_start");
        ADSTransparentActivityFullScreen ad = Robolectric.buildActivity(ADSTransparentActivityFullScreen.class, intent)
                .setup().get();
        Ui.idle(1000);
        // One second in, the countdown shows 3.
        assertEquals("3", ((TextView) ad.findViewById(R.id.fe)).getText().toString());
        ad.findViewById(R.id.c8).performClick();
        ad.onBackPressed();
        // Neither a click nor back leaves the screen while it counts down.
        assertFalse(ad.isFinishing());
        // 4.1 s more take the countdown past its end, after which the click closes the screen.
        Ui.idle(4100);
        Ui.click(ad.findViewById(R.id.c8));
        assertTrue(ad.isFinishing());
    }
}
