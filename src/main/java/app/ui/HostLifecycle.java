package app.ui;

// A fragment that lifecycle listeners register with.
public interface HostLifecycle {
    void registerLifecycleListener(LifecycleListener listener);

    void unregisterLifecycleListener(LifecycleListener listener);
}
