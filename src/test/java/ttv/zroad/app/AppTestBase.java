/*
 * Shared setup for the Robolectric tests. Before each test it points HTTP at the CMS server and
 * gives the device an ID. launch records every controller it builds so the @After step can pause,
 * stop and destroy each one. startApp returns only after MainActivity has loaded its settings.
 */
package ttv.zroad.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The app against the CMS stand-in (stubs/cms), reached through the JVM's proxy settings as in the README. */
abstract class AppTestBase {

    static HttpServer cmsServer;

    final ArrayList<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void pointAppAtCms() throws Exception {
        if (cmsServer == null) {
            // Reached by reflection because CmsServer is in the default package, which cannot be
            // imported. Port 0 takes any free port, and the static field keeps one server per JVM.
            cmsServer = (HttpServer) Class.forName("CmsServer").getMethod("start", int.class).invoke(null, 0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(cmsServer.getAddress().getPort()));
        // The server refuses push changes with an empty device_id, so tests choose acceptance or
        // refusal through this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    // the permission dialog is one instance for the whole process: each test's activities end with it
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    static void stopCmsAnswering() throws Exception {
        // Binds a free port and releases it at once, so later connections through that proxy port
        // are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds in all. Each round runs queued main-looper
        // tasks, so results posted by RequestJson arrive.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    MainActivity startApp() throws InterruptedException {
        MainActivity mainActivity = launch(MainActivity.class, null);
        waitFor(() -> mainActivity.customerCenterButton.isEnabled());
        return mainActivity;
    }
}
