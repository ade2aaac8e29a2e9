/*
 * Small working replacement for the Cocos push SDK's device helpers: each reads the device.
 */
package com.cocos.push.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

public class f {

    /**
     * The device id (ANDROID_ID).
     */
    public static String b(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This installation's client id: made once, then kept in the app's preferences.
     */
    public static String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ccpush", Context.MODE_PRIVATE);
        String ckid = prefs.getString("ckid", null);
        if (ckid == null) {
            ckid = UUID.randomUUID().toString();
            prefs.edit().putString("ckid", ckid).apply();
        }
        return ckid;
    }

    public static String d() {
        return Build.VERSION.RELEASE;
    }

    public static String e() {
        return Build.MODEL;
    }

    public static String f() {
        return Build.BRAND;
    }

    /**
     * The screen size in pixels, width x height.
     */
    public static String h(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * The SIM operator (MCC and MNC).
     */
    public static String n(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }
}
