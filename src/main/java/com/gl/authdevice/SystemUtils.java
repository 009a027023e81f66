/*
 * Gathers single device values for the device report, each through its own static method. Build
 * values are read directly, and telephony, display and package values come from the given Context.
 * Reads that can throw SecurityException catch it and return null, so a caller gets null rather
 * than an exception.
 */
package com.gl.authdevice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Reads the device values sent by {@link AuthDeviceTools}. A read that Android guards with a
 * permission gives null when the app lacks it.
 */
public class SystemUtils {

    /**
     * Fetched again on every call; nothing is cached between reads.
     */
    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getAndroidID(Context context) {
        // Needs no permission, so there is no catch here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImsi(Context context) {
        try {
            // Throws SecurityException without the phone-state permission, and for ordinary apps
            // on Android 10 and later; the catch turns that into null.
            return getTelephony(context).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * @return the country of the current locale, e.g. "US".
     */
    public static String getLocal(Context context) {
        // Locale.getCountry gives an empty string, not null, when the locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBId() {
        return Build.ID;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getSerial() {
        try {
            // On Android 8.0 (API 26) and later, Build.getSerial needs the phone-state permission
            // and throws without it. Earlier versions read the Build.SERIAL field. Either way a
            // SecurityException becomes null.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * @return TelephonyManager's phone type (0 none, 1 GSM, 2 CDMA, 3 SIP).
     */
    public static String getDeviceType(Context context) {
        // The int phone type becomes its digit, for example GSM's 1 becomes "1".
        return String.valueOf(getTelephony(context).getPhoneType());
    }

    public static String getSimOpertaorName(Context context) {
        return getTelephony(context).getSimOperatorName();
    }

    public static String getSimCountryIso(Context context) {
        return getTelephony(context).getSimCountryIso();
    }

    public static String getSimOperator(Context context) {
        return getTelephony(context).getSimOperator();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionCode(Context context) {
        try {
            // Flags 0 asks only for the base PackageInfo; a versionCode of 12 is returned as "12".
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context, so the manager holds no
            // reference to an activity.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // Android 6 and later hand apps a fixed placeholder address here, not the real MAC.
            // Only SecurityException is caught; any other failure reaches the caller.
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static float getScreenDensity(Context context) {
        // Density is dpi divided by 160, so a 480 dpi screen gives 3.0.
        return getMetrics(context).density;
    }

    public static int getPhoneWidth(Context context) {
        // Read from the resources' metrics, so width and height swap when the orientation changes.
        return getMetrics(context).widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * @return true if an su binary is in one of the usual places.
     */
    public static boolean isRooted() {
        // Every entry ends in "/", so appending "su" yields a full path such as "/system/xbin/su".
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/",
                "/data/local/xbin/"};
        for (String dir : dirs) {
            // Only checks that the file exists, not that it can run; the loop stops at the first
            // match.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
