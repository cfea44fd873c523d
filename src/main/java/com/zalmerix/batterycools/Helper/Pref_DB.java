/*
 * Keeps boolean flags in a private SharedPreferences file named Pref_DB, such as the forcestop
 * flag that the fix buttons and OverlayShowingService share.
 */
package com.zalmerix.batterycools.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags, kept in its own SharedPreferences file.
 */
public class Pref_DB {
    private final SharedPreferences pref;

    public Pref_DB(Context context) {
        pref = context.getSharedPreferences("Pref_DB", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // commit() writes synchronously, so a flag read right after this call sees the new value.
        pref.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return pref.getBoolean(key, false);
    }
}
