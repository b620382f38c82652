package app.ui;

// The camera engine's preview started: the camera's listener hears it.
public final class PreviewStartedCallback implements Runnable {
    public final BroadcastInfo controller;
    public final PreviewStartedListener listener;

    public PreviewStartedCallback(BroadcastInfo controller, PreviewStartedListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPreviewStarted();
    }
}
