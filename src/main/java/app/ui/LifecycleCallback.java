package app.ui;

// Hands the thread screen's resume and destroy on to its composer.
public final class LifecycleCallback {
    public final ThreadComposer composer;

    public LifecycleCallback(ThreadComposer composer) {
        this.composer = composer;
    }

    public final void onResume() {
        this.composer.onResume();
    }

    public final void onDestroy() {
        this.composer.onDestroy();
    }
}
