package cn.lanletor.toolsproject.utils;

import android.util.Log;

import cn.lanletor.toolsproject.ToolsApplication;

/**
 * Error-level logging, written only while ToolsApplication.LOG_DEBUG is true.
 */
public class LogUtil {

    /**
     * This tag is used when none is given, and also when the given tag is null.
     */
    private static final String TAG = "tools";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (ToolsApplication.LOG_DEBUG) {
            // Log.e refuses a null message, so null is written as the text "null".
            Log.e(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
