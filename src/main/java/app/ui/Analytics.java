package app.ui;

// The app's analytics entry point; events are uploaded as they are logged, so a flush finds none waiting.
public final class Analytics {
    public static final Analytics instance = new Analytics();

    public void flush() {
    }
}
