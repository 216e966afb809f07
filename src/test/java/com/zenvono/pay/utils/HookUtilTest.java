/*
 * Checks HookUtil.makeApplication against the live Robolectric process. It reaches ActivityThread,
 * the base context's mPackageInfo and getOuterContext through Reflect and compares what they hold.
 * The two-argument form is expected to create a new Application on the existing base context, run
 * its onCreate once and list it in mAllApplications. Passing true is expected to make the new
 * application the one held in mInitialApplication, mApplication and the outer context.
 */
package com.zenvono.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.zenvono.pay.Reflect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HookUtilTest {
    public static class CountingApp extends Application {
        /**
         * Counts onCreate calls so the test can see that makeApplication ran it exactly once.
         */
        int created;

        @Override
        public void onCreate() {
            super.onCreate();
            created++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Context base = app.getBaseContext();
    /**
     * Private framework members read through Reflect, so a failed lookup shows up as null and a
     * later assertion failure rather than an exception.
     */
    private final Object thread = Reflect.invokeStaticMethod(
            Reflect.classFrom("android.app.ActivityThread"), "currentActivityThread", new Class[0], new Object[0]);
    private final Object packageInfo = Reflect.getFieldValue(base, "mPackageInfo");

    private Object outerContext() {
        return Reflect.invokeMethod(base, "getOuterContext", new Class[0], new Object[0]);
    }

    @Test
    public void makesAndCreatesApplicationOnSameBase() {
        CountingApp made = (CountingApp) HookUtil.makeApplication(app, CountingApp.class.getName());
        assertEquals(1, made.created);
        assertSame(base, made.getBaseContext());
        assertEquals(Collections.singletonList(made), Reflect.getFieldValue(thread, "mAllApplications"));
        // Without replace the process keeps its application.
        assertSame(app, Reflect.getFieldValue(thread, "mInitialApplication"));
        assertSame(app, Reflect.getFieldValue(packageInfo, "mApplication"));
        assertSame(app, outerContext());

        // An unknown class name is expected to give null rather than throw.
        assertNull(HookUtil.makeApplication(app, "no.such.App"));
    }

    @Test
    public void replaceInstallsNewApplication() {
        Application made = HookUtil.makeApplication(app, CountingApp.class.getName(), true);
        assertNotSame(app, made);
        assertSame(made, Reflect.getFieldValue(thread, "mInitialApplication"));
        assertSame(made, Reflect.getFieldValue(packageInfo, "mApplication"));
        assertSame(made, outerContext());
    }
}
