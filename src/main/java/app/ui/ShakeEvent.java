package app.ui;

// A shake of the device reported on the app's bus: the shake menu opens for it.
public final class ShakeEvent implements Event {
}
