package app.ui;

/**
 * What a story replied to, mentioning or reacted to in a direct message holds: the story's item (unavailable once the
 * story is gone), the kind of message, the reel it stands in and its owner, and the text (the reply, or the emoji).
 */
public class ReelShareContent {
    public Media media;
    public FeedItem feedItem;
    public ReelMessageType type = ReelMessageType.REPLY;
    public ReelShareType shareType = ReelShareType.USER_REEL;
    public String text;
    public String reelId;
    public String reelOwnerId;
    public String mentionedUsername;
    public String brandedContentPartner;
    // Whether a mention offers its recipient to add the story to their own.
    public boolean showCta;

    public String getMentionedUsername() {
        return this.mentionedUsername;
    }

    public String getBrandedContentPartner() {
        return this.brandedContentPartner;
    }
}
