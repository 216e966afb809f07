/*
 * Twelve lifecycle and result hooks, each taking the activity as its first argument, so one
 * implementation can follow any activity without subclassing it. The methods mirror the Activity
 * callbacks of the same names.
 */
package com.zenvono.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ActivityCallbacks
{
  void onStart(Activity activity);

  void onRestart(Activity activity);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onStop(Activity activity);

  void onDestroy(Activity activity);

  void onSaveInstanceState(Activity activity, Bundle outState);

  void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);


  void onConfigurationChanged(Activity activity, Configuration newConfig);

  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

  void onNewIntent(Activity activity, Intent intent);
}
