/*
 * Tracks whether the app as a whole is visible by counting activities that have started but not
 * yet stopped, and tells a listener when that count leaves or returns to zero. onActivityStarted
 * checks the count before incrementing it, so only the first start fires switchForeground.
 * onActivityStopped decrements before checking, so only the last stop fires switchBackground. The
 * other lifecycle callbacks do nothing.
 */
package cn.evrorio.analysis.data.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.evrorio.analysis.data.common.utils.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(14)
public class TestinActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private AppDisplayStateListener listener;
    /**
     * Count of activities started and not yet stopped. Example: A starts (0 to 1, foreground), B
     * starts (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
     */
    private AtomicInteger startCount;

    public TestinActivityLifecycleCallbacks(AppDisplayStateListener listener) {
        this.listener = listener;
        startCount = new AtomicInteger();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (startCount.get() == 0) {
                LogUtils.d("switch to foreground!");

                // The listener may be null, in which case the transition is only logged.
                if (null != listener) {
                    listener.switchForeground(activity);
                }
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
        // Incremented outside the try, so a throwing listener still counts the start and later
        // stops stay balanced with it.
        startCount.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            startCount.decrementAndGet();
            if (startCount.get() == 0) {
                LogUtils.d("switch to background!");

                if (null != listener) {
                    listener.switchBackground(activity);
                }
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * Receives the activity that caused the transition: the first one started, or the last one
     * stopped.
     */
    public interface AppDisplayStateListener {
        void switchForeground(Activity activity);

        void switchBackground(Activity activity);
    }
}
