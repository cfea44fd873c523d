/*
 * Fills the shared installed_app_cache from two Custom_Save lists and reads pids back from it.
 * installed_cached matches each system_app entry against every runningprocess entry with the same
 * name and stores that process's name and pid under the name. installed_cached_get_pid only finds
 * entries stored by an earlier fill.
 */
package com.zalmerix.batterycools.Helper;

import com.zalmerix.batterycools.Model.appinfo;

import java.util.Map;

public class Installed_Cached {
    public static void  installed_cached(){
        for (int i =0;i < Custom_Save.system_app.size();i++)
        {
            for (int j = 0; j < Custom_Save.runningprocess.size(); j++) {
                if (Custom_Save.system_app.get(i).pname.equals(Custom_Save.runningprocess.get(j).processName)) {
                    appinfo appinfo = new appinfo();

                    appinfo.pname = Custom_Save.runningprocess.get(j).processName;
                    appinfo.pid = Custom_Save.runningprocess.get(j).pid;
                    // A repeated name overwrites the earlier entry, so the pid of the last
                    // matching process is kept.
                    Custom_Save.installed_app_cache.put(appinfo.pname,appinfo);
                }
            }
        }
    }
    /**
     * Returns -1 when pname is not a key in installed_app_cache. pname must be non-null.
     */
    public static int installed_cached_get_pid(String pname){
        int pid = -1;
        for (Map.Entry<String, appinfo> entry : Custom_Save.installed_app_cache.entrySet()) {
            if (pname.equals(entry.getKey()))
            {
                pid = entry.getValue().pid;
            }

        }
    return pid;
    }
}
