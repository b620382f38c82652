/*
 * A direct action for a text message with links. The local message carries the text and its
 * LinkPreviewContent, and the request to the link endpoint sends the text and every url found in
 * it.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

import org.json.JSONArray;

// Sends a text message with links to a direct thread, for the thread to show a preview of them.
public final class LinkPreviewAction extends DirectAction {
    public final LinkPreviewContent content;

    public LinkPreviewAction(DirectThreadKey threadKey, LinkPreviewContent content, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
        this.content = content;
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        message.text = this.content.text;
        message.content = this.content;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.LINK;
    }

    @Override
    protected String getEndpoint() {
        return "link";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("link_text", this.content.text);
        // The urls go as one JSON array string, in the order they appear in the text; a message
        // with two links sends an array of two strings.
        builder.addParam("link_urls", new JSONArray(this.content.urls).toString());
    }
}
