/*
 * Robolectric tests of Noti_Listener and the notification saving screen. Each test swaps in new
 * noti_app_filter and smartCheckedData lists so that one test's notifications do not leak into the
 * next. Notifications are posted by calling the listener directly. The tests cover deduplication,
 * the listener access prompt, the fix button, reopening screens and the empty case.
 */
package com.zalmerix.batterycools.Smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Pref_DB;
import com.zalmerix.batterycools.MainActivityTest;
import com.zalmerix.batterycools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SmartNotificationSavingTest {
    Noti_Listener listener;

    @Before
    public void start() {
        // New lists rather than clear(). The fix test shows the two fields can end up as the same
        // list object, and fresh lists keep each test's start apart from that.
        Custom_Save.noti_app_filter = new ArrayList<>();
        Custom_Save.smartCheckedData = new ArrayList<>();
        listener = Robolectric.setupService(Noti_Listener.class);
    }

    private void post(String pkg) {
        // Builds a notification whose package and op package are both pkg, for the current user,
        // and hands it straight to onNotificationPosted.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0));
    }

    @Test
    public void notifyingAppsAreListedOnce() {
        // The listener only adds packages it can resolve, so both apps are installed first.
        MainActivityTest.install("com.chat.one", 0);
        MainActivityTest.install("com.chat.two", 0);
        post("com.chat.one");
        post("com.chat.two");
        // This repeat and the app's own notification are both dropped, which leaves two rows; the
        // second is com.chat.two, checked by default.
        post("com.chat.one");
        post(listener.getPackageName());
        assertEquals(2, Custom_Save.noti_app_filter.size());
        assertEquals("Pushed notification", Custom_Save.noti_app_filter.get(1).getDes());
        assertTrue(Custom_Save.noti_app_filter.get(1).isSelected());
        Smart_Notification_Saving screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        RecyclerView rv = screen.findViewById(R.id.smart_notification_saving_rv);
        // Unchecking the first row leaves one entry in smartCheckedData. The adapter still counts
        // two rows because it works on its own copy.
        rv.getChildAt(0).findViewById(R.id.smart_row_check).performClick();
        assertEquals(1, Custom_Save.smartCheckedData.size());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void asksForListenerAccessUntilEnabled() {
        Smart_Notification_Saving screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        // Before listener access is granted, the screen opens the listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Writing this secure setting marks Noti_Listener as enabled, so the second screen start
        // asks for nothing.
        Settings.Secure.putString(screen.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(screen, Noti_Listener.class).flattenToString());
        screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fixHandsAllListedAppsToTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivityTest.install("com.chat.one", 0);
        post("com.chat.one");
        Smart_Notification_Saving screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        // On this screen the fix button hands over the whole listed set. smartCheckedData becomes
        // the very same noti_app_filter list, and forcestop is set for the service.
        screen.findViewById(R.id.adv_noti_fix_btn).performClick();
        assertEquals(OverlayShowingService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(new Pref_DB(screen).getBoolean("forcestop"));
        assertSame(Custom_Save.noti_app_filter, Custom_Save.smartCheckedData);
        assertEquals(1, Custom_Save.smartCheckedData.size());
    }

    @Test
    public void reopeningScreensKeepsTheNotifyingApps() {
        MainActivityTest.install("com.chat.one", 0);
        post("com.chat.one");
        // Opening the advanced screen in between must not remove the notifying app from
        // noti_app_filter or change its row.
        Robolectric.setupActivity(Smart_Notification_Saving.class);
        Robolectric.setupActivity(Smart_Advanced_Saving.class);
        Smart_Notification_Saving screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        assertEquals(1, Custom_Save.noti_app_filter.size());
        assertEquals("Pushed notification", Custom_Save.noti_app_filter.get(0).getDes());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.smart_notification_saving_rv)).getAdapter().getItemCount());
    }

    @Test
    public void noNotifyingAppsIsAlreadyOptimized() {
        // With no notifications posted, the screen shows the already optimized message.
        Smart_Notification_Saving screen = Robolectric.setupActivity(Smart_Notification_Saving.class);
        assertEquals("Battery is already optimized", ((TextView) screen.findViewById(R.id.adv_finish_image_layout_txt)).getText().toString());
    }
}
