/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package com.solrotra.sdk.wrapper.utils;

import android.util.Log;

public class LogUtils {

    public static void sendLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
