/*
 * Thin wrappers over android.util.Log at info and error level, so every SDK line shares one tag.
 */
package com.obnorex.merge.util;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under one tag.
 */
public class LogInfo {

    private static final String TAG = "MergeSdk";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
