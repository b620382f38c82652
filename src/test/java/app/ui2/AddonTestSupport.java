package app.ui2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import addonserver.AddonServer;

/** Shared set-up of the add-on's tests: the server stand-in behind the addon.api.url setting, and waiting. */
final class AddonTestSupport {
    private AddonTestSupport() {
    }

    /** Starts the stand-in once per run, points the app at it and hands the test's application to the add-on. */
    static Application setUp() throws Exception {
        if (System.getProperty("addon.api.url") == null) {
            System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        return app;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
