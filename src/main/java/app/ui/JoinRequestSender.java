/*
 * Holds the broadcast id, the subscriptions and the typing listener for a live comment list.
 * cancel unsubscribes the typing listener from the instruction bus when one is set, then clears
 * the broadcast id and the subscriptions.
 */
package app.ui;

import java.util.List;

// Follows the broadcast's typing indicator for the host's comment list.
public final class JoinRequestSender {
    public final LiveCommentController chat;
    public final UserSession session;
    /**
     * The same session object as session.
     */
    public final UserSession context;
    public String broadcastId;
    public List subscriptions;
    public TypingIndicatorListener typingListener;

    public JoinRequestSender(LiveCommentController chat, UserSession session) {
        this.chat = chat;
        this.session = session;
        this.context = session;
    }

    public final void cancel() {
        if (this.typingListener != null) {
            EventBus.instructionBus.unsubscribe(LiveTypingEvent.class, this.typingListener);
        }
        this.subscriptions = null;
        this.broadcastId = null;
    }
}
