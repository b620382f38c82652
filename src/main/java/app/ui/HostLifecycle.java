package app.ui;

// A screen that lifecycle controllers register with.
public interface HostLifecycle {
    void registerLifecycleListener(LifecycleListener listener);

    void unregisterLifecycleListener(LifecycleListener listener);
}
