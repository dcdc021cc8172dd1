/*
 * Static device and app lookups: the Wi-Fi hardware address as colon-separated hex, and the app's
 * version name from the package manager.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public final class AppUtil {
    /**
     * What Android reports when the address is not readable.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private AppUtil() {
    }

    /**
     * The Wi-Fi MAC address, used as the device token of the H5 pages.
     */
    public static String getMacAddress() {
        try {
            // Scans every interface for the one named wlan0, ignoring case; if none exists the
            // loop ends and the default is returned.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Each byte becomes two upper-case hex digits, so six bytes give a
                    // 17-character string such as AA:BB:CC:DD:EE:FF.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any failure while listing interfaces or reading the address falls through to the
            // default instead of propagating.
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the app's own package cannot be found.
            return "";
        }
    }
}
