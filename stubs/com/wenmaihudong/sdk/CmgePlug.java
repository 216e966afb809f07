package com.wenmaihudong.sdk;

import android.app.Activity;

/**
 * Stand-in for the vendor's base activity (outside code, not part of this project): a plain
 * Activity.
 */
public class CmgePlug extends Activity {
}
