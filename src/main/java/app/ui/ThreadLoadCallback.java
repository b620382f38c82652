package app.ui;

// Someone else's disappearing photo or video came in realtime: once its thread is fetched, the message takes its place there.
public final class ThreadLoadCallback extends RequestCallback<DirectThreadResponse> {
    public final DirectInboxHandler handler;
    public final DirectItem thread;
    public final String threadId;
    public final DirectMessage message;

    public ThreadLoadCallback(DirectInboxHandler handler, DirectItem thread, String threadId, DirectMessage message) {
        this.handler = handler;
        this.thread = thread;
        this.threadId = threadId;
        this.message = message;
    }

    @Override
    public void onSuccess(DirectThreadResponse response) {
        ShareContext.getInstance(this.handler.userSession).addOrReplaceMessage(this.thread.getThreadKey(), this.message);
    }
}
