/*
 * Robolectric tests of the advanced saving screen, its adapter and OverlayShowingService, run
 * through the shared Custom_Save state that MainActivity fills. Each test starts MainActivity with
 * two installed user apps and opens the screen. It then runs the main looper so anything the
 * screen posted has finished, and acts on the rows, the fix button or the service. The service
 * test joins the worker thread and idles the looper again, because the service's clean-up step is
 * posted back to the main thread.
 */
package com.zalmerix.batterycools.Smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalmerix.batterycools.Constant;
import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Pref_DB;
import com.zalmerix.batterycools.MainActivity;
import com.zalmerix.batterycools.MainActivityTest;
import com.zalmerix.batterycools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SmartAdvancedSavingTest {
    Smart_Advanced_Saving screen;

    @Before
    public void start() {
        // Two user apps give the screen two rows. MainActivity must start first so that
        // installed_app is filled before the screen reads it.
        MainActivityTest.install("com.user.one", 0);
        MainActivityTest.install("com.user.two", 0);
        Robolectric.setupActivity(MainActivity.class);
    }

    private void open() {
        screen = Robolectric.setupActivity(Smart_Advanced_Saving.class);
        // Idling runs whatever the screen posted to the main looper, so the rows are in place
        // before a test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fixHandsCheckedAppsToTheService() {
        // With overlay permission granted, the fix button goes straight to the service instead of
        // showing the dialog.
        ShadowSettings.setCanDrawOverlays(true);
        open();
        RecyclerView rv = screen.findViewById(R.id.smart_advanced_saving_rv);
        assertEquals(2, rv.getChildCount());
        // Rows start checked.
        assertTrue(((CheckBox) rv.getChildAt(1).findViewById(R.id.smart_row_check)).isChecked());
        View fix = screen.findViewById(R.id.adv_fix_btn);
        assertEquals(View.VISIBLE, fix.getVisibility());
        fix.performClick();
        // A click time above zero shows that the fix button stored the time it was pressed, under
        // the keys from Constant.
        assertTrue(screen.getSharedPreferences(Constant.pref_DB_timerCheck, 0).getLong(Constant.pref_click_battery, 0) > 0);
        assertTrue(new Pref_DB(screen).getBoolean("forcestop"));
        assertEquals(OverlayShowingService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adv_finish_image_layout).getVisibility());
    }

    @Test
    public void fixWithoutOverlayPermissionAsksForIt() {
        // Without overlay permission the fix button shows a dialog. Its positive button opens the
        // overlay permission page for this package, and forcestop stays false, so the service
        // would do nothing.
        ShadowSettings.setCanDrawOverlays(false);
        open();
        screen.findViewById(R.id.adv_fix_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Setting Permission", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.zalmerix.batterycools", intent.getDataString());
        assertFalse(new Pref_DB(screen).getBoolean("forcestop"));
    }

    @Test
    public void noInstalledAppsIsAlreadyOptimized() {
        // An empty installed list gives the already optimized message instead of rows.
        Custom_Save.installed_app.clear();
        open();
        assertEquals("Battery is already optimized", ((TextView) screen.findViewById(R.id.adv_finish_image_layout_txt)).getText().toString());
    }

    @Test
    public void uncheckedRowIsLeftOutAndToolbarCloses() {
        open();
        RecyclerView rv = screen.findViewById(R.id.smart_advanced_saving_rv);
        // Unchecking the first row removes its model from smartCheckedData and leaves the second.
        // The removed model is read from the adapter's data so the check names the exact object.
        rv.getChildAt(0).findViewById(R.id.smart_row_check).performClick();
        assertEquals(1, Custom_Save.smartCheckedData.size());
        assertFalse(Custom_Save.smartCheckedData.contains(((Smart_Advanced_Adaptor) rv.getAdapter()).data.get(0)));
        ViewGroup toolbar = screen.findViewById(R.id.smart_advanced_saving_toolbar);
        // The toolbar's navigation icon is an ImageButton child, and clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceStopsCheckedAppsThenClearsUp() throws InterruptedException {
        open();
        // The service returns at once unless forcestop is set, so the test sets it first.
        new Pref_DB(screen).putBoolean("forcestop", true);
        OverlayShowingService service = Robolectric.buildService(OverlayShowingService.class).create().startCommand(0, 1).get();
        assertTrue(service.overlay.isAttachedToWindow());
        // join waits for Stop_Start to return. The idle that follows runs the posted step, which
        // clears the flag, removes the overlay and stops the service.
        service.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> stopped = new HashSet<>();
        // Drains every recorded activity start. Each must be an app details page, and together
        // they must name both checked apps.
        for (Intent intent; (intent = shadowOf(service).getNextStartedActivity()) != null; ) {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
            stopped.add(intent.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList("package:com.user.one", "package:com.user.two")), stopped);
        // The run leaves smartCheckedData empty.
        assertTrue(Custom_Save.smartCheckedData.isEmpty());
        assertFalse(new Pref_DB(service).getBoolean("forcestop"));
        assertFalse(service.overlay.isAttachedToWindow());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
