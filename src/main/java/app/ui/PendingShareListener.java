/*
 * Turns each recipient that the share sheet lets go into a ShareAction and queues it on the
 * session's direct action queue. It also redraws the sheet's recipients when the picked set
 * changes. The action carries the message type, content id, story id and typed text; the endpoint
 * is the type's key, and the type chooses the name the content id is sent under.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

// Sends what the share sheet shares to each recipient its queue lets go, and refreshes the sheet when the queue changes.
public final class PendingShareListener {
    public final DirectShareSheetFragment fragment;

    public PendingShareListener(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    public void onPendingChanged() {
        // Both the adapter and the bottom controls must exist, so a change made before the sheet's
        // views are built updates only the set.
        if (this.fragment.adapter != null && this.fragment.bottomControlContainer != null) {
            DirectShareSheetFragment.refreshRecipients(this.fragment);
        }
    }

    public void send(DirectShareTarget target) {
        UserSession session = this.fragment.session;
        // A target with no thread key gets a new key with no thread id, built from its recipient
        // ids.
        DirectThreadKey threadKey = target.threadKey != null ? target.threadKey : new DirectThreadKey(null, target.getRecipientIds());
        String text = this.fragment.messageBox == null ? null : this.fragment.messageBox.getText().toString();
        ShareAction action = new ShareAction(threadKey, this.fragment.messageType, this.fragment.contentId,
                this.fragment.reelId, text, ShareContext.getInstance(session).getLastTimestamp(threadKey), Clock.now());
        // Once sent, the share is confirmed to whom it went.
        action.shareTarget = target;
        action.shareType = this.fragment.messageType.getKey();
        DirectActionQueue.getInstance(session).enqueue(action);
        // The last shared thread is remembered only when the thread id is known and the fragment
        // still has a context.
        if (threadKey.threadId != null && this.fragment.getContext() != null) {
            DirectShareHistory.INSTANCE.setLastSharedThreadId(session, this.fragment.getContext(), threadKey.threadId);
        }
    }

    // A post, story, hashtag or live broadcast shared to a thread, with the message typed beside it.
    static final class ShareAction extends DirectAction {
        final DirectMessageType messageType;
        final String contentId;
        final String reelId;
        final String text;

        ShareAction(DirectThreadKey threadKey, DirectMessageType messageType, String contentId, String reelId, String text, Long lastTimestamp, long timestamp) {
            super(threadKey, lastTimestamp, timestamp);
            this.messageType = messageType;
            this.contentId = contentId;
            this.reelId = reelId;
            this.text = text;
        }

        @Override
        public MessageType getType() {
            // Maps by constant name, so valueOf throws IllegalArgumentException if MessageType has
            // no constant with the message type's name.
            return MessageType.valueOf(this.messageType.name());
        }

        @Override
        protected String getEndpoint() {
            return this.messageType.getKey();
        }

        @Override
        protected void addParams(ApiRequestBuilder builder) {
            // LIVE_VIEWER_INVITE sends contentId as broadcast_id, HASHTAG sends it as hashtag_id,
            // and any other type sends it as media_id.
            builder.addParam(this.messageType == DirectMessageType.LIVE_VIEWER_INVITE ? "broadcast_id"
                    : this.messageType == DirectMessageType.HASHTAG ? "hashtag_id" : "media_id", this.contentId);
            if (this.reelId != null) {
                builder.addParam("reel_id", this.reelId);
            }
            // An empty string is left out just like null, so a cleared message box sends no text.
            if (this.text != null && !this.text.isEmpty()) {
                builder.addParam("text", this.text);
            }
        }
    }
}
