/*
 * Wraps one entry of an IGTV channel: a posted Media, an upload (its MediaItem plus that item's
 * media), or a placeholder with neither. Accessors return null, false or zero when their source is
 * missing. Equality and hashing go by type and item id, so two wrappers of the same video are
 * equal, while placeholders and items without an id equal only themselves. AudioState and
 * LikeController hold per-item sound and like state.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** One item of an IGTV channel: a posted video or one still uploading, with its channel, watch progress and like state. */
public final class ChannelMediaItem {
    public enum Type {
        MEDIA,
        PENDING_MEDIA,
        PLACEHOLDER
    }

    public final Type type;
    public final Media media;
    public final MediaItem pendingMedia;
    public final ChannelModel channel;
    public final UserSession session;
    public final LikeController likeController = new LikeController(this);
    /**
     * Playback position in ms; isFullyViewed compares it with the duration.
     */
    public int progressMs;
    public boolean userPaused;
    public final AudioState audioState = new AudioState();
    // Stable across reloads of the same video, for the guide's stable ids.
    public final long id;

    // Whether the item's sound plays, as its player last told, and whether the viewer or the system set it so.
    public static final class AudioState {
        public boolean audible;
        public boolean userChanged;
        public boolean systemChanged;

        public void update(boolean audible, boolean userChanged, boolean systemChanged) {
            this.audible = audible;
            this.userChanged = userChanged;
            this.systemChanged = systemChanged;
        }
    }

    private ChannelMediaItem(Type type, UserSession session, ChannelModel channel, Media media, MediaItem pendingMedia) {
        this.type = type;
        this.session = session;
        this.channel = channel;
        this.media = media;
        this.pendingMedia = pendingMedia;
        // Reads the fields just set, so those assignments must come first. An item with no id,
        // such as a placeholder, gets 0, and different ids may share a hash.
        String itemId = getItemId();
        this.id = itemId == null ? 0 : itemId.hashCode();
    }

    /**
     * item must be a MediaItem or a Media, since any other type fails the cast. A channel that is
     * not a ChannelModel is stored as null.
     */
    public static ChannelMediaItem create(UserSession session, HighlightTray channel, Object item) {
        ChannelModel channelModel = channel instanceof ChannelModel ? (ChannelModel) channel : null;
        if (item instanceof MediaItem) {
            MediaItem pendingMedia = (MediaItem) item;
            // The upload's media is kept too, so accessors that read media also work for pending
            // items.
            return new ChannelMediaItem(Type.PENDING_MEDIA, session, channelModel, pendingMedia.media, pendingMedia);
        }
        return new ChannelMediaItem(Type.MEDIA, session, channelModel, (Media) item, null);
    }

    public static ChannelMediaItem placeholder(UserSession session, ChannelModel channel) {
        return new ChannelMediaItem(Type.PLACEHOLDER, session, channel, null, null);
    }

    public Media getMedia() {
        return this.media;
    }

    // The label a sponsored item's header shows under its owner, when the sponsor gave one.
    public String getSponsorLabel() {
        return this.media == null ? null : this.media.getSponsorInfo();
    }

    public boolean hasMedia() {
        return this.media != null;
    }

    public String getItemId() {
        if (this.media != null) {
            return this.media.getId();
        }
        return this.pendingMedia != null ? this.pendingMedia.getId() : null;
    }

    public User getUser() {
        // Falls back to the session's user when there is no media or the media has no user, so a
        // placeholder reports the session's user.
        if (this.media != null && this.media.getUser() != null) {
            return this.media.getUser();
        }
        return this.session == null ? null : this.session.getUser();
    }

    public User getOwner() {
        return getUser();
    }

    public String getUsername() {
        User user = getUser();
        return user == null ? null : user.getUsername();
    }

    public boolean isVerified() {
        User user = getUser();
        return user != null && user.isVerified();
    }

    public String getTitle() {
        return this.media == null ? null : this.media.title;
    }

    public String getDescription() {
        return this.media == null ? null : this.media.getCaptionText();
    }

    public int getDurationMs() {
        // An upload's clip length takes precedence. The media's duration is in seconds: 12.3456 s
        // rounds to 12346 ms.
        if (this.pendingMedia != null) {
            return (int) this.pendingMedia.clip.durationMs;
        }
        return this.media == null ? 0 : (int) Math.round(this.media.videoDuration * 1000.0d);
    }

