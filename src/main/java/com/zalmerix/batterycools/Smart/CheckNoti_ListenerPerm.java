package com.zalmerix.batterycools.Smart;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class CheckNoti_ListenerPerm {
    /**
     * Opens the notification listener settings while this app is not an enabled listener, so that
     * Noti_Listener can collect the notifying apps.
     */
    public static void CheckNoti_ListenerPerms(Context context) {
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }
}
