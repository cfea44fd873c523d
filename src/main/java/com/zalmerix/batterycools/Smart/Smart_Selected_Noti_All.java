/*
 * Points the shared checked list at the notification app list itself, so both fields name one
 * list.
 */
package com.zalmerix.batterycools.Smart;

import com.zalmerix.batterycools.Helper.Custom_Save;

public class Smart_Selected_Noti_All {

    public static void Smart_Selected_Noti_Alls(){

        Custom_Save.smartCheckedData= Custom_Save.noti_app_filter;

    }
}
