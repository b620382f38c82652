package app.ui;

/** Told by the media viewer's drag when the user has flung the media away: the viewer closes. */
public final class ReelBalloonListener {
    private final MediaViewerController controller;

    public ReelBalloonListener(MediaViewerController controller) {
        this.controller = controller;
    }

    public void onDragDismiss() {
        this.controller.dismissViewer();
    }
}
