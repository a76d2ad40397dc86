/*
 * Keeps one SpUtils per application context, holding typed getters that return the caller's
 * default for a missing key and setters that write one key per edit.
 */
package cn.lanletor.toolsproject.utils.sizetransform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in the preferences file "config" of the application context.
 */
public class SpUtils {

    private static SpUtils instance;

    private final Context mContext;
    private final SharedPreferences sp;

    private SpUtils(Context appContext) {
        this.mContext = appContext;
        this.sp = appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context; a new application (a new process, or a new test)
     * gets a new one.
     */
    public static synchronized SpUtils getInstace(Context context) {
        // Falls back to the given context when it reports no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The instance is compared by identity, so only a different context object replaces the
        // instance.
        if (instance == null || instance.mContext != appContext) {
            instance = new SpUtils(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but the getters see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
