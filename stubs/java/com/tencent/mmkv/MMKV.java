package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for Tencent's MMKV key-value store (com.tencent:mmkv), whose native library does not load
 * on the JVM under Robolectric. Each store is a SharedPreferences file of the same name; only the
 * members the app calls are here.
 */
public class MMKV {
    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** The keys held, or null when the store is empty (as MMKV answers). */
    public String[] allKeys() {
        return preferences.getAll().isEmpty() ? null : preferences.getAll().keySet().toArray(new String[0]);
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}
