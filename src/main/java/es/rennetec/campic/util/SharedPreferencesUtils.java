/*
 * Wraps SharedPreferences access by resource ID. Both the preferences file name and the entry key
 * are string resources, resolved to their text through the application context. Each call reopens
 * the named file in private mode. Writes use apply, and reads return the caller's default when the
 * key is absent.
 */
package es.rennetec.campic.util;

import android.content.Context;
import android.content.SharedPreferences;

import es.rennetec.campic.Application;

public class SharedPreferencesUtils {
    /**
     * Private mode limits the files to this app.
     */
    private static int mode = Context.MODE_PRIVATE;

    public static void saveString(int preferencesFileNameRes, int key, String value) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a read
        // straight after sees the new value.
        preferences.edit().putString(SharedPreferencesUtils.getKey(key), value).apply();
    }

    public static String getString(int preferencesFileNameRes, int key, String defValue) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        // Returns defValue when the key is absent; a value stored under the same key with another
        // type makes this getter throw ClassCastException.
        return preferences.getString(SharedPreferencesUtils.getKey(key), defValue);
    }

    public static void saveInt(int preferencesFileNameRes, int key, int value) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        preferences.edit().putInt(SharedPreferencesUtils.getKey(key), value).apply();
    }

    public static int getInt(int preferencesFileNameRes, int key, int defValue) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        return preferences.getInt(SharedPreferencesUtils.getKey(key), defValue);
    }

    public static void saveBoolean(int preferencesFileNameRes, int key, boolean value) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        preferences.edit().putBoolean(SharedPreferencesUtils.getKey(key), value).apply();
    }

    public static boolean getBoolean(int preferencesFileNameRes, int key, boolean defValue) {
        SharedPreferences preferences = Application.getContext().getSharedPreferences(SharedPreferencesUtils.getKey(preferencesFileNameRes), mode);
        return preferences.getBoolean(SharedPreferencesUtils.getKey(key), defValue);
    }

    /**
     * Resolves a string resource ID to its text, so renaming that resource's value also moves the
     * file or key the data lives under.
     */
    private static String getKey(int key) {
        return Application.getContext().getString(key);
    }
}
