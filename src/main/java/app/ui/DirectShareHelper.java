package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

// Sends the replies typed in the story viewer to the owner's direct thread: to a story item, or to a live replay at a second of it.
public final class DirectShareHelper {
    public static final DirectShareHelper instance = new DirectShareHelper();

    public void sendReelReply(UserSession session, DirectShareTarget target, String ownerId, String reelId, Media media, String text, String metadata, String source) {
        DirectThreadKey threadKey = threadKeyOf(target);
        DirectAction action = new StoryReplyAction(threadKey, ownerId, reelId, media, text, metadata, source,
                ShareContext.getInstance(session).getLastTimestamp(threadKey), Clock.now());
        action.shareTarget = target;
        action.shareType = source;
        DirectActionQueue.getInstance(session).enqueue(action);
    }

    public void sendLiveReplayReply(UserSession session, DirectShareTarget target, String reelId, BroadcastState broadcast, int offsetSeconds, String text, String source) {
        DirectThreadKey threadKey = threadKeyOf(target);
        DirectAction action = new LiveReplayReplyAction(threadKey, reelId, broadcast, offsetSeconds, text, source,
                ShareContext.getInstance(session).getLastTimestamp(threadKey), Clock.now());
        action.shareTarget = target;
        action.shareType = source;
        DirectActionQueue.getInstance(session).enqueue(action);
    }

    // A story item sent to the target as a story share; the screen that sends it confirms it, so the queue shows no banner.
    public void sendStoryShare(UserSession session, DirectShareTarget target, String mediaId) {
        DirectThreadKey threadKey = threadKeyOf(target);
        DirectActionQueue.getInstance(session).enqueue(new PendingShareListener.ShareAction(threadKey, DirectMessageType.STORY_SHARE, mediaId, null, null,
                ShareContext.getInstance(session).getLastTimestamp(threadKey), Clock.now()));
    }

    // The target's thread, or a new one with its recipients when it has none yet.
    public static DirectThreadKey threadKeyOf(DirectShareTarget target) {
        return target.threadKey != null ? target.threadKey : new DirectThreadKey(null, target.getRecipientIds());
    }

    // A reply to a story item: its media, reel and owner, the text and what the reply carries.
    static final class StoryReplyAction extends DirectAction {
        final String ownerId;
        final String reelId;
        final Media media;
        final String text;
        final String metadata;
        final String source;

        StoryReplyAction(DirectThreadKey threadKey, String ownerId, String reelId, Media media, String text, String metadata, String source, Long lastTimestamp, long timestamp) {
            super(threadKey, lastTimestamp, timestamp);
            this.ownerId = ownerId;
            this.reelId = reelId;
            this.media = media;
            this.text = text;
            this.metadata = metadata;
            this.source = source;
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
            builder.addParam("owner_id", this.ownerId);
            builder.addParam("text", this.text);
            if (this.metadata != null) {
                builder.addParam("metadata", this.metadata);
            }
            builder.addParam("entry", this.source);
        }
    }

    // A reply to a live replay: its broadcast and the second of it that showed.
    static final class LiveReplayReplyAction extends DirectAction {
        final String reelId;
        final BroadcastState broadcast;
        final int offsetSeconds;
        final String text;
        final String source;

        LiveReplayReplyAction(DirectThreadKey threadKey, String reelId, BroadcastState broadcast, int offsetSeconds, String text, String source, Long lastTimestamp, long timestamp) {
            super(threadKey, lastTimestamp, timestamp);
            this.reelId = reelId;
            this.broadcast = broadcast;
            this.offsetSeconds = offsetSeconds;
            this.text = text;
            this.source = source;
        }

        @Override
        public MessageType getType() {
            return MessageType.LIVE_VIDEO_SHARE;
        }

        @Override
        protected String getEndpoint() {
            return "live_viewer_reply";
        }

        @Override
        protected void addParams(ApiRequestBuilder builder) {
            builder.addParam("reel_id", this.reelId);
            builder.addParam("broadcast_id", this.broadcast.broadcastId);
            builder.addParam("offset_seconds", String.valueOf(this.offsetSeconds));
            builder.addParam("text", this.text);
            builder.addParam("entry", this.source);
        }
    }
}
