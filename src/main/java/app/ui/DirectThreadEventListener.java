/*
 * Keeps the direct thread screen in step with thread events: a fragment still awaiting its thread
 * takes the stored copy once an event names its id, and an event for the shown thread, while
 * resumed, refreshes the header and reloads the thread, or is queued while events are deferred.
 */
package app.ui;

public final class DirectThreadEventListener implements EventListener {
    public final DirectThreadFragment fragment;

    public DirectThreadEventListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleEvent(ThreadEvent event) {
        // setThread clears awaitingThread, so this lookup happens once per wait.
        if (this.fragment.awaitingThread && this.fragment.thread == null && this.fragment.threadId != null && this.fragment.threadId.equals(event.threadKey.threadId)) {
            DirectThread thread = this.fragment.threadStore.getThread(this.fragment.threadId);
            if (thread != null) {
                DirectThreadFragment.setThread(this.fragment, thread);
            }
        }
        if (this.fragment.isResumed() && this.fragment.thread != null && this.fragment.thread.getThreadKey().equals(event.threadKey)) {
            if (this.fragment.mView != null) {
                DirectThreadFragment.refreshHeader(this.fragment, this.fragment.mView);
            }
            if (this.fragment.deferEvents) {
                this.fragment.pendingEvents.add(event);
                return;
            }
            // Marks the fragment as awaiting again, so the next event for this id re-reads the
            // store.
            if (event.threadKey.threadId != null) {
                DirectThreadFragment.loadThreadMeta(this.fragment, event.threadKey.threadId);
            }
            this.fragment.loader.load(this.fragment.getThreadKey(), event.source, event.cause, event.extra);
        }
    }

    @Override
    public final void onEvent(Event event) {
        // onResume registers this listener only for ThreadEvent, which makes the cast hold.
        handleEvent((ThreadEvent) event);
    }
}
