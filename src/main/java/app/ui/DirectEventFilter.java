/*
 * Filters events for one open direct thread. The matches method accepts an event only when its
 * channel is "direct", its thread key resolves to the fragment's current thread id, and its user
 * id is the session user's.
 */
package app.ui;

public final class DirectEventFilter implements ReelErrorListener {
    public final DirectThreadFragment fragment;

    public DirectEventFilter(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean matches(Event event) {
        DirectEvent directEvent = (DirectEvent) event;
        // The loaded thread's key takes priority, and the id passed to the fragment is used until
        // then. A null id rejects every event.
        String threadId = this.fragment.thread == null ? this.fragment.threadId : this.fragment.thread.getThreadKey().threadId;
        return "direct".equals(directEvent.channel) && threadId != null && threadId.equals(DirectThreadIds.extractId(directEvent.threadKey)) && this.fragment.session.userId.equals(directEvent.userId);
    }

    @Override
    public final void onEvent(Event event) {
        DirectEvent de = (DirectEvent) event;
    }
}
