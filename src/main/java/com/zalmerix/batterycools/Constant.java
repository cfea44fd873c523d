package com.zalmerix.batterycools;

public class Constant {
    /** SharedPreferences file that holds the fix button's click time. */
    public static final String pref_DB_timerCheck = "timerCheck";
    /** Key of the last fix button click time, in ms. */
    public static final String pref_click_battery = "click_battery";
}
