package app.ui;

/** Run when a modal screen is launched. */
public interface LaunchHook {
    void onLaunch();
}
