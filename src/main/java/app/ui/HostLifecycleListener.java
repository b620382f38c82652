package app.ui;

/** Told when the screen that hosts it is resumed or paused. */
public interface HostLifecycleListener {
    void onHostResume(BaseFragment host);

    void onHostPause(BaseFragment host);
}
