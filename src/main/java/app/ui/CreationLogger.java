package app.ui;

import android.support.v4.app.FragmentActivity;

/** Logs the events of the creation flow. */
public class CreationLogger {

    public static final CreationLogger instance = new CreationLogger();
    public static final CreationLogger INSTANCE = instance;
    public static final CreationLogger logger = instance;

    public void logEntry(AnalyticsModule module, int position, String entryPoint) {
        AnalyticsEventBuilder.create("creation_entry", module).addInt("position", position).addString("entry_point", entryPoint).log();
    }

    public void logClick(AnalyticsModule module, int position, String target) {
        AnalyticsEventBuilder.create("creation_click", module).addInt("position", position).addString("target", target).log();
    }

    public void logNavigation(Object p0, int p1, Object p2) {
    }

    public void logNavigation(Object p0, Object p1, Object p2, Object p3) {
    }

    public void logNavigation(Object p0, String p1) {
    }

    public void markModule(Object p0) {
    }

    public void startModule(Object p0) {
    }

    public void logStep(Object p0, int p1, Object p2) {
    }

    public void setSource(Object p0) {
    }

    public void logEvent(FragmentActivity p0, String p1) {
    }

    public void setEntryPoint(Object p0, Object p1) {
    }

    public void logSession(Object p0, Object p1, Object p2) {
    }

    public void finish(Object p0) {
    }
}
