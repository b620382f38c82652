/*
 * Sends a story reply as a direct action: the base action carries the thread key and timestamps,
 * while this class supplies the message text, the REEL_SHARE type, the reel_share endpoint and the
 * request parameters.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Sends a reply to a story item to a direct thread: the item's media and reel with the text typed.
public final class ReelReplyAction extends DirectAction {
    public final String reelId;
    public final String reelSource;
    public final Media media;
    public final String text;
    public final String reaction;
    public final String entry;

    public ReelReplyAction(DirectThreadKey threadKey, String reelId, String reelSource, Media media, String text, String reaction, String entry, Long lastTimestamp, long timestamp) {
        super(threadKey, lastTimestamp, timestamp);
        this.reelId = reelId;
        this.reelSource = reelSource;
        this.media = media;
        this.text = text;
        this.reaction = reaction;
        this.entry = entry;
    }

    @Override
    public DirectMessage createMessage(UserSession session) {
        DirectMessage message = super.createMessage(session);
        message.text = this.text;
        return message;
    }

    @Override
    public MessageType getType() {
        return MessageType.REEL_SHARE;
    }

    @Override
    protected String getEndpoint() {
        return "reel_share";
    }

    @Override
    protected void addParams(ApiRequestBuilder builder) {
        builder.addParam("media_id", this.media.getMediaId());
        builder.addParam("reel_id", this.reelId);
        if (this.reelSource != null) {
            builder.addParam("source", this.reelSource);
        }
        builder.addParam("text", this.text);
        if (this.reaction != null) {
            builder.addParam("reaction_emoji", this.reaction);
        }
        builder.addParam("entry", this.entry);
    }
}
