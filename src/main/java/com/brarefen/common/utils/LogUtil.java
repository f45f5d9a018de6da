/*
 * Writes a debug-level line to the Android log under the given tag.
 */
package com.brarefen.common.utils;

import android.util.Log;

/**
 * Debug log lines.
 */
public class LogUtil {

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
