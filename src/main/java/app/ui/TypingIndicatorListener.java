/*
 * Event listener that, for typing events of the sender's broadcast, keeps the sender's chat at its
 * newest comment.
 */
package app.ui;

// Someone is typing a comment on the host's broadcast.
public final class TypingIndicatorListener implements EventListener {
    public final JoinRequestSender sender;

    public TypingIndicatorListener(JoinRequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onEvent(Event event) {
        LiveTypingEvent typing = (LiveTypingEvent) event;
        // Events with no broadcast id or with another broadcast's id are ignored; the cast expects
        // only typing events to arrive here.
        if (typing.broadcastId != null && typing.broadcastId.equals(this.sender.broadcastId)) {
            this.sender.chat.keepAtNewest();
        }
    }
}
