/*
 * Forwards each activity lifecycle event from the host to a delegate that can be replaced, and
 * does nothing while no delegate is set. The host can keep one instance from the start and have
 * events forwarded once setProxy supplies the delegate.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvono.pay.api.ActivityCallbacks;

public class ActivityCallbacksImpl implements ActivityCallbacks {

    /**
     * Null until a delegate is given; every forwarding method checks it before calling.
     */
    private ActivityCallbacks proxy;

    /**
     * Package-private, like setProxy, so only classes in this package can create or rewire the
     * forwarder.
     */
    ActivityCallbacksImpl(ActivityCallbacks proxy) {
        if (proxy != null) {
            this.proxy = proxy;
        }
    }

    /**
     * Accepts null, which turns every callback back into a no-op.
     */
    void setProxy(ActivityCallbacks proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onResume(Activity act) {
        if (proxy != null) {
            proxy.onResume(act);
        }
    }

    @Override
    public void onStart(Activity act) {
        if (proxy != null) {
            proxy.onStart(act);
        }
    }

    @Override
    public void onRestart(Activity act) {
        if (proxy != null) {
            proxy.onRestart(act);
        }
    }

    @Override
    public void onPause(Activity act) {
        if (proxy != null) {
            proxy.onPause(act);
        }
    }

    @Override
    public void onStop(Activity act) {
        if (proxy != null) {
            proxy.onStop(act);
        }
    }

    @Override
    public void onDestroy(Activity act) {
        if (proxy != null) {
            proxy.onDestroy(act);
        }
    }

    @Override
    public void onSaveInstanceState(Activity act, Bundle outState) {
        if (proxy != null) {
            proxy.onSaveInstanceState(act, outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {
        if (proxy != null) {
            proxy.onRestoreInstanceState(act, savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        if (proxy != null) {
            proxy.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Activity act, Configuration newConfig) {
        if (proxy != null) {
            proxy.onConfigurationChanged(act, newConfig);
        }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (proxy != null) {
            proxy.onActivityResult(act, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        if (proxy != null) {
            proxy.onNewIntent(act, intent);
        }
    }
}
