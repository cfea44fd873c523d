package com.zalmerix.batterycools.Helper;

import android.app.ActivityManager;

import com.zalmerix.batterycools.Model.appinfo;

import java.util.Map;

public class Installed_Cached {
    /**
     * Stores the pid of each running process whose name equals a system_app pname. The map is
     * keyed by name, so a later match with the same name replaces the earlier one.
     */
    public static void  installed_cached(){
        for (int i =0;i < Custom_Save.system_app.size();i++)
        {
            for (int j = 0; j < Custom_Save.runningprocess.size(); j++) {
                if (Custom_Save.system_app.get(i).pname.equals(Custom_Save.runningprocess.get(j).processName)) {
                    appinfo appinfo = new com.zalmerix.batterycools.Model.appinfo();

                    appinfo.pname = Custom_Save.runningprocess.get(j).processName;
                    appinfo.pid = Custom_Save.runningprocess.get(j).pid;
                    Custom_Save.installed_app_cache.put(appinfo.pname,appinfo);
                }
            }
        }
    }
    /**
     * Returns -1 when pnames is not a key in installed_app_cache. pnames must be non-null.
     */
    public static int installed_cached_get_pid(String pnames){
        int postion = -1;
        for (Map.Entry<String, appinfo> entry : Custom_Save.installed_app_cache.entrySet()) {
            String key = entry.getKey();
            if (pnames.equals(entry.getKey()))
            {
                appinfo value = entry.getValue();
                postion = value.pid;
            }

        }
    return postion;
    }
}