    public int getDuration() {
        return getDurationMs();
    }

    public int getPlaybackPosition() {
        return this.progressMs;
    }

    public boolean isFullyViewed() {
        int duration = getDurationMs();
        // A zero duration never counts as viewed; 30000 ms watched of 30000 does.
        return duration > 0 && this.progressMs >= duration;
    }

    public boolean isPlayable() {
        return this.type == Type.MEDIA && this.media != null;
    }

    public boolean isPending() {
        return this.type == Type.PENDING_MEDIA;
    }

    // The upload that a pending item's card follows while it runs.
    public MediaItem getController() {
        return this.pendingMedia;
    }

    // The channel's owner, to tell the viewer's own channel from others.
    public String getChannelId() {
        return this.channel == null || this.channel.owner == null ? null : this.channel.owner.getId();
    }

    public String getDisplayName() {
        User user = getUser();
        return user == null ? null : user.getDisplayName();
    }

    public Media getMediaItem() {
        return this.media;
    }

    public boolean hasSubtitle() {
        return this.media != null;
    }

    // Two items of the same video (or upload) are one card, wherever each was made.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A placeholder is never equal to another object, so each placeholder stays distinct.
        if (!(other instanceof ChannelMediaItem) || this.type == Type.PLACEHOLDER) {
            return false;
        }
        ChannelMediaItem item = (ChannelMediaItem) other;
        return this.type == item.type && getItemId() != null && getItemId().equals(item.getItemId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same id gives the same hash, and items equal only to
        // themselves hash by identity.
        return this.type == Type.PLACEHOLDER || getItemId() == null ? System.identityHashCode(this) : getItemId().hashCode();
    }

    public boolean isPlaceholder() {
        return this.type == Type.PLACEHOLDER;
    }

    public boolean isUploadInProgress() {
        // The type check comes first because only pending items are sure to have a non-null
        // pendingMedia.
        return this.type == Type.PENDING_MEDIA && !this.pendingMedia.uploadFailed && !this.pendingMedia.isComplete();
    }

    public int getUploadProgress() {
        return this.pendingMedia == null ? 0 : this.pendingMedia.getUploadProgress();
    }

    public boolean isUploadFailed() {
        return this.type == Type.PENDING_MEDIA && this.pendingMedia.uploadFailed;
    }

    public boolean isFailedPost() {
        return this.type == Type.PENDING_MEDIA && this.pendingMedia.uploadStatus == MediaStatus.DRAFT;
    }

    public boolean isBlockedMedia() {
        return this.media != null && this.media.isBlocked();
    }

    public int getExploreColor(Context context) {
        if (this.media != null && this.media.gradientStart != null) {
            try {
                // A malformed color string falls back to the same translucent black as a missing
                // one.
                return Color.parseColor(this.media.gradientStart);
            } catch (IllegalArgumentException e) {
                return ColorResolver.getColor(context, R.color.black_60_transparent);
            }
        }
        return ColorResolver.getColor(context, R.color.black_60_transparent);
    }

    public static final class LikeController {
        private final ChannelMediaItem item;
        /**
         * Weak references, so this item does not keep a button or listener from being collected; a
         * cleared reference is skipped.
         */
        private WeakReference<? extends View> likeButton;
        private final List<WeakReference<?>> listeners = new ArrayList<>();

        LikeController(ChannelMediaItem item) {
            this.item = item;
        }

        public void setLikeButton(WeakReference<? extends View> likeButton) {
            this.likeButton = likeButton;
        }

        public void addListener(WeakReference<?> listener) {
            this.listeners.add(listener);
        }

        /**
         * Writes the like to the media and, if asked, notifies it. Then it updates the button and
         * each listener still alive; without media only these views change.
         */
        public void setLiked(boolean liked, boolean showAnimation, boolean notify) {
            if (this.item.media != null) {
                this.item.media.liked = liked;
                if (notify) {
                    this.item.media.notifyChanged();
                }
            }
            View button = this.likeButton == null ? null : this.likeButton.get();
            if (button != null) {
                button.setSelected(liked);
            }
            for (WeakReference<?> reference : this.listeners) {
                Object listener = reference.get();
                // Listeners that are not ViewerListener stay in the list but are skipped.
                if (listener instanceof ViewerListener) {
                    ((ViewerListener) listener).onLikeChanged(liked, showAnimation);
                }
            }
        }
    }
}
