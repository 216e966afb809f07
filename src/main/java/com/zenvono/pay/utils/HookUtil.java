/*
 * Creates an extra Application of the class named by appName through the framework's hidden
 * ActivityThread, reached with Reflect. It strips the app context down to its innermost base, then
 * has Instrumentation build the new application on it and run its onCreate. It adds the instance
 * to the thread's application list and, if asked, installs it as the main application. It returns
 * null when mInstrumentation is null or newApplication throws.
 */
package com.zenvono.pay.utils;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;

import com.zenvono.pay.Reflect;

import java.util.List;

public class HookUtil {
    /**
     * Same as the three-argument form, without replacing the process's application.
     */
    public static Application makeApplication(Context context, String appName) {
        return makeApplication(context, appName, false);
    }

    // replaceApplication: also install the new application as the process's initial application
    public static Application makeApplication(Context context, String appName, boolean replaceApplication) {
        Application appContext = null;

        Context oldAppContext = context.getApplicationContext();

        Class<?> activityThreadClass = Reflect.classFrom("android.app.ActivityThread");

        Object activityThread = Reflect
                .invokeStaticMethod(activityThreadClass, "currentActivityThread", new Class<?>[0], new Object[0]);

        Instrumentation mInstrumentation = (Instrumentation) Reflect.getFieldValue(activityThread,
                "mInstrumentation");

        List mAllApplications = (List) Reflect.getFieldValue(activityThread, "mAllApplications");

        if (mInstrumentation != null) {
            try {
                Context base;
                // Unwraps wrapper layers until it reaches a non-wrapper or a null base; for
                // example, an Application wrapping a ContextImpl ends at the ContextImpl.
                for (base = oldAppContext; base instanceof ContextWrapper; ) {

                    Context temp = ((ContextWrapper) base).getBaseContext();
                    if (temp != null) {

                        base = temp;
                    } else {

                        break;
                    }
                }

                // Loads appName with HookUtil's own class loader, so the class must be visible to
                // that loader.
                appContext = mInstrumentation.newApplication(HookUtil.class.getClassLoader(),
                        appName, base);
                mInstrumentation.callApplicationOnCreate(appContext);

                if (mAllApplications != null) {
                    mAllApplications.add(appContext);
                }

                if (replaceApplication) {
                    // Points the package info's cached application, the base's outer context and
                    // the thread's initial application at the new instance.
                    Object packageInfo = Reflect.getFieldValue(base, "mPackageInfo");
                    Reflect.setFieldValue(packageInfo, "mApplication", appContext);
                    Reflect.invokeMethod(base, "setOuterContext", new Class<?>[] {Context.class},
                            new Object[] {appContext});

                    Reflect.setFieldValue(activityThread, "mInitialApplication", appContext);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }
}
