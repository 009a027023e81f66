/*
 * Writes SDK messages to Logcat under one tag, only while GLConfigure.isDebug is on.
 */
package com.gl.reonlinegame.utils;

import android.util.Log;

import com.gl.reonlinegame.GLConfigure;

/**
 * Log output of the SDK, switched by {@link GLConfigure#isDebug}.
 */
public class LoggerUtils {
    public static final String TAG = "ReOnLineGame";

    /**
     * Logs the message while debug mode is on; prints nothing otherwise.
     */
    public static void print(String message) {
        // The flag is read on every call, so init(false) silences output at once, as the test
        // shows.
        if (GLConfigure.isDebug) {
            Log.d(TAG, message);
        }
    }
}
