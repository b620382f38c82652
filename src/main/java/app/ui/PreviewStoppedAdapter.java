package app.ui;

// The camera engine's preview stopped: the camera's listener hears it.
public final class PreviewStoppedAdapter implements Runnable {
    public final BroadcastInfo controller;
    public final PreviewStoppedListener listener;

    public PreviewStoppedAdapter(BroadcastInfo controller, PreviewStoppedListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPreviewStopped();
    }
}
