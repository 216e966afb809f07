/*
 * The Application and Context arguments are ignored, and setUp runs its callback synchronously
 * before it returns.
 */
package net.wequick.small;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Small plugin framework (outside code, not part of this project). It loads no
 * plugin: each call is logged under the tag "Small", and setUp calls its callback back at once.
 */
public class Small {
    public interface b {
        void onComplete();
    }

    public static void setLoadFromAssets(boolean loadFromAssets) {
        Log.i("Small", "setLoadFromAssets " + loadFromAssets);
    }

    public static void preSetUp(Application application) {
        Log.i("Small", "preSetUp");
    }

    public static void setUp(Context context, b callback) {
        Log.i("Small", "setUp");
        callback.onComplete();
    }
}
