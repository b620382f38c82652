package app.ui;

/** The empty inbox's "send message" button opens the recipient picker. */
public final class QuickReplyListener implements EmptyHeaderListener {
    public final DirectInboxController controller;

    public QuickReplyListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onSendMessageClicked() {
        this.controller.openNewMessage();
    }
}
