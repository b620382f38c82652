/*
 * A direct action whose message is the heart: the base action builds the message, and this one
 * sets its text, its LIKE type and the "like" endpoint.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Sends a like (the heart) to a direct thread.
public final class LikeThreadAction extends DirectAction {
    public LikeThreadAction(DirectThreadKey threadKey, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        message.text = MessageClickHandler.HEART;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.LIKE;
    }

    @Override
    protected String getEndpoint() {
        return "like";
    }

    /**
     * A like sends no parameters of its own.
     */
    @Override
    protected void addParams(ApiRequestBuilder builder) {
    }
}
