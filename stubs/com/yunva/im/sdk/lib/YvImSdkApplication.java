package com.yunva.im.sdk.lib;

import android.app.Application;

/**
 * Stand-in for the vendor's base application (outside code, not part of this project): a plain
 * Application.
 */
public class YvImSdkApplication extends Application {
}
