package app.ui;

// A spring listener that its owner also calls directly to set its views at a spring's current value.
public interface SpringUpdateListener extends SpringListener {
}
