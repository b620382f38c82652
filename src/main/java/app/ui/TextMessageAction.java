/*
 * Supplies the text-specific parts of a DirectAction: it puts the text on the message the base
 * class builds, reports the TEXT type, names the "text" endpoint and sends the text as the
 * request's "text" parameter.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Sends a text message to a direct thread.
public final class TextMessageAction extends DirectAction {
    public final String text;

    public TextMessageAction(DirectThreadKey threadKey, String text, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
        this.text = text;
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        // The base class builds the message first, and the text is set on it afterwards, so the
        // local message carries the same text the request sends.
        DirectMessage message = super.createMessage(session);
        message.text = this.text;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }

    @Override
    protected String getEndpoint() {
        return "text";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("text", this.text);
    }
}
