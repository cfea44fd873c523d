/*
 * Builds the shared app lists when the main screen is created, and routes its buttons to the
 * saving screens or applies the default mode directly. onCreate splits the installed packages,
 * except this app itself, into user and system lists of appinfo and stores the running processes.
 * Only then does it call Installed_Cached.installed_cached, so the lists and processes are in
 * place before that call. Each button method takes the clicked View, which fits onClick wiring
 * from the layout.
 */
package com.zalmerix.batterycools;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Installed_Cached;
import com.zalmerix.batterycools.Mode.Default_Mode;
import com.zalmerix.batterycools.Model.appinfo;
import com.zalmerix.batterycools.Smart.Smart_Advanced_Saving;
import com.zalmerix.batterycools.Smart.Smart_Close;
import com.zalmerix.batterycools.Smart.Smart_Notification_Saving;

/**
 * Loads the installed apps, system apps and running processes into Custom_Save and opens the
 * saving screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PackageManager pm = getPackageManager();
        // The lists are static and outlive the activity, so clearing them first keeps a second
        // start from adding each app twice.
        Custom_Save.installed_app.clear();
        Custom_Save.system_app.clear();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if (ai.packageName.equals(getPackageName())) {
                continue;
            }
            appinfo info = new appinfo();
            info.pname = ai.packageName;
            info.appname = pm.getApplicationLabel(ai).toString();
            info.icon = pm.getApplicationIcon(ai);
            // FLAG_SYSTEM is one bit of flags, so it is tested with a mask; an app with flags 0
            // goes to installed_app.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                Custom_Save.system_app.add(info);
            } else {
                Custom_Save.installed_app.add(info);
            }
        }
        Custom_Save.runningprocess = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        Installed_Cached.installed_cached();
    }

    public void advancedSaving(View view) {
        startActivity(new Intent(this, Smart_Advanced_Saving.class));
    }

    public void notificationSaving(View view) {
        startActivity(new Intent(this, Smart_Notification_Saving.class));
    }

    public void defaultMode(View view) {
        Default_Mode.Defaults_Mode(this);
    }

    public void smartClose(View view) {
        startActivity(new Intent(this, Smart_Close.class));
    }
}
