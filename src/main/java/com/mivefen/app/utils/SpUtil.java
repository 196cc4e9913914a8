/*
 * Static wrapper over one private SharedPreferences file named spConfig. init must run before any
 * other method, because each one uses the field it sets. Every write uses commit, which saves
 * synchronously on the calling thread.
 */
package com.mivefen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp操作工具类
 */
public class SpUtil {
    private static SharedPreferences spConfig;

    public static void init(Context context) {
        spConfig = context.getSharedPreferences("spConfig", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = spConfig.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getString(String key) {
        // Missing keys read as defaults: an empty string here, -1 for ints, 0 for longs and false
        // for booleans.
        return spConfig.getString(key, "");
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = spConfig.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(String key) {
        return spConfig.getInt(key, -1);
    }

    public static void putLong(String key, Long value) {
        SharedPreferences.Editor edit = spConfig.edit();
        // A null Long is unboxed here and throws NullPointerException.
        edit.putLong(key, value);
        edit.commit();
    }

    public static Long getLong(String key) {
        return spConfig.getLong(key, 0L);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = spConfig.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String key) {
        return spConfig.getBoolean(key, false);
    }

    public static boolean isFirstStart(){
        // Reads true until setFirstStart stores a value under the isFirstStart key.
        return spConfig.getBoolean("isFirstStart",true);
    }

    public static void setFirstStart(boolean firstStart){
        SharedPreferences.Editor edit = spConfig.edit();
        edit.putBoolean("isFirstStart",firstStart);
        edit.commit();
    }
    public static boolean getBoolean(String key,boolean defaultValue) {
        return spConfig.getBoolean(key, defaultValue);
    }
}
