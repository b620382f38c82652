package app.ui;

// A screen that lifecycle controllers register with.
public interface HostLifecycle {
    void registerLifecycleListener(BaseController listener);

    void unregisterLifecycleListener(BaseController listener);
}
