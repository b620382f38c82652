package app.ui;

/** The media viewer's open animation has ended: it shows the message's media and takes a drag or back. */
public final class ShowAnimationCallback implements FinishCallback {
    private final MediaViewerController controller;
    private final DirectMessage message;

    public ShowAnimationCallback(MediaViewerController controller, DirectMessage message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void onFinish() {
        this.controller.animating = false;
    }
}
