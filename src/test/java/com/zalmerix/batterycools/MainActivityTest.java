/*
 * Robolectric tests for the main screen. Setup installs two user apps and one system app in the
 * shadow package manager, fakes one running process and starts MainActivity. The tests check how
 * onCreate splits and caches these apps and what each button opens or changes. Custom_Save is
 * static, so its lists carry over between activity starts, and the counts here depend on onCreate
 * clearing them.
 */
package com.zalmerix.batterycools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Helper.Installed_Cached;
import com.zalmerix.batterycools.Smart.Smart_Advanced_Saving;
import com.zalmerix.batterycools.Smart.Smart_Close;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    /** Installs an app as the system would, with the given ApplicationInfo flags. */
    public static void install(String pkg, int flags) {
        // Builds a PackageInfo with its own ApplicationInfo so that the flags reach
        // getInstalledApplications. The other test classes call this method too.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Before
    public void start() {
        install("com.user.one", 0);
        install("com.user.two", 0);
        install("com.system.one", ApplicationInfo.FLAG_SYSTEM);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.system.one";
        process.pid = 42;
        Application app = RuntimeEnvironment.getApplication();
        // The one running process, pid 42, belongs to the system app, so the cache lookup has a
        // known answer.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Clicks a main screen button and returns the next activity intent the shadow recorded, or
     * null if none was started.
     */
    private Intent click(int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startLoadsAppListsOnceAndOpensAdvancedSaving() {
        // A second MainActivity start. Counts of 2 and 1, not 4 and 2, show that the lists were
        // cleared before refilling. The app's own package is not among them.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, Custom_Save.installed_app.size());
        assertEquals(1, Custom_Save.system_app.size());
        assertEquals("com.system.one", Custom_Save.system_app.get(0).pname);
        assertNotEquals(Custom_Save.installed_app.get(0).pname, Custom_Save.installed_app.get(1).pname);
        assertEquals(Smart_Advanced_Saving.class.getName(), click(R.id.main_advanced_btn).getComponent().getClassName());
    }

    @Test
    public void cachedPidsOfRunningSystemApps() {
        // 42 is the pid set up in start; a name that is not cached gives -1.
        assertEquals(42, Installed_Cached.installed_cached_get_pid("com.system.one"));
        assertEquals(-1, Installed_Cached.installed_cached_get_pid("com.unknown"));
    }

    @Test
    public void defaultModeTurnsWifiOn() {
        WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the assertion shows that the default mode button turned it on.
        wifi.setWifiEnabled(false);
        click(R.id.main_default_btn);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void smartCloseIsANotTouchableWindowAtTheBottom() {
        // Starts Smart_Close from the intent the close button produced, then reads its window
        // attributes.
        Smart_Close close = Robolectric.buildActivity(Smart_Close.class, click(R.id.main_close_btn)).setup().get();
        WindowManager.LayoutParams attrs = close.getWindow().getAttributes();
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(Gravity.BOTTOM, attrs.gravity);
    }
}
