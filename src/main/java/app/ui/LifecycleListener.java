package app.ui;

// A controller that follows the lifecycle of the screen it belongs to.
public interface LifecycleListener {
}
