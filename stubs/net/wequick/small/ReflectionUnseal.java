/*
 * The Context argument is ignored, so calling a has no effect beyond the log line.
 */
package net.wequick.small;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the plugin framework's hidden-API unsealing (outside code, not part of this
 * project). It unseals nothing and only logs that it was called.
 */
public class ReflectionUnseal {
    public static void a(Context context) {
        Log.i("Small", "ReflectionUnseal.a");
    }
}
