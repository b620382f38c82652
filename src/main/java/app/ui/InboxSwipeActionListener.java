package app.ui;

/** The empty inbox's button starts a new message, or brings back every thread under a filter. */
public final class InboxSwipeActionListener implements SwipeActionListener {
    public final DirectInboxController controller;

    public InboxSwipeActionListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEmptyStateAction() {
        if (DirectInboxController.isFilteredView(this.controller)) {
            this.controller.threadFilter.select(ThreadFilterType.ALL);
        } else {
            this.controller.openNewMessage();
        }
    }
}
