/*
 * Writes every message at error level to Android's Log under the caller's tag.
 */
package com.zenvono.pay.utils;

import android.util.Log;

/**
 * Error logging for the SDK facade.
 */
public class SmallLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
