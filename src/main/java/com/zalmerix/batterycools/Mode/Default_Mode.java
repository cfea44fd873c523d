/*
 * Switches Wi-Fi on through the WifiManager taken from the given Context, then checks whether
 * Wi-Fi and the default Bluetooth adapter are enabled.
 */
package com.zalmerix.batterycools.Mode;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

public class Default_Mode {
    public static void Defaults_Mode(Context context) {
        WifiManager mainWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        mainWifi.setWifiEnabled(true);
        if (mainWifi.isWifiEnabled()) {
        }

        if (mBluetoothAdapter.isEnabled()) {

        }

    }
}
