/*
 * Stores, reads and removes simple values in one private SharedPreferences file named by
 * FILE_NAME, choosing the typed getter or setter from the runtime class of the value passed in.
 * Every write ends with commit, which writes to disk before the method returns.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalSPUtils {
    public static final String FILE_NAME = "my_sp";


    public static void put(Context ctx, String key, Object obj) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (obj instanceof Boolean) {
            editor.putBoolean(key, (boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (float) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (int) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (long) obj);
        } else {
            // Anything that is not a Boolean, Float, Integer or Long is cast to String, so a
            // Double or another object throws ClassCastException here; a null value, per the
            // SharedPreferences contract, removes the key.
            editor.putString(key, (String) obj);
        }
        editor.commit();
    }

    /**
     * The default's class picks the getter: get(ctx, "k", 0) reads an int and get(ctx, "k", 0L)
     * reads a long. A null or unsupported default returns null without reading, and a key stored
     * under another type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context ctx, String key, Object obj) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (obj instanceof Boolean) {
            return sp.getBoolean(key, (boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (float) obj);
        } else if (obj instanceof Integer) {
            return sp.getInt(key, (int) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (long) obj);
        } else if (obj instanceof String) {
            return sp.getString(key, (String) obj);
        } else
            return null;

    }


    public static void remove(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }


    public static Map<String, ?> getAll(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }


    public static void clear(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

    }


    public static boolean contains(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
