/*
 * Static helpers read and write typed values in one private SharedPreferences file named
 * "SpinnerRollsharedpreferance", reached through the application context returned by
 * SpinnerRoll.getAppContext(). Every method looks that file up again before use, so callers need
 * no setup step, but the application context must already exist when any of them runs. Writes go
 * through an editor and commit synchronously, so the value is stored when the call returns;
 * commit's boolean result is discarded.
 */
package com.jalvoro.latestidea.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvoro.latestidea.Application.SpinnerRoll;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {
    /**
     * Starts as null and is overwritten by every method with the instance it has just fetched; no
     * method reads it without assigning it first.
     */
    public static SharedPreferences SpinnerRollsharedpreferance=null;

    public static void putArrayList(String key, ArrayList<String> list)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = SpinnerRollsharedpreferance.edit();
        Set<String> set = new HashSet<String>();
        // Copying into a HashSet drops duplicates and order: ["b","a","b"] is saved as two entries
        // and is later read back as two strings in set iteration order.
        set.addAll(list);
        editor.putStringSet(key, set);
        editor.commit();
    }

    /**
     * The list argument is never used; a missing key yields an empty list through the empty-set
     * default, never null.
     */
    public static ArrayList<String> getArrayList(String key, ArrayList<String> list)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        Set<String> set = SpinnerRollsharedpreferance.getStringSet(key, new HashSet<String>());
        // Wrapping the stored set in a new ArrayList gives the caller its own list, so changing it
        // does not touch the set SharedPreferences returned.
        return new ArrayList<String>(set);
    }

    public static void putString(String key, String value) // for put string in shared preferance
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String value) // for get string in shared preferance
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        // The second argument is the fallback returned when the key is absent, the same pattern
        // getInt and getBoolean follow.
        return SpinnerRollsharedpreferance.getString(key, value);
    }
    public static void putInt(String key, int value) // for put int in shared preferance
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getInt(String key, int value) // for get int in shared preferance
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        // If the key was stored under another type, SharedPreferences throws ClassCastException
        // instead of returning the fallback.
        return SpinnerRollsharedpreferance.getInt(key, value);
    }
    public static void putBoolean(String key, boolean bln_value)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SpinnerRollsharedpreferance.edit();
        editor.putBoolean(key, bln_value);
        editor.commit();
    }
    public static boolean getBoolean(String key, boolean bln_value)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        return SpinnerRollsharedpreferance.getBoolean(key, bln_value);
    }

    public static boolean contains(String key)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        if (SpinnerRollsharedpreferance.contains(key)) {
            return true;
        }
        return false;
    }

    public static void remove(String key)
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = SpinnerRollsharedpreferance.edit();
        editor.remove(key);
        editor.commit();
    }
    public static void clearPreference()
    {
        SpinnerRollsharedpreferance=SpinnerRoll.getAppContext().getSharedPreferences("SpinnerRollsharedpreferance", Context.MODE_PRIVATE);
        // Removes every key in this file, including lists and strings written by the other
        // methods, not just a single entry.
        SpinnerRollsharedpreferance.edit().clear().commit();
    }
}
