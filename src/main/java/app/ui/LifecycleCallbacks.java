package app.ui;

// Receives the capture host's lifecycle.
public interface LifecycleCallbacks {
}
