/*
 * Checks MainActivity under Robolectric: the permission gate, the main tiles, the drawer items and
 * the back-press rules. grantedMain grants the three storage and audio permissions before setup,
 * so onCreate shows the main content. Other tests reach the same activity without grants to follow
 * the request-then-settings path. Started screens, dialogs and toasts are read through the Ui
 * helpers and ShadowDialog after clicks.
 */
package com.valnevik.voicechanger;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.VoiceChangerFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Permissions must be granted before setupActivity, because the gate is chosen during create.
     */
    static MainActivity grantedMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void withoutPermissionsAllowAsksAgainThenOpensSettingsAfterDenial() {
        // Without grants, cw shows and cv is hidden, and the activity already asks for permissions
        // with request code 777 during setup.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cw).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cv).getVisibility());
        assertEquals(777, shadowOf(activity).getLastRequestedPermission().requestCode);

        Button allow = activity.findViewById(R.id.ad);
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        // Allow issues a new request for the same three permissions, in the same order.
        Ui.click(allow);
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // After all three are denied, the button text switches to string ax, and the next click
        // opens the app's details page in system settings.
        activity.onRequestPermissionsResult(777, PERMISSIONS, denied);
        Ui.idle(0);
        assertEquals(activity.getString(R.string.ax), allow.getText().toString());
        Ui.click(allow);
        Intent settings = Ui.started(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.valnevik.voicechanger", settings.getData().toString());
    }

    @Test
    public void withPermissionsShowsMainContentAndMakesCacheFolder() {
        MainActivity activity = grantedMain();
        assertEquals(View.GONE, activity.findViewById(R.id.cw).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv).getVisibility());
        // Once permissions are granted, the .Cache folder exists under VoiceChanger in the
        // external root.
        assertTrue(new File(VoiceChangerFiles.externalRoot + "/VoiceChanger/.Cache").isDirectory());
    }

    @Test
    public void tilesOpenTheirScreensAfterTheBounce() {
        MainActivity activity = grantedMain();
        int[] tiles = {R.id.cr, R.id.cj, R.id.cd};
        String[] screens = {".activity.VoiceRecordActivity", ".activity.FolderActivity", ".activity.GalleryActivity"};
        for (int i = 0; i < tiles.length; i++) {
            Ui.click(activity.findViewById(tiles[i]));
            // Each tile starts its screen only after a 250 ms bounce, and exactly one screen must
            // be started per click.
            Ui.idle(250);
            assertEquals(Collections.singletonList(screens[i]), Ui.startedScreens(activity));
        }
    }

    @Test
    public void drawerItemsOpenTheDialogsAndThePolicy() {
        MainActivity activity = grantedMain();
        // Each drawer item must open its own dialog type and leave it showing. The pairs are
        // matched by index.
        int[] items = {R.id.bs, R.id.bq, R.id.bt, R.id.bp};
        Class<?>[] dialogs = {RateUsDialog.class, FeedBackDialog.class, ShareAppDialog.class, AboutDialog.class};
        for (int i = 0; i < items.length; i++) {
            Ui.click(activity.findViewById(items[i]));
            assertEquals(dialogs[i], ShadowDialog.getLatestDialog().getClass());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        Ui.click(activity.findViewById(R.id.br));
        assertEquals(Intent.ACTION_VIEW, Ui.started(activity).getAction());

        // With activity checking on, startActivity fails when nothing resolves the intent, so the
        // policy item falls back to the "No browser found!" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.click(activity.findViewById(R.id.br));
        assertEquals("No browser found!", Ui.toast());
    }

    @Test
    public void backClosesAnOpenDrawer() {
        MainActivity activity = grantedMain();
        // The drawer layout is reached as the grandparent of cg.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.cg).getParent().getParent();
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer and never finishes the activity.
        activity.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWhileNotRatedShowsRateDialogAndClosingItLeaves() {
        MainActivity activity = grantedMain();
        // While the app is not marked rated, back shows RateUsDialog instead of leaving. Closing
        // it with fe finishes the activity.
        activity.onBackPressed();
        RateUsDialog dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Ui.click(dialog.findViewById(R.id.fe));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhenRatedNeedsASecondPressWithinTwoSeconds() {
        // Worked timing: the first press only toasts. A press 2100 ms later is outside the
        // two-second window, so it also does not finish. A press 1000 ms after that is inside the
        // window and finishes.
        AppUtils.setRated(true);
        MainActivity activity = grantedMain();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", Ui.toast());
        assertFalse(activity.isFinishing());
        Ui.idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Ui.idle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
