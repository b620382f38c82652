package app.ui;

/** An inbox screen told when its threads were refreshed. */
public interface InboxRefreshListener extends InboxFeatures, ThreadEventListener {
    void onInboxRefreshed();
}
