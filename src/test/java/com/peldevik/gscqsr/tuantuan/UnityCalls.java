/*
 * Drives MainActivity from a script file instead of fixed assertions and prints a trace to
 * standard out. Each call runs synchronously by reflection and is followed by printNew. printNew
 * idles the main looper, then prints only the log lines added since the previous print, filtered
 * to three tags.
 */
package com.peldevik.gscqsr.tuantuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The start: plays Unity's part. Robolectric launches the manifest's app and MainActivity; then each
 * line "methodName json" of the file named by -Dcalls is called on the activity, and every message
 * that comes back through UnitySendMessage is printed, with the calls that reached the SDK
 * implementation and the plugin framework. Closing the activity at the end shows the lifecycle
 * forwarding. Run: mvn -q test -Dtest=UnityCalls -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCalls {
    /**
     * Tags of the Unity stub, the implementation stub and the plugin framework; other log lines
     * are skipped but still counted in printed.
     */
    private static final List<String> SHOWN = Arrays.asList("UnityPlayer", "ZenvoNoPaySDK", "Small");
    /**
     * Index into ShadowLog's list of the first line not yet printed; this assumes the list is
     * never cleared during the run.
     */
    private int printed = 0;

    @Test
    public void run() throws Exception {
        System.out.println("== launch");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        printNew();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int space = line.indexOf(' ');
            String method = space < 0 ? line : line.substring(0, space);
            // A line with no space calls the method with an empty string; for example, "login {}"
            // calls login("{}").
            String argument = space < 0 ? "" : line.substring(space + 1).trim();
            System.out.println("== " + method + " " + argument);
            try {
                // Only public methods taking exactly one String are found. An exception thrown
                // inside the method surfaces as InvocationTargetException and ends the run.
                MainActivity.class.getMethod(method, String.class).invoke(controller.get(), argument);
            } catch (NoSuchMethodException e) {
                System.out.println("   no bridge method " + method + "(String)");
            }
            printNew();
        }
        System.out.println("== close");
        // setup left the activity resumed, so pause, stop and destroy walk it down in order, and
        // the stub's lifecycle lines are printed last.
        controller.pause().stop().destroy();
        printNew();
    }

    private void printNew() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (SHOWN.contains(item.tag)) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
    }
}
