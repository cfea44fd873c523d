/*
 * Shows a full-screen window, gravity set to the bottom with no dimming behind it. btnclick opens
 * the system app-details settings page for the package com.android.chrome.
 */
package com.zalmerix.batterycools.Smart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalmerix.batterycools.R;

public class Smart_Close extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart__close);

        Window window=getWindow();
        // Window.setFlags takes the flag values first and a mask second. Only the bits in the mask
        // are changed, each taking its value from the first argument.
        window.setFlags(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Clears the dim so that whatever lies behind the window stays at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);



    }

    void btnclick(View view) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:com.android.chrome"));
        startActivity(i);

    }
}
