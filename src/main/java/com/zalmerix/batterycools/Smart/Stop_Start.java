/*
 * On a worker thread, opens the system app-details screen for each package in
 * Custom_Save.smartCheckedData, three seconds apart, then empties that shared list. The caller
 * waits in join, so the call is synchronous: with 4 packages it returns after about 12 seconds.
 */
package com.zalmerix.batterycools.Smart;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalmerix.batterycools.Helper.Custom_Save;

public class Stop_Start {

    public static void StopStarts(Thread thread, final Context c) {
        // Assigning the parameter does not change the caller's variable. Java passes the reference
        // by value.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The size is read again on each pass, so the loop follows the shared list as
                    // it stands at that moment.
                    for (int i = 0; i < Custom_Save.smartCheckedData.size(); i++) {
                        String pkg = Custom_Save.smartCheckedData.get(i).getPackagename();
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.parse("package:" + pkg));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            c.startActivity(intent);
                            // The pause comes only after a successful start. A package that falls
                            // into the fallback gets no wait.
                            Thread.sleep(3000);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            c.startActivity(intent);
                        }

                    }
                }catch (Exception e){
                 e.printStackTrace();
                }

            }
        });


        thread.start();

        try {
            thread.join();
            // Reached only when join returns normally. If the calling thread is interrupted while
            // waiting, the list is left as it was.
            Custom_Save.smartCheckedData.clear();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }


    }
}
