package com.zalmerix.batterycools.Smart;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zalmerix.batterycools.Helper.Pref_DB;
import com.zalmerix.batterycools.R;

/**
 * Started by the fix buttons. While the "forcestop" flag is set it covers the screen with a
 * non-touchable overlay, opens each checked app's details screen through Stop_Start, then clears
 * the flag, removes the overlay and stops.
 */
public class OverlayShowingService extends Service {
    Thread thread;
    View overlay;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Pref_DB prefDB = new Pref_DB(this);
        if (!prefDB.getBoolean("forcestop")) {
            return START_NOT_STICKY;
        }
        final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlay = LayoutInflater.from(this).inflate(R.layout.activity_smart__close, null);
        wm.addView(overlay, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT));
        final Handler handler = new Handler();
        // StopStarts blocks until every app has had its turn, so it runs off the main thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Stop_Start.StopStarts(thread, OverlayShowingService.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        prefDB.putBoolean("forcestop", false);
                        wm.removeView(overlay);
                        stopSelf();
                    }
                });
            }
        });
        thread.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
