package com.zenvono.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Lifecycle hooks that an activity forwards to the SDK. Each method receives the activity whose
 * callback fired, followed by the same arguments the framework passed to that callback.
 */
public abstract interface ActivityCallbacks
{
  public abstract void onStart(Activity paramActivity);

  public abstract void onRestart(Activity paramActivity);

  public abstract void onResume(Activity paramActivity);

  public abstract void onPause(Activity paramActivity);

  public abstract void onStop(Activity paramActivity);

  public abstract void onDestroy(Activity paramActivity);

  public abstract void onSaveInstanceState(Activity paramActivity, Bundle paramBundle);

  public abstract void onRestoreInstanceState(Activity paramActivity, Bundle paramBundle);


  public abstract void onConfigurationChanged
  (Activity paramActivity, Configuration paramConfiguration);

  public abstract void onActivityResult
  (Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent);

  public abstract void onRequestPermissionsResult(Activity paramActivity, int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt);

  public abstract void onNewIntent(Activity paramActivity, Intent paramIntent);
}
