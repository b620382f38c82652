package app.ui;

import android.app.Activity;

// Follows one visit of the minimal browser (MinimalBrowserActivity): how long it was open, how often the user touched it and
// turned it, and whether it was left by the back button; the visit is logged when the browser closes.
public final class BrowserLifecycleHelper {
    public static boolean backPressed;

    private final Activity activity;
    private long startTime;
    private int interactions;
    private int configurationChanges;
    private int pauses;
    private boolean ended;

    public BrowserLifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public static void updateConfiguration(BrowserLifecycleHelper helper) {
        helper.configurationChanges++;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.ended = false;
        backPressed = false;
    }

    public void userInteracted() {
        this.interactions++;
    }

    public void onPaused() {
        this.pauses++;
    }

    // The visit ends: logged once, whatever closes it.
    public void pause() {
        if (this.ended) {
            return;
        }
        this.ended = true;
        AnalyticsEvent.create("iab_session_end", this.activity)
                .put("duration_ms", System.currentTimeMillis() - this.startTime)
                .put("interactions", this.interactions)
                .put("configuration_changes", this.configurationChanges)
                .put("pauses", this.pauses)
                .put("back_pressed", backPressed)
                .log();
        backPressed = false;
    }
}
