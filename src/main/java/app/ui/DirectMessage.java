/*
 * Carries one message's data in public fields, with getters that read them and a few that derive
 * state: who sent it, whether the server has it yet, whether it has expired and whether it can be
 * replied to. Several fields hold the same idea in different shapes, and the two status setters
 * write the same field.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** One item of a direct thread: who sent it, its content, and where its upload stands. */
public class DirectMessage {
    public String id;
    public String itemId;
    public String serverId;
    public String clientItemId;
    public String clientContext;
    public String messageKey;
    public String threadId;
    public String userId;
    public String senderId;
    public String text;
    public MessageType type;
    public DirectMessageType mType;
    public Object messageType;
    public Object threadType;
    public Object content;
    public Object mContent;
    public Object messageContent;
    public MediaMessageContent mediaContent;
    public DirectMessageMedia media;
    public Object payload;
    public Object expiringInfo;
    // How a disappearing photo or video may be seen: once, with one replay, or kept in the chat.
    public ReplayViewMode viewMode;
    public MediaUploadStatus uploadStatus;
    public Object mUploadStatus;
    public Object uploadState;
    public SendFailure sendError;
    public StoryActionLog actionLog;
    public Object replyType;
    public Object extra;
    public List statusInfo;
    public List imageList;
    public boolean deleted;
    public boolean seen;
    public long timestampMicros;
    public long expiresAtMicros;
    public long pendingKey;
    public User sender;
    public Media sharedMedia;
    public final List likers = new ArrayList();
    public final List reactionListeners = new ArrayList();

    public User getSender() {
        return this.sender;
    }

    public User getSenderUser() {
        return this.sender;
    }

    public boolean isSentBy(String viewerId) {
        // senderId wins when set, else userId is used; with neither set no viewer matches, and a
        // null viewerId never matches.
        String sender = this.senderId != null ? this.senderId : this.userId;
        return sender != null && sender.equals(viewerId);
    }

    public boolean isSentBy(User user) {
        // A null user is never the sender, so the overloads built on this one return false for it
        // too.
        return user != null && isSentBy(user.getId());
    }

    public boolean isOwnedBy(User user) {
        return isSentBy(user);
    }

    public boolean isFromUser(String viewerId) {
        return isSentBy(viewerId);
    }

    public boolean canReply(String viewerId, UserSession userSession) {
        // Only the message's own state counts: someone else's message that is neither deleted nor
        // expired can be replied to.
        return !isSentBy(viewerId) && !isDeleted() && !isExpired();
    }

    public Media getSharedMedia() {
        return this.sharedMedia;
    }

    public Media getMedia() {
        return this.sharedMedia;
    }

    public boolean isMedia() {
        // The type can say media, or a shared media can be attached; a message of another type
        // that has sharedMedia set still counts as media.
        return this.type == MessageType.MEDIA || this.sharedMedia != null;
    }

    public MediaType getMediaType() {
        // A photo or video message holds its media as its content.
        Media media = this.sharedMedia != null ? this.sharedMedia : this.content instanceof Media ? (Media) this.content : null;
        return media == null ? null : media.getMediaType();
    }

    public String getItemId() {
        return this.itemId;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isPending() {
        // A message stays pending until the server gives it either id: one with a clientContext
        // but no serverId or itemId is still being sent.
        return this.serverId == null && this.itemId == null;
    }

    public boolean isVisualMedia() {
        return this.type == MessageType.EXPIRING_MEDIA;
    }

    public long getTimestampMicros() {
        return this.timestampMicros;
    }

    public long getExpiresAtMicros() {
        return this.expiresAtMicros;
    }

    public boolean isExpired() {
        // Dividing expiresAtMicros by 1000 gives milliseconds to compare with the clock:
        // 1,700,000,000,000,000 micros is 1,700,000,000,000 ms. Zero or less means the message
        // never expires.
        return this.expiresAtMicros > 0 && this.expiresAtMicros / 1000 < System.currentTimeMillis();
    }

    public boolean isSeen() {
        return this.seen;
    }

    public StoryActionLog getActionLog() {
        return this.actionLog;
    }

    public boolean isReply() {
        return this.replyType != null;
    }

    public String getReplyType() {
        return this.replyType == null ? null : this.replyType.toString();
    }

    public void setUploadStatus(Object status) {
        // The cast throws ClassCastException for anything but a MediaUploadStatus or null; null
        // clears the status.
        this.uploadStatus = (MediaUploadStatus) status;
    }

    public void setStatus(Object status) {
        // This is the same write as setUploadStatus, with the same cast.
        this.uploadStatus = (MediaUploadStatus) status;
    }

    public void setTimestamp(long timestampMicros) {
        this.timestampMicros = timestampMicros;
    }

    public void setPendingKey(long pendingKey) {
        this.pendingKey = pendingKey;
    }

    public Object lifeCycle;
}
