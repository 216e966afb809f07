/*
 * The constructor ignores its Context, and a runs its callback synchronously before it returns.
 */
package net.wequick.small;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the plugin framework's upgrade manager (outside code, not part of this project). It
 * downloads nothing: the check is logged under the tag "Small" and its callback called back at
 * once.
 */
public class UpgradeManager {
    public interface b {
        void onFinish();
    }

    public UpgradeManager(Context context) {
    }

    public void a(b callback) {
        Log.i("Small", "upgrade check");
        callback.onFinish();
    }
}
