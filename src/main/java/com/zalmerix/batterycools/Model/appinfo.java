/*
 * Holds one app's package name, process id, icon and label.
 */
package com.zalmerix.batterycools.Model;

import android.graphics.drawable.Drawable;

public class appinfo {
    public String pname;
    public int pid;
    public Drawable icon;
    public String appname;
}
