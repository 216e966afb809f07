/*
 * Sends debug messages to Android's Log under the single tag AnalysisData, which tests filter on.
 */
package cn.evrorio.analysis.data.common.utils;

import android.util.Log;

/**
 * Debug logging for the analytics data layer, under one tag.
 */
public class LogUtils {
    private static final String TAG = "AnalysisData";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
