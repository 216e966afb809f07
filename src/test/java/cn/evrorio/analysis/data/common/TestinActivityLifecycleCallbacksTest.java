/*
 * Registers a TestinActivityLifecycleCallbacks with a recording listener on the Robolectric
 * application, then drives two activities through start and stop. It expects a foreground report
 * only when an activity starts while none is started, and a background report only when the last
 * started one stops. Each report names the activity involved.
 */
package cn.evrorio.analysis.data.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestinActivityLifecycleCallbacksTest {

    @Test
    public void reportsOnlyFirstStartAndLastStop() {
        List<String> steps = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new TestinActivityLifecycleCallbacks(
                new TestinActivityLifecycleCallbacks.AppDisplayStateListener() {
                    @Override
                    public void switchForeground(Activity activity) {
                        steps.add("foreground " + activity.getTitle());
                    }

                    @Override
                    public void switchBackground(Activity activity) {
                        steps.add("background " + activity.getTitle());
                    }
                }));
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        first.get().setTitle("first");
        second.get().setTitle("second");

        // Trace: first.start starts the only activity, giving foreground first. second.start and
        // first.stop each leave one started, so nothing is reported. second.stop leaves none,
        // giving background second.
        first.start();
        second.start();
        first.stop();
        second.stop();
        // Restart runs onStart again after everything has stopped, so it counts as a new first
        // start and produces the second foreground report.
        second.restart();
        second.stop();

        assertEquals(Arrays.asList("foreground first", "background second",
                "foreground second", "background second"), steps);
        // Index 3 is the fourth message under that tag, so the test also depends on how many lines
        // were logged before it.
        assertEquals("switch to background!",
                ShadowLog.getLogsForTag("AnalysisData").get(3).msg);
    }
}
