package app.ui;

// Posted when a direct thread's rename has ended, with its result.
public final class TitleUpdateEvent implements Event {
    public final String threadId;
    public final TitleUpdateResult result;

    public TitleUpdateEvent(String threadId, TitleUpdateResult result) {
        this.threadId = threadId;
        this.result = result;
    }
}
