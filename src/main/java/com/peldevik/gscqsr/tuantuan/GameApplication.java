/*
 * Application class that lets the base class attach its context first, then initializes SDKPlugin
 * before any activity starts.
 */
package com.peldevik.gscqsr.tuantuan;

import android.content.Context;

import com.rennotix.pay.SDKPlugin;
import com.yunva.im.sdk.lib.YvImSdkApplication;

public class GameApplication extends YvImSdkApplication {
    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        SDKPlugin.init(this);
    }
}
