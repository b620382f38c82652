package app.ui;

/** The media viewer closed: pending visual-message work ends and the rows show what was seen. */
public final class MediaViewerListener implements EventListener {
    public final DirectInboxController controller;

    public MediaViewerListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        this.controller.releaseResources();
        DirectInboxController.reloadThreads(this.controller);
    }
}
