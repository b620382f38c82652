package app.ui;

/** A dismissed inbox megaphone is dropped from the store and the list. */
public final class InboxMegaphoneListener implements MegaphoneListener {
    public final DirectInboxController controller;

    public InboxMegaphoneListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onMegaphoneDismissed(FeedItem megaphone) {
        DirectInboxController.resetAndRefresh(this.controller, false);
    }
}
