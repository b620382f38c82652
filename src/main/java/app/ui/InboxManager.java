package app.ui;

// The inbox's threads as the message request actions read them: the pending ones and a thread by id.
public final class InboxManager {
    private final ThreadStore store;

    private InboxManager(ThreadStore store) {
        this.store = store;
    }

    public static InboxManager getInstance(UserSession session) {
        return new InboxManager(ThreadStore.getInstance(session));
    }

    public int getPendingThreadCount() {
        return this.store.getThreads(true, ThreadCategory.ALL).size();
    }

    public DirectItem getThread(String threadId) {
        return this.store.getThread(threadId);
    }
}
