/*
 * Runs as the system's notification listener once access is granted, and fills the in-memory list
 * that the notification saving screen shows.
 */
package com.zalmerix.batterycools.Smart;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Model.smartModel;

/**
 * Adds each other app that posts a notification, once, as a checked row of
 * Custom_Save.noti_app_filter.
 */
public class Noti_Listener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        // Notifications from this app itself are never listed.
        if (pkg.equals(getPackageName())) {
            return;
        }
        // A linear scan keyed by package name, so a second notification from the same app leaves
        // the list unchanged.
        for (smartModel sm : Custom_Save.noti_app_filter) {
            if (pkg.equals(sm.getPackagename())) {
                return;
            }
        }
        PackageManager pm = getPackageManager();
        try {
            // A package that cannot be resolved throws NameNotFoundException and is only logged,
            // and no row is added for it.
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            smartModel sm = new smartModel();
            sm.setIcon1(pm.getApplicationIcon(ai));
            sm.setTitle(pm.getApplicationLabel(ai).toString());
            sm.setDes("Pushed notification");
            sm.setPackagename(pkg);
            // New rows start checked, so by default every listed app counts as selected.
            sm.setSelected(true);
            Custom_Save.noti_app_filter.add(sm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
