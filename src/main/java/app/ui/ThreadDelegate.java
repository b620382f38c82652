package app.ui;

// Links the message rows of a direct thread to the inbox controller that shows them.
public final class ThreadDelegate {
    public final Object controller;

    public ThreadDelegate(Object controller) {
        this.controller = controller;
    }

    public boolean isReplyable(DirectItem thread) {
        return !thread.isPending();
    }

    public boolean isExpiringMedia(DirectItem item) {
        return item.getVisualMedia() != null || item.getLatestVisualMessage() != null;
    }
}
