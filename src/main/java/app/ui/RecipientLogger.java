package app.ui;

/** Logs that a thread with one recipient was opened. */
public final class RecipientLogger implements LaunchHook {
    public final String recipientId;

    public RecipientLogger(String recipientId) {
        this.recipientId = recipientId;
    }

    @Override
    public void onLaunch() {
        AnalyticsEvent.create("direct_thread_open", "direct_inbox").put("recipient_id", this.recipientId).log();
    }
}
