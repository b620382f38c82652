package app.ui;

// The story dashboard feature: told when a viewer opens the dashboard, and when that last happened.
public final class DashboardPlugin {
    public static final DashboardPlugin instance = new DashboardPlugin();
    public long lastOpenedMs;

    public void onDashboardOpened() {
        this.lastOpenedMs = System.currentTimeMillis();
    }
}
