package app.ui;

// The linked-network story's first-use notice was accepted: the share goes on.
public final class NuxActionCallback implements Runnable {
    private final StoryFacebookShareController controller;

    public NuxActionCallback(StoryFacebookShareController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        StoryFacebookShareController.shareToFacebook(this.controller);
    }
}
