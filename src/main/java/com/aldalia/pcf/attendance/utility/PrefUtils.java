package com.aldalia.pcf.attendance.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values stored at login (employee, unit, role, office location, time window), kept in the
 * app's SharedPreferences. A key that was never saved, or was removed, reads as "".
 */
public class PrefUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveToPrefs(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getFromPrefs(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void removeFromSharedPreferences(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
