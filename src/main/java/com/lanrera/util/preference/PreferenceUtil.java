package com.lanrera.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes values in a named SharedPreferences file. name is the file (a NAME_ value of
 * PreferenceDefine or an entity id) and key is the entry in it (a PRM_ value). Every file is
 * private to the application.
 */
public class PreferenceUtil {

    /** Separator of getStringList/setStringList. Stored ids never contain it. */
    private static final String LIST_SEPARATOR = ",";

    private PreferenceUtil() {
    }

    private static SharedPreferences getPreferences(Context ctx, String name) {
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context ctx, String name, String key, boolean defValue) {
        return getPreferences(ctx, name).getBoolean(key, defValue);
    }

    public static void setBoolean(Context ctx, String name, String key, boolean value) {
        getPreferences(ctx, name).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context ctx, String name, String key, int defValue) {
        return getPreferences(ctx, name).getInt(key, defValue);
    }

    public static void setInt(Context ctx, String name, String key, int value) {
        getPreferences(ctx, name).edit().putInt(key, value).commit();
    }

    /**
     * defValue is a long, so callers may pass an int such as 0.
     */
    public static long getLong(Context ctx, String name, String key, long defValue) {
        return getPreferences(ctx, name).getLong(key, defValue);
    }

    public static void setLong(Context ctx, String name, String key, long value) {
        getPreferences(ctx, name).edit().putLong(key, value).commit();
    }

    public static String getString(Context ctx, String name, String key, String defValue) {
        return getPreferences(ctx, name).getString(key, defValue);
    }

    /**
     * A null value removes the key, so a later getString returns its default.
     */
    public static void setString(Context ctx, String name, String key, String value) {
        if (value == null) {
            remove(ctx, name, key);
        } else {
            getPreferences(ctx, name).edit().putString(key, value).commit();
        }
    }

    /**
     * Returns a new list in the stored order, repeats included. A missing key gives defValue and
     * a stored empty list gives an empty list.
     */
    public static List<String> getStringList(Context ctx, String name, String key,
            List<String> defValue) {
        String value = getPreferences(ctx, name).getString(key, null);
        if (value == null) {
            return defValue;
        }
        List<String> list = new ArrayList<String>();
        if (value.length() > 0) {
            list.addAll(Arrays.asList(value.split(LIST_SEPARATOR, -1)));
        }
        return list;
    }

    /**
     * Stores the entries joined by commas, so no entry may contain a comma.
     */
    public static void setStringList(Context ctx, String name, String key, List<String> value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.size(); i++) {
            if (i > 0) {
                sb.append(LIST_SEPARATOR);
            }
            sb.append(value.get(i));
        }
        getPreferences(ctx, name).edit().putString(key, sb.toString()).commit();
    }

    public static void remove(Context ctx, String name, String key) {
        getPreferences(ctx, name).edit().remove(key).commit();
    }
}
