/*
 * Thin wrapper over the private "SpUtils" preferences file, separate from "UserInfo". getInstance
 * makes a new wrapper on each call, and save commits synchronously, so a following getInt sees the
 * value.
 */
package com.brarira.androidapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences
 */
public class SpUtils {

    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        preferences = context.getSharedPreferences("SpUtils", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
