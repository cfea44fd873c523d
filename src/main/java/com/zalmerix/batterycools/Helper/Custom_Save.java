package com.zalmerix.batterycools.Helper;

import android.app.ActivityManager;

import com.zalmerix.batterycools.Model.appinfo;
import com.zalmerix.batterycools.Model.smartModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lists that MainActivity fills from the system and the screens share.
 */
public class Custom_Save {
    public static ArrayList<appinfo> installed_app = new ArrayList<>();
    public static ArrayList<appinfo> system_app = new ArrayList<>();
    public static List<ActivityManager.RunningAppProcessInfo> runningprocess = new ArrayList<>();
    /** Process name to its appinfo, filled by Installed_Cached. */
    public static HashMap<String, appinfo> installed_app_cache = new HashMap<>();
    /** The rows whose apps the fix button hands on to be stopped. */
    public static ArrayList<smartModel> smartCheckedData = new ArrayList<>();
    /** The apps that posted notifications, filled by Noti_Listener. */
    public static ArrayList<smartModel> noti_app_filter = new ArrayList<>();
}
