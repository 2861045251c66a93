/*
 * Wraps one named SharedPreferences file, sp_utils unless another name is given; each getInstance
 * call builds a new wrapper over it. put picks the editor method by the value's runtime type and
 * writes asynchronously with apply. get picks the reader by the default's type, so the default
 * must have the type that was stored.
 */
package com.zaltavia.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltavia.utils.Utils;

/** Typed access to a preferences file; the value's type follows the default given. */
public class SPUtils {

    private static final String DEFAULT_FILE = "sp_utils";

    private final SharedPreferences prefs;

    private SPUtils(String name) {
        prefs = Utils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, null included, is stored as its String.valueOf text, so null
            // becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type.
            return (T) (Boolean) prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) (Integer) prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) (Long) prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return (T) (Float) prefs.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string; a default of any other type fails this cast.
        return (T) prefs.getString(key, (String) defaultValue);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
