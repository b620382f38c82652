package app.ui;

/**
 * Where a message row stands in its conversation: the thread, whether the row is one of a run of call events that a
 * later one follows, and who started the call still going on (none once it ended).
 */
public final class ItemContext {
    public final String threadId;
    public final DirectThread thread;
    public final boolean grouped;
    public final String callerId;

    public ItemContext(DirectThread thread, boolean grouped, String callerId) {
        this.threadId = thread == null ? null : thread.threadId;
        this.thread = thread;
        this.grouped = grouped;
        this.callerId = callerId;
    }
}
