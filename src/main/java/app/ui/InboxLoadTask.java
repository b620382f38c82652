package app.ui;

/** A load of the inbox's threads; its outcome reaches the callback unless it was cancelled. */
public final class InboxLoadTask extends LoadTask {
    public InboxLoadTask(boolean fullRefresh) {
        super(fullRefresh);
    }
}
