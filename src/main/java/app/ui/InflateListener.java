package app.ui;

// SKELETON
public interface InflateListener {
}
