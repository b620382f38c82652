/*
 * Holds everything the story viewer needs about one reel item in public fields, and answers the
 * viewer's questions from them. Most getters read one field. The others combine fields: a media
 * object, when present, wins over the item's own image URL, fallback URL and id, and
 * pending-upload or broadcast state decides what kind of item it is. Mentions are one list of
 * typed entries, and the type-filtered getters copy matching entries out on each call. Equality
 * and hash depend on the id field only.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// One item of a reel: a posted story media, a media still uploading, a live broadcast, or a sponsored item.
public final class ReelItem extends ReactableItem {
    public enum Type {
        MEDIA,
        PENDING_MEDIA,
        BROADCAST
    }

    public String id;
    public Media media;
    public Media reel;
    public ReelModel thread;
    public String source;
    public MediaItem pendingMedia;
    public BroadcastState broadcast;
    public boolean liveReplay;
    public MediaType mediaType;
    public User user;
    public User adOwner;
    public AppAttribution appAttribution;
    public User owner;
    public Media feedItem;
    public CtaTextInfo ctaInfo;
    /**
     * Created with the item, so adInfo is non-null unless a caller assigns null to it.
     */
    public ReelAdInfo adInfo = new ReelAdInfo();
    public String actionUrl;
    public String description;
    public String reactionSummary;
    public float progress;
    public long timestamp;
    public long duration;
    /**
     * Expiry instant in epoch seconds, since isExpired compares it with the clock divided by 1000.
     * Zero or below means the item never expires.
     */
    public long expiringAt;
    /**
     * Boxed so that null can mean never reshared; isReshared tests only for null.
     */
    public Long reshareTimestamp;
    public int position;
    public int viewerCount;
    /**
     * Viewers may hold fewer entries than viewerCount, and hasMoreViewers relies on that gap.
     */
    public final List viewers = new ArrayList();
    public final List interactors = new ArrayList();
    /** The answers to this item's question sticker, as its dashboard page lists them. */
    public final List<QuestionResponse> questionResponses = new ArrayList<>();
    public final List<ReelMention> mentions = new ArrayList<>();
    public FavoritesGroup audience = FavoritesGroup.DEFAULT;
    public boolean hidden;
    public boolean highlighted;
    public boolean isNonInteractive;
    public boolean sponsored;
    public boolean igtv;
    public boolean placeholder;
    public boolean restricted;
    public boolean sharingDisabled;
    public boolean unavailable;
    public boolean ended;
    public boolean followingOwner;
    public boolean suppressesNux;
    public boolean video;
    public boolean longVideo;
    public boolean broadcastItem;
    public boolean remote;
    /**
     * Defaults to true, but canReshare still refuses sponsored items.
     */
    public boolean reshareable = true;
    public boolean businessPartner;
    public boolean musicOverlay;
    public boolean showBanner;
    /**
     * Defaults to 9/16, about 0.5625, until a value is assigned.
     */
    public float aspectRatio = 9.0f / 16.0f;
    public String imageUrl;
    public String fallbackUrl;
    public String previewUrl;
    public String headerText;
    public String overlayText;
    public String ctaText;
    public String footerText;
    public String politicalBanner;
    public String politicalLabel;
    public Type type;
    public String reelId;
    public String trackingToken;
    public String infoText;
    public boolean ctaAllowedForOwner;
    public boolean ctaPrefetchable;
    public CanvasState canvas;

    public String getId() {
        return this.id;
    }

    // An item is the same as another of its id: a reel fetched again makes new items for those it had.
    @Override
    public boolean equals(Object other) {
        // Two distinct items with null ids are never equal; an item with a null id equals only
        // itself. hashCode maps a null id to 0 to stay consistent with this.
        return this == other || other instanceof ReelItem && this.id != null && this.id.equals(((ReelItem) other).id);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public boolean hasMedia() {
        return this.media != null;
    }

    public boolean isMedia() {
        // Counts plain posted media only. An item that also has a pending upload or broadcast
        // state is excluded here, though hasMedia is still true for it.
        return this.media != null && this.pendingMedia == null && this.broadcast == null;
    }

    public boolean isPendingMedia() {
        return this.pendingMedia != null;
    }

    public boolean isLocalMedia() {
        // Same test as isPendingMedia: any item with pending media counts as local, whether or not
        // it is still uploading.
        return this.pendingMedia != null;
    }

    public boolean isPendingUpload() {
        // Narrows pending media to the ones whose isUploading reports true.
        return this.pendingMedia != null && this.pendingMedia.isUploading();
    }

    public boolean isLive() {
        // With no broadcast state, both isLive and isLiveReplay are false; otherwise the
        // liveReplay flag picks one of them.
        return this.broadcast != null && !this.liveReplay;
    }

    public boolean isLiveReplay() {
        return this.broadcast != null && this.liveReplay;
    }

    public boolean isReady() {
        return this.broadcast != null || this.media != null;
    }

    public boolean isEnded() {
        return this.ended;
    }

    public boolean isEmpty() {
        // Empty only when nothing at all could be shown. An item with just an imageUrl and no
        // media object is not empty.
        return this.media == null && this.pendingMedia == null && this.broadcast == null && this.imageUrl == null;
    }

    public boolean isVideo() {
        // True if the video flag is set or the attached media says video, so the flag counts even
        // without media.
        return this.video || (this.media != null && this.media.isVideo());
    }

    public boolean isLongVideo() {
        return isVideo() && this.longVideo;
    }

    public boolean isBroadcast() {
        return this.broadcastItem || this.broadcast != null;
    }

    public boolean isRemote() {
        return this.remote;
    }

    public boolean isSponsoredFor(UserSession session) {
        // Sponsored for this viewer unless the session's own user owns it. An item with no owner
        // counts as sponsored for everyone.
        return this.sponsored && (this.owner == null || !this.owner.equals(session.getUser()));
    }

    public boolean shouldShowOptions(UserSession session) {
        // Options appear only for real, available items that have media or broadcast state, or are
        // still uploading.
        return !this.placeholder && !this.unavailable && (isReady() || isPendingMedia());
    }

    public boolean canReshare() {
        return this.reshareable && !this.sponsored;
    }

    public boolean hasBusinessPartner() {
        return this.businessPartner;
    }

    public boolean hasCta() {
        // An empty string counts as no CTA; footer, CTA URL and info text use the same rule.
        return this.ctaText != null && !this.ctaText.isEmpty();
    }

    public boolean hasFooter() {
        return this.footerText != null && !this.footerText.isEmpty();
    }

    public boolean shouldShowBanner() {
        return this.showBanner;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public String getPreviewUrl(Context context) {
        // Falls back to getImageUrl, which prefers the media's URL, so the chain is previewUrl,
        // then media image, then imageUrl.
        return this.previewUrl != null ? this.previewUrl : getImageUrl(context);
    }

    public String getProfilePicUrl() {
        return this.owner == null ? null : this.owner.getProfilePicUrl();
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getOverlayText() {
        return this.overlayText;
    }

    public String getPoliticalBanner() {
        return this.politicalBanner;
    }

    public String getPoliticalLabel() {
        return this.politicalLabel;
    }

    public boolean isPhoto() {
        return this.media != null && !this.media.isVideo();
    }

    public boolean isSponsored() {
        return this.sponsored;
    }

    public boolean isAd() {
        return this.sponsored && this.adOwner != null;
    }

    public boolean hasSponsorLabel() {
        return this.sponsored;
    }

    public boolean isIgtv() {
        return this.igtv;
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }

    public boolean isHidden() {
        // Hidden either by the item's own flag or by the shared FeedItemHider state for its media.
        // The media is passed as it stands, null included.
        return this.hidden || app.FeedItemHider.getInstance().isHidden(this.media);
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public boolean isSharingDisabled() {
        return this.sharingDisabled;
    }

    public boolean isShareBlocked() {
        // Either flag blocks sharing; isShareable additionally needs media.
        return this.sharingDisabled || this.restricted;
    }

    public boolean isShareable() {
        return hasMedia() && !isShareBlocked();
    }

    // A sponsored long video, whose call to action opens it in the long-video viewer rather than its link.
    public boolean canShare() {
        return isSponsored() && isIgtv();
    }

    public boolean isUnavailable() {
        return this.unavailable;
    }

    public boolean isPreviewUnavailable() {
        // By this test, a broadcast-only or image-only item has no preview.
        return this.media == null && this.pendingMedia == null;
    }

    public boolean isExpired() {
        // The integer division drops milliseconds first. Example: expiringAt 1000 with the clock
        // at 1000500 ms gives 1000 >= 1000, so the item is expired.
        return this.expiringAt > 0 && System.currentTimeMillis() / 1000 >= this.expiringAt;
    }

    public boolean isFollowingOwner() {
        return this.followingOwner;
    }

    public boolean isReshared() {
        return this.reshareTimestamp != null;
    }

    public Long getReshareTimestamp() {
        return this.reshareTimestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getDescription() {
        return this.description;
    }

    public float getProgress() {
        return this.progress;
    }

    public String getReactionSummary() {
        return this.reactionSummary;
    }

    public int getViewerCount() {
        return this.viewerCount;
    }

    public boolean hasViewCount() {
        return this.viewerCount > 0;
    }

    public List getViewers() {
        return this.viewers;
    }

    public boolean hasViewerActivity() {
        return this.viewerCount > 0;
    }

    public boolean hasMoreViewers() {
        // Example: 3 loaded viewers against a viewerCount of 10 gives true, because more remain to
        // fetch.
        return this.viewers.size() < this.viewerCount;
    }

    public FavoritesGroup getAudience() {
        return this.audience;
    }

    public FavoritesGroup getGroupType() {
        return this.audience;
    }

    public User getAdOwner() {
        return this.adOwner;
    }

    public String getImageUrl(Context context) {
        return this.media != null ? this.media.getImageUrl(context) : this.imageUrl;
    }

    public String getThumbnailUrl(Context context) {
        return this.media != null ? this.media.getThumbnailUrl(context) : null;
    }

    public String getThumbnailUrl(int size) {
        return this.media != null ? this.media.getThumbnailUrl(size) : null;
    }

    public String getFallbackUrl() {
        // When media exists, its low-res URL wins over fallbackUrl.
        return this.media != null ? this.media.getLowResUrl() : this.fallbackUrl;
    }

    public Object getMiniPreviewPayload() {
        return this.media != null ? this.media.miniPreviewPayload : null;
    }

    public List<ReelMention> getItems(ReelContextType type) {
        // Returns a new list on each call, in mentions order, so callers may change it without
        // touching the item. An item with no matching mentions gives an empty list.
        List<ReelMention> items = new ArrayList<>();
        for (ReelMention mention : this.mentions) {
            if (mention.type == type) {
                items.add(mention);
            }
        }
        return items;
    }

    public List<ReelMention> getAttachments(ReelContextType type) {
        return getItems(type);
    }

    public List<ReelMention> getContextItems(ReelContextType type) {
        return getItems(type);
    }

    public int countOfType(ReelContextType type) {
        return getItems(type).size();
    }

    public boolean hasMusicOverlay() {
        // True if the flag is set or any mention is of the MUSIC_OVERLAY type.
        return this.musicOverlay || countOfType(ReelContextType.MUSIC_OVERLAY) > 0;
    }

    public boolean hasAppAttribution() {
        // The story page's label shows the media's app (AppAttributionBinder reads media.appInfo).
        return this.appAttribution != null || this.media != null && this.media.appInfo != null;
    }

    public String getAppName() {
        // Reads only appAttribution, so it returns null for an item attributed through
        // media.appInfo alone.
        return this.appAttribution != null ? this.appAttribution.displayName : null;
    }

    public List<ReelMention> getMentions() {
        return this.mentions;
    }

    public boolean hasInteractiveOverlay() {
        return !this.mentions.isEmpty();
    }

    public boolean blocksNux() {
        return this.suppressesNux;
    }

    public boolean requiresTapToPlay(UserSession session) {
        // Long videos wait for a tap unless sponsored for this viewer. Example: a long sponsored
        // video from another account plays at once, but the same video seen by its owner waits for
        // a tap.
        return isLongVideo() && !isSponsoredFor(session);
    }

    public boolean requiresPlayback(UserSession session) {
        // Any video that does not wait for a tap plays on its own; photos and long unsponsored
        // videos give false.
        return isVideo() && !requiresTapToPlay(session);
    }

    public boolean usesPhotoTimer(UserSession session) {
        // Photos, and items with only an image URL and no media, run on the photo timer.
        return isPhoto() || (this.media == null && this.imageUrl != null);
    }

    public boolean isTimed() {
        return this.duration > 0;
    }

    public boolean shouldAutoAdvance() {
        // Live broadcasts and uploads still in progress hold the viewer on the item; live replays
        // and finished items advance.
        return !isLive() && !isPendingUpload();
    }

    public boolean isInteractive() {
        // Needs at least one mention and no non-interactive flag.
        return !this.isNonInteractive && hasInteractiveOverlay();
    }

    public boolean handlesKeyboard() {
        return isLive();
    }

    public boolean isCtaAllowedForOwner() {
        return this.ctaAllowedForOwner;
    }

    public boolean hasCtaUrl() {
        return this.actionUrl != null && !this.actionUrl.isEmpty();
    }

    public boolean hasInfoText() {
        return this.infoText != null && !this.infoText.isEmpty();
    }

    public String getInfoText() {
        return this.infoText;
    }

    public boolean hasCohosts() {
        // False without broadcast state; otherwise it asks whether the broadcast's cobroadcaster
        // list is non-empty.
        return this.broadcast != null && !this.broadcast.getCobroadcasters().isEmpty();
    }

    public boolean isAdMedia() {
        return isAd() && this.media != null;
    }

    public boolean isCanvasAd() {
        // A canvas ad needs all of these: the sponsored flag, an adOwner, media, and canvas JSON
        // on that media.
        return isAdMedia() && this.media.getCanvasJson() != null;
    }

    public String getMediaId() {
        // Uses the media's id when media is present, and the item's own id otherwise.
        return this.media != null ? this.media.getId() : this.id;
    }

    public String getSponsorId() {
        return this.adOwner != null ? this.adOwner.getId() : null;
    }

    public String getTrackingToken() {
        return this.trackingToken;
    }

    public CanvasState getCanvas() {
        return this.canvas;
    }

    public Media getLoggingInfo() {
        return this.media;
    }

    public CtaLink getCtaLink() {
        // Builds a new CtaLink on each call from the media's link plus this item's prefetch flag.
        // Returns null without media or without a link.
        return this.media != null && this.media.getCtaLink() != null ? new CtaLink(this.media.getCtaLink(), this.ctaPrefetchable) : null;
    }

    public boolean hasCtaLink() {
        // Builds a link just to test it for null.
        return getCtaLink() != null;
    }
}
