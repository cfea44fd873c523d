package com.zalmerix.batterycools;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

public class Main_Style {
    /**
     * Gives a screen's toolbar the app's primary colour.
     */
    public static void Main_Toolbars(Context context, Toolbar toolbar) {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
