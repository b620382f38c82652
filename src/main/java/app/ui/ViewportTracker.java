package app.ui;

public class ViewportTracker {
}
