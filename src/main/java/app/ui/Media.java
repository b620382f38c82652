/*
 * parseFromJson fills the public fields from a JSON object. It calls itself for carousel pages and
 * uses small private parsers for stickers, polls, effects, app attribution and balloons. Many
 * getters are aliases that read the same field or fall back along a chain, such as cache key to id
 * or thumbnail to grid image to plain url. notifyChanged tells the registered listeners and then
 * posts a feed event. Comments live in the nested CommentStore, whose delete adjusts commentCount,
 * and equality rests on id alone.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Venue;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A post, story item or carousel page: its ids, owner, image and video, counts, tags, sponsorship and display flags. */
public class Media {
    /**
     * The full id. getPk takes its part before the first underscore when pk is absent, and equals
     * and hashCode compare only this field.
     */
    public String id;
    /**
     * When set, getPk returns it unchanged instead of deriving a value from id.
     */
    public String pk;
    /**
     * The parser sets VIDEO only when media_type equals VIDEO's id. Every other number, and a
     * missing field, leaves PHOTO.
     */
    public MediaType mediaType = MediaType.PHOTO;
    public User user;
    public User sponsor;
    /**
     * Set by the parser on each carousel page to the post holding it. It is null on top-level
     * media, which is what isCarouselMedia tests.
     */
    public Media parentMedia;
    /**
     * Carousel pages in backend order. A non-empty list is what makes isCarousel, hasChildren and
     * hasCarouselCover true, and index 0 is the cover.
     */
    public final List<Media> carouselMedia = new ArrayList<>();
    public int carouselIndex;
    /**
     * Overrides the image cache key; getCacheKey falls back to id when it is null.
     */
    public String cacheKey;
    public BalloonInfo balloonInfo;
    /**
     * getTrackingToken and getTrackingId both return this value.
     */
    public String trackingToken;
    /**
     * When null, getMediaTitle falls back to the owner's username.
     */
    public String title;
    // Why a long video shows in a guide that isn't its owner's (its card's explore context).
    public String exploreContext;
    /**
     * Parsed as a comment of kind Caption. It is linked back to this media only after the whole
     * object has been read.
     */
    public Comment caption;
    public Comment topComment;
    public Hashtag hashtag;
    public Venue venue;
    /**
     * Boxed so that a missing taken_at stays null; getTakenAtSeconds turns that into 0.
     */
    public Long takenAt;
    /**
     * Starts square at 1.0, and parseFromJson never sets it.
     */
    public float aspectRatio = 1.0f;
    /**
     * The plain address. getImageUrl uses it only when photoUrls is null, and it is the last step
     * of getThumbnailUrl's chain.
     */
    public String imageUrl;
    public String lowResUrl;
    /**
     * getImageUrl(size) prefers it for sizes of 150 or less, and it is first in getThumbnailUrl's
     * chain.
     */
    public String thumbnailUrl;
    public String previewImageUrl;
    public String altText;
    public String permalink;
    public String videoUrl;
    public Uri videoUri;
    public Uri localImageUri;
    public File localFile;
    public Object miniPreviewPayload;
    /**
     * Typed as Object, like videoSource; getVideo and getVideoSource cast them to whatever type
     * the caller asks for.
     */
    public Object video;
    public Object videoSource;
    public Object imageInfo;
    public int likeCount;
    /**
     * Read from comment_count. CommentStore.delete lowers it by one for each posted comment it
     * removes, never below zero.
     */
    public int commentCount;
    /** The likes or comments of the post's original post, shown in its comment thread. */
    public AggregatedEngagement aggregatedEngagement;
    /** Whether the viewer may save the post to a collection (the backend's can_viewer_save). */
    public boolean saveable;
    public boolean hidden;
    public boolean composerOpened;
    public Integer viewCount;
    /**
     * hasScrubberThumbnails needs this set and holding at least one sprite url.
     */
    public VideoThumbnailInfo thumbnailInfo;
    public int followedByCount;
    /**
     * getFollowedByNames returns this list itself, so a caller's changes show here.
     */
    public final List<String> followedByNames = new ArrayList<>();
    public boolean liked;
    public boolean edited;
    public boolean commentsDisabled;
    /**
     * Starts true, unlike most of the flags below, which start false.
     */
    public boolean sharingAllowed = true;
    public boolean sharingRestricted;
    public boolean showsHideOnly;
    /**
     * Starts true. onDeleted clears it, and canAddToHighlights requires it.
     */
    public boolean available = true;
    public boolean faded;
    public boolean restricted;
    public boolean gated;
    public boolean blocked;
    public boolean pending;
    public boolean recommended;
    public boolean sponsored;
    public boolean brandedContent;
    /**
     * Set together with closeFriendsBadge from the audience field.
     */
    public boolean closeFriends;
    public boolean closeFriendsBadge;
    public boolean profilePhoto;
    public boolean authorHidden;
    public boolean tagsHidden;
    public boolean promotion;
    public boolean promoted;
    public boolean hasPromotion;
    public boolean canRemove;
    public boolean hasOriginal;
    public boolean primaryIndicator;
    public boolean secondaryIndicator;
    public boolean hasBrandedContentViolation;
    public boolean isReelMedia;
    public boolean approved;
    /**
     * onDeleted sets it to 1; nothing else in this class writes it.
     */
    public int deleteState;
    public String sourceType;
    public String sourceId;
    public String mezqlToken;
    public String connectionId;
    public String unavailableReason;
    public ReactionType reactionType;
    public String insightsLabel;
    public String ctaLabel;
    public String ctaLink;
    public String ctaLinkText;
    /** The lead form that a lead ad's call to action opens (lead_form_id). */
    public String leadFormId;
    public String originalUrl;
    public com.dalnera.pendingmedia.model.BrandedContentTag branding;
    public PromotionStatus promotionStatus;
    public CharSequence ctaExtra;
    public Uri ctaIconUrl;
    public CharSequence ctaSubtitle;
    public String sponsorInfo;
    public ShareContentType shareContentType;
    public String mediaKind;
    public EffectInfo effect;
    public GatedContent gatedContent;
    public Object archiveStatus;
    /**
     * Starts as UNKNOWN rather than null; getBoostStatus casts it to the caller's type.
     */
    public Object boostStatus = BoostStatus.UNKNOWN;
    /**
     * Built with this media so that its delete can lower commentCount here.
     */
    public final CommentStore commentStore = new CommentStore(this);
    public GeoPoint mapCenter;
    public final List<Object> mapPath = new ArrayList<>();
    public float mapZoom;
    /**
     * A set, so adding the same collection id twice keeps one entry.
     */
    public final Set<String> collectionIds = new HashSet<>();
    /**
     * Typed as Object. The parser adds the User of each usertags entry, and hasPostOptions counts
     * only entries that are User objects.
     */
    public final List<Object> userTags = new ArrayList<>();
    /**
     * Holds one ProductTag for each product_tags entry; getProductTags exposes it read-only.
     */
    public final List<Object> productTags = new ArrayList<>();
    /** One's own story item: how many have seen it and the first of them (the backend's viewer_count and viewers). */
    public int viewerCount;
    public final List<User> viewers = new ArrayList<>();
    /**
     * From the layout field, whose text must name a FeedLayoutType constant once upper-cased.
     */
    public FeedLayoutType layoutType;
    public final List<Object> feedbackOptions = new ArrayList<>();
    public Object reportInfo;
    public Object reportExtra;
    public Object photoUrls;
    public AppAttribution appInfo;
    public String gradientStart;
    public String gradientEnd;
    public double videoDuration;
    public boolean policyBlocked;
    public boolean archived;
    public boolean uploading;
    public boolean sharedToFacebook;
    public boolean reshared;
    /**
     * Starts true; canAddToHighlights also needs available.
     */
    public boolean canAddToHighlights = true;
    public FavoritesGroup audience = FavoritesGroup.DEFAULT;
    /**
     * Boxed, so null means no reactions_allowed was read, which is different from an explicit
     * false.
     */
    public Boolean reactionsAllowed;
    public List<String> highlightIds;
    /**
     * The canvas value kept as raw JSON text, copied whole by the parser.
     */
    public String canvasJson;
    public boolean opensInApp;
    public List<String> clickTrackingUrls;
    public ReelSharingState sharingState;
    /**
     * Receives every entry of story_stickers, of any type, as a ReelMention.
     */
    public final List<ReelMention> mentions = new ArrayList<>();
    /**
     * Private so only addListener, removeListener and notifyChanged touch it; addListener keeps it
     * free of duplicates.
     */
    private final List<MediaChangeListener> listeners = new ArrayList<>();

    /** Told when a media item's state changes. */
    public interface MediaChangeListener {
        void onMediaChanged(Media media);
    }

    public String getId() {
        return this.id;
    }

    public String getMediaId() {
        return this.id;
    }

    public String getPostKey() {
        return this.id;
    }

    /**
     * pk wins when set. Otherwise id is cut at its first underscore: "123_456" gives "123", and an
     * id with no underscore is returned whole. A null id with no pk gives null.
     */
    public String getPk() {
        if (this.pk != null) {
            return this.pk;
        }
        if (this.id == null) {
            return null;
        }
        int separator = this.id.indexOf('_');
        return separator < 0 ? this.id : this.id.substring(0, separator);
    }

    public String getMediaPk() {
        return getPk();
    }

    /**
     * Falls back to id when no source id was set.
     */
    public String getSourceId() {
        return this.sourceId != null ? this.sourceId : this.id;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    /**
     * Without an explicit kind, the enum constant's name is lower-cased, so VIDEO gives "video". A
     * null mediaType gives "null" through String.valueOf.
     */
    public String getMediaKind() {
        return this.mediaKind != null ? this.mediaKind : String.valueOf(this.mediaType).toLowerCase();
    }

    public ShareContentType getShareContentType() {
        return this.shareContentType;
    }

    public User getUser() {
        return this.user;
    }

    public User getOwner() {
        return this.user;
    }

    public User getSponsor() {
        return this.sponsor;
    }

    public String getSponsorInfo() {
        return this.sponsorInfo;
    }

    public User getUserInfo() {
        return this.user;
    }

    public String getOwnerName() {
        // Same result as getDisplayName: the owner's username, or null with no owner.
        return this.user == null ? null : this.user.getUsername();
    }

    public String getOwnerDisplayName() {
        return this.user == null ? null : this.user.getDisplayName();
    }

    // A post has options for a viewer tagged in it: their photos-of-you menu.
    public boolean hasPostOptions(User viewer) {
        // Compares ids, so a separately parsed copy of the viewer still matches. A null viewer,
        // and tags that are not User objects, never match.
        for (Object tag : this.userTags) {
            if (viewer != null && tag instanceof User && viewer.getId().equals(((User) tag).getId())) {
                return true;
            }
        }
        return false;
    }

    public FavoritesGroup getAudience() {
        return this.audience;
    }

    public String getMediaTitle() {
        return this.title != null ? this.title : getDisplayName();
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public boolean isSharedToFacebook() {
        return this.sharedToFacebook;
    }

    public boolean isReshared() {
        return this.reshared;
    }

    public boolean canAddToHighlights() {
        // Both the highlight flag and availability must hold, so once onDeleted has run this
        // returns false.
        return this.canAddToHighlights && this.available;
    }

    public String getDisplayName() {
        return this.user == null ? null : this.user.getUsername();
    }

    public String getSubtitle() {
        return this.exploreContext;
    }

    public String getOwnerId() {
        return this.user != null ? this.user.getId() : null;
    }

    public boolean opensInApp() {
        return this.opensInApp;
    }

    public List<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public String getCanvasJson() {
        return this.canvasJson;
    }

    public String getCacheKey() {
        // Media without their own cache key use the entry named by their id. getImageCacheKey and
        // getImageCandidate both go through here.
        return this.cacheKey != null ? this.cacheKey : this.id;
    }

    public String getImageCacheKey() {
        return getCacheKey();
    }

    public String getTrackingToken() {
        return this.trackingToken;
    }

    public String getTrackingId() {
        return this.trackingToken;
    }

    public Long getTakenAt() {
        return this.takenAt;
    }

    public long getTakenAtSeconds() {
        // Returns 0 when taken_at was absent, so callers need no null check.
        return this.takenAt == null ? 0L : this.takenAt;
    }

    public VideoThumbnailInfo getThumbnailInfo() {
        return this.thumbnailInfo;
    }

    public boolean hasScrubberThumbnails() {
        return this.thumbnailInfo != null && !this.thumbnailInfo.spriteUrls.isEmpty();
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public boolean isVideo() {
        return this.mediaType == MediaType.VIDEO;
    }

    public boolean isVideoPlayable() {
        // Needs both the VIDEO type and a source. A photo that carries a video url is playable,
        // but it is not a playable video.
        return isVideo() && isPlayable();
    }

    public boolean isPlayable() {
        // Any one of the three sources is enough; the media type is not checked here.
        return this.videoUrl != null || this.videoUri != null || this.videoSource != null;
    }

    /**
     * The cast is unchecked. A wrong type argument fails with ClassCastException where the result
     * is used, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getVideo() {
        return (T) this.video;
    }

    @SuppressWarnings("unchecked")
    public <T> T getVideoSource() {
        return (T) this.videoSource;
    }

    public boolean hasVideoUrl() {
        return this.videoUri != null;
    }

    public boolean hasVideoUri() {
        return this.videoUri != null;
    }

    public boolean isLocal() {
        return this.localFile != null;
    }

    public boolean hasLocalImage() {
        return this.localImageUri != null;
    }

    public boolean isCarousel() {
        return !this.carouselMedia.isEmpty();
    }

    public boolean isCarouselMedia() {
        return this.parentMedia != null;
    }

    public int getCarouselIndex() {
        return this.carouselIndex;
    }

    public int getCarouselSize() {
        return this.carouselMedia.size();
    }

    public int getCarouselMediaCount() {
        return this.carouselMedia.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size - 1, unlike getCarouselCover, which
     * returns null for an empty list.
     */
    public Media getCarouselMedia(int index) {
        return this.carouselMedia.get(index);
    }

    public Media getCarouselItem(int index) {
        return this.carouselMedia.get(index);
    }

    public boolean hasCarouselCover() {
        return !this.carouselMedia.isEmpty();
    }

    public Media getCarouselCover() {
        return this.carouselMedia.isEmpty() ? null : this.carouselMedia.get(0);
    }

    public boolean hasChildren() {
        return !this.carouselMedia.isEmpty();
    }

    public int getChildCount() {
        return this.carouselMedia.size();
    }

    public Media getChild(int index) {
        return this.carouselMedia.get(index);
    }

    public boolean hasParentMedia() {
        return this.parentMedia != null;
    }

    public Media getParentMedia() {
        return this.parentMedia;
    }

    public String getImageUrl() {
        // Uses the app-wide context held in AppContext, for callers that have no context of their
        // own.
        return getImageUrl(AppContext.context);
    }

    public String getImageUrl(Context context) {
        // When present, photoUrls is cast to PhotoUrls and picks the url for the context.
        // Otherwise the plain imageUrl is returned, which may be null.
        return this.photoUrls != null ? ((PhotoUrls) this.photoUrls).getUrl(context) : this.imageUrl;
    }

    public String getImageUrl(int size) {
        // Small requests take the thumbnail. With a thumbnail set, size 150 gives thumbnailUrl and
        // size 151 gives the full image url.
        return size <= 150 && this.thumbnailUrl != null ? this.thumbnailUrl : getImageUrl();
    }

    public String getDisplayUrl(Context context) {
        return getImageUrl(context);
    }

    /**
     * The size is not used. It returns the owner's profile picture url, or null when there is no
     * owner.
     */
    public String getAvatarUrl(int size) {
        return this.user == null ? null : this.user.getProfilePicUrl();
    }

    public String getUrl(Context context) {
        return getImageUrl(context);
    }

    public String toImageUrl(Context context) {
        return getImageUrl(context);
    }

    public String getPhotoUrl(Context context) {
        return getImageUrl(context);
    }

    public String getPreviewImageUrl() {
        // Falls back through getThumbnailUrl's chain when no preview url was set.
        return this.previewImageUrl != null ? this.previewImageUrl : getThumbnailUrl();
    }

    public String getLowResUrl() {
        return this.lowResUrl != null ? this.lowResUrl : getThumbnailUrl();
    }

    public String getThumbnailUrl() {
        // Tries thumbnailUrl, then the square grid thumbnail chosen from photoUrls, then imageUrl,
        // and returns the first that applies.
        return this.thumbnailUrl != null ? this.thumbnailUrl : this.photoUrls != null ? PhotoUrls.getGridThumbnail((PhotoUrls) this.photoUrls, ImageCropMode.SQUARE).url : this.imageUrl;
    }

    public String getThumbnailUrl(Context context) {
        return getThumbnailUrl();
    }

    public String getThumbnailUrl(int size) {
        // Delegates to getImageUrl(size), so sizes above 150 return the full image url, not a
        // thumbnail.
        return getImageUrl(size);
    }

    @SuppressWarnings("unchecked")
    public <T> T getPhotoUrls() {
        return (T) this.photoUrls;
    }

    /**
     * Only imageUrl decides whether a candidate is built. The candidate's address comes from
     * getImageUrl(), so photoUrls still picks it when set.
     */
    @SuppressWarnings("unchecked")
    public <T> T getImageInfo() {
        // The backend names a photo or video's picture by its address alone: that is its image, when no other is given.
        return (T) (this.imageInfo != null ? this.imageInfo : this.imageUrl != null ? getImageCandidate() : null);
    }

    public ImageCandidate getImageCandidate() {
        // Width and height are 0, meaning unknown here. The cache key follows getCacheKey, so it
        // is the id when no key was set.
        ImageCandidate candidate = new ImageCandidate(getImageUrl(), 0, 0);
        candidate.cacheKey = getCacheKey();
        return candidate;
    }

    public ImageCandidate getImageCandidate(Context context) {
        return getImageCandidate();
    }

    public String getAltText() {
        return this.altText;
    }

    public String getPermalink() {
        return this.permalink;
    }

    public boolean hasCaption() {
        // A caption object with null text counts as no caption.
        return this.caption != null && this.caption.getText() != null;
    }

    public String getCaption() {
        return getCaptionText();
    }

    public boolean hasTextOverlay() {
        // Needs both a font size and a text colour on the caption; either one alone is not an
        // overlay.
        return this.caption != null && this.caption.fontSize != null && this.caption.textColor != null;
    }

    public String getGradientStart() {
        return this.gradientStart;
    }

    public String getGradientEnd() {
        return this.gradientEnd;
    }

    public String getCaptionText() {
        return this.caption == null ? null : this.caption.getText();
    }

    public boolean isLiked() {
        return this.liked;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public List<String> getFollowedByNames() {
        return this.followedByNames;
    }

    public boolean isCommentingDisabled() {
        return this.commentsDisabled;
    }

    public boolean allowsComments() {
        return !this.commentsDisabled;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public boolean isGated() {
        return this.gated;
    }

    public boolean isPolicyBlocked() {
        return this.policyBlocked;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public boolean isFaded() {
        return this.faded;
    }

    public boolean isPending() {
        return this.pending;
    }

    public boolean isRecommended() {
        return this.recommended;
    }

    public boolean isSponsored() {
        return this.sponsored;
    }

    public boolean isBrandedContent() {
        return this.brandedContent;
    }

    public boolean isCloseFriends() {
        return this.closeFriends;
    }

    public boolean hasCloseFriendsBadge() {
        return this.closeFriendsBadge;
    }

    public boolean isProfilePhoto() {
        return this.profilePhoto;
    }

    public boolean isAuthorHidden() {
        return this.authorHidden;
    }

    public boolean isPromotion() {
        return this.promotion;
    }

    public boolean isPromoted() {
        return this.promoted;
    }

    public PromotionStatus getPromotionStatus() {
        return this.promotionStatus;
    }

    public boolean hasPromotion() {
        return this.hasPromotion;
    }

    public boolean canRemove() {
        return this.canRemove;
    }

    public boolean hasOriginal() {
        return this.hasOriginal;
    }

    public boolean hasPrimaryIndicator() {
        return this.primaryIndicator;
    }

    public boolean hasSecondaryIndicator() {
        return this.secondaryIndicator;
    }

    public boolean hasWindowLocation() {
        return this.mapCenter != null;
    }

    public boolean hasCtaIconUrl() {
        return this.ctaIconUrl != null;
    }

    public String getCtaLabel() {
        return this.ctaLabel;
    }

    public String getCtaLink() {
        return this.ctaLink;
    }

    public String getCtaLinkText() {
        return this.ctaLinkText;
    }

    public CharSequence getCtaExtra() {
        return this.ctaExtra;
    }

    @SuppressWarnings("unchecked")
    public <T> T getArchiveStatus() {
        return (T) this.archiveStatus;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBoostStatus() {
        return (T) this.boostStatus;
    }

    public List<Object> getFeedbackOptions() {
        return this.feedbackOptions;
    }

    @SuppressWarnings("unchecked")
    public <T> T getReportInfo() {
        return (T) this.reportInfo;
    }

    @SuppressWarnings("unchecked")
    public <T> T getReportExtra() {
        return (T) this.reportExtra;
    }

    public boolean isTagsHidden() {
        return this.tagsHidden;
    }

    public boolean hasTags() {
        return !this.userTags.isEmpty();
    }

    public boolean hasUserTags() {
        return !this.userTags.isEmpty();
    }

    public boolean hasPeopleTags() {
        return !this.userTags.isEmpty();
    }

    public List<Object> getTags() {
        return this.userTags;
    }

    public List<Object> getTagsList() {
        return this.userTags;
    }

    public boolean hasProductTags() {
        return !this.productTags.isEmpty();
    }

    public int getProductTagCount() {
        return this.productTags.size();
    }

    public List<Object> getProductTags() {
        // An unmodifiable view, not a copy, so tags added to productTags later appear in it.
        // getTags, by contrast, hands out the live userTags list.
        return Collections.unmodifiableList(this.productTags);
    }

    public void addListener(MediaChangeListener listener) {
        // Duplicates are found with equals and skipped, so each listener is told once per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(MediaChangeListener listener) {
        this.listeners.remove(listener);
    }

    public void notifyChanged() {
        // Iterates over a copy, so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (MediaChangeListener listener : new ArrayList<>(this.listeners)) {
            listener.onMediaChanged(this);
        }
        // The home feed, which may show the post, draws it again.
        EventBus.INSTANCE.post(new FeedItemChangedEvent(this));
    }

    public void refresh() {
        notifyChanged();
    }

    public void onDeleted() {
        // The item is marked deleted and unavailable before notifying, so listeners and the feed
        // read the new state.
        this.deleteState = 1;
        this.available = false;
        notifyChanged();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two media are equal when their ids are equal, and all other fields are ignored. A media
        // with a null id equals only itself.
        if (!(other instanceof Media) || this.id == null) {
            return false;
        }
        return this.id.equals(((Media) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return this.id == null ? 0 : this.id.hashCode();
    }

    /** The camera effect a story item was made with, and who made it. */
    public static final class EffectInfo {
        public String name;
        public String creatorId;
        public String creatorName;
        public String category;
        public boolean promoted;
    }

    /** The comments known for this media, in the order they arrive, and those still waiting to upload. */
    public static final class CommentStore {
        /**
         * The owning media, whose commentCount delete adjusts.
         */
        private final Media media;
        /**
         * In arrival order, with replaced comments kept in place. It is private so callers get
         * copies from getComments.
         */
        private final List<Comment> comments = new ArrayList<>();
        /**
         * Comments still waiting to post. insert adds only newly appended pending comments, and
         * clearLoaded keeps in the store just those equal to an entry here.
         */
        public final List<Comment> uploadQueue = new ArrayList<>();

        CommentStore(Media media) {
            this.media = media;
        }

        /**
         * A comment whose id matches a known one replaces it in place, and isNew stays true if
         * either side had it: a known new comment inserted again with highlight false is still
         * new. A comment with a null id never matches and is always appended.
         */
        public void insert(Comment comment, boolean highlight) {
            for (int i = 0; i < this.comments.size(); i++) {
                Comment known = this.comments.get(i);
                if (comment.id != null && comment.id.equals(known.id)) {
                    comment.isNew = highlight || known.isNew;
                    this.comments.set(i, comment);
                    return;
                }
            }
            comment.isNew = highlight;
            this.comments.add(comment);
            if (comment.pending) {
                this.uploadQueue.add(comment);
            }
        }

        public List<Comment> getComments() {
            // Returns a copy, so callers can iterate while comments are inserted.
            return new ArrayList<>(this.comments);
        }

        // Drops the comments loaded from the backend, so a load in another order fills the store afresh; those still posting stay.
        public void clearLoaded() {
            // retainAll matches by Comment.equals.
            this.comments.retainAll(this.uploadQueue);
        }

        public void delete(Comment comment) {
            // commentCount drops only when the comment was in the list, was not pending and the
            // count is above 0, so a count of 0 stays 0. The queue entry is removed either way.
            if (this.comments.remove(comment) && !comment.pending && this.media.commentCount > 0) {
                this.media.commentCount--;
            }
            this.uploadQueue.remove(comment);
        }
    }

    // A media item as the backend sends it; null when the value is not an object.
    public static Media parseFromJson(JsonParser jsonParser) throws IOException {
        // skipChildren passes over an array value and does nothing for a scalar, so the parser is
        // left at the end of the rejected value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        Media media = new Media();
        // Each turn reads a field name and then steps to its value, so every branch must leave the
        // parser on the last token of that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // Null values leave the field at its default: mediaType stays PHOTO and available
            // stays true.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    // getValueAsString also accepts a numeric id and returns its text.
                    media.id = jsonParser.getValueAsString();
                    break;
                case "pk":
                    media.pk = jsonParser.getValueAsString();
                    break;
                case "media_type":
                    media.mediaType = jsonParser.getValueAsInt() == MediaType.VIDEO.getId() ? MediaType.VIDEO : MediaType.PHOTO;
                    break;
                case "taken_at":
                    media.takenAt = jsonParser.getValueAsLong();
                    break;
                case "user":
                    media.user = User.parseFromJson(jsonParser);
                    break;
                case "image_url":
                    media.imageUrl = jsonParser.getText();
                    break;
                case "image_versions2":
                    // The photo's sizes, each a url with a width and a height.
                    media.photoUrls = ProductSummary.parsePhoto(jsonParser);
                    break;
                case "thumbnail_url":
                    media.thumbnailUrl = jsonParser.getText();
                    break;
                case "video_url":
                    media.videoUrl = jsonParser.getText();
                    break;
                case "video_duration":
                    media.videoDuration = jsonParser.getValueAsDouble();
                    break;
                case "title":
                    media.title = jsonParser.getText();
                    break;
                case "explore_context":
                    media.exploreContext = jsonParser.getText();
                    break;
                case "caption":
                    // Marked as a caption here. It is linked to this media only after the loop,
                    // once every field has been read.
                    media.caption = CommentListResponse.parseComment(jsonParser);
                    if (media.caption != null) {
                        media.caption.kind = EntryKind.Caption;
                    }
                    break;
                case "link":
                    media.ctaLink = jsonParser.getText();
                    break;
                case "link_text":
                    media.ctaLinkText = jsonParser.getText();
                    break;
                case "lead_form_id":
                    media.leadFormId = jsonParser.getText();
                    break;
                case "audience":
                    // A post shared to close friends only wears their badge.
                    media.closeFriends = media.closeFriendsBadge = "besties".equals(jsonParser.getText());
                    // Only the exact text "besties" gives FAVORITES. Any other audience gives
                    // DEFAULT and clears both close-friends flags.
                    media.audience = media.closeFriends ? FavoritesGroup.FAVORITES : FavoritesGroup.DEFAULT;
                    break;
                case "like_count":
                    media.likeCount = jsonParser.getValueAsInt();
                    break;
                case "comment_count":
                    media.commentCount = jsonParser.getValueAsInt();
                    break;
                case "aggregated_engagement":
                    media.aggregatedEngagement = AggregatedEngagement.parseFromJson(jsonParser);
                    break;
                case "carousel_media":
                    // Each page is parsed by this same method. Entries that are not objects come
                    // back null and are dropped, and every kept page points back to this post
                    // through parentMedia.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        Media child = parseFromJson(jsonParser);
                        if (child != null) {
                            child.parentMedia = media;
                            media.carouselMedia.add(child);
                        }
                    }
                    break;
                case "usertags":
                    // The people tagged: each entry names its user.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Walks the fields of one tag object. nextToken moves from the name to its
                        // value, and any field other than user is skipped whole.
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String tagField = jsonParser.getCurrentName();
                            jsonParser.nextToken();
                            if ("user".equals(tagField)) {
                                media.userTags.add(User.parseFromJson(jsonParser));
                            } else {
                                jsonParser.skipChildren();
                            }
                        }
                    }
                    break;
                case "product_tags":
                    // The products tagged: each entry names its product.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String tagField = jsonParser.getCurrentName();
                            jsonParser.nextToken();
                            if ("product".equals(tagField)) {
                                // Each product is wrapped in a ProductTag built from the parsed
                                // summary's data.
                                media.productTags.add(new com.dalnera.model.shopping.ProductTag(ProductSummary.parseFromJson(jsonParser).data));
                            } else {
                                jsonParser.skipChildren();
                            }
                        }
                    }
                    break;
                case "location":
                    media.venue = PlaceSearchResponse.parseVenue(jsonParser);
                    break;
                case "story_stickers":
                    // The stickers placed on a story item: polls, questions, locations, products, mentions and the like.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // parseSticker reads one object per entry, and each result is appended
                        // whatever the sticker type.
                        media.mentions.add(parseSticker(jsonParser));
                    }
                    break;
                case "is_sponsored":
                    media.sponsored = jsonParser.getValueAsBoolean();
                    break;
                case "sponsor_label":
                    media.sponsorInfo = jsonParser.getValueAsString();
                    break;
                case "has_branded_content_violation":
                    media.hasBrandedContentViolation = jsonParser.getValueAsBoolean();
                    break;
                case "hashtag":
                    // A post that reaches the feed through a followed hashtag: its header shows the hashtag.
                    media.hashtag = HashtagSearchResponse.parseHashtag(jsonParser);
                    if (media.hashtag != null) {
                        // The display name is set to the plain name.
                        media.hashtag.displayName = media.hashtag.name;
                    }
                    break;
                case "reactions_allowed":
                    // A story item whose author takes reactions: the viewer's toolbar offers them.
                    media.reactionsAllowed = jsonParser.getValueAsBoolean();
                    break;
                case "can_viewer_save":
                    media.saveable = jsonParser.getValueAsBoolean();
                    break;
                case "viewer_count":
                    media.viewerCount = jsonParser.getValueAsInt();
                    break;
                case "viewers":
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each entry is parsed as a User and appended. viewer_count is stored
                        // separately and is not compared with this list's size.
                        media.viewers.add(User.parseFromJson(jsonParser));
                    }
                    break;
                case "hide_only":
                    // A post whose menu offers only "hide this" (PostActionMenu).
                    media.showsHideOnly = jsonParser.getValueAsBoolean();
                    break;
                case "is_hidden":
                    // A post hidden from other viewers: their grids cover it (HiddenGridItemBinder).
                    media.hidden = jsonParser.getValueAsBoolean();
                    break;
                case "camera_effect":
                    media.effect = parseEffect(jsonParser);
                    break;
                case "story_app_attribution":
                    media.appInfo = parseAppAttribution(jsonParser);
                    break;
                case "balloons":
                    media.balloonInfo = parseBalloons(jsonParser);
                    break;
                case "canvas":
                    // The ad's canvas travels with it: kept as its JSON, which the canvas screen parses.
                    StringWriter canvas = new StringWriter();
                    JsonGenerator generator = JsonFactoryHolder.factory.createGenerator(canvas);
                    // copyCurrentStructure writes the whole object, nested values included, and
                    // leaves the parser on its closing token, so the loop resumes at the next
                    // field.
                    generator.copyCurrentStructure(jsonParser);
                    // Closing the generator flushes what it wrote into the StringWriter before the
                    // text is read.
                    generator.close();
                    media.canvasJson = canvas.toString();
                    break;
                case "layout":
                    // Upper-cased with Locale.US so the device locale cannot change letters, as
                    // the Turkish dotless i would. valueOf throws IllegalArgumentException for
                    // text that names no constant.
                    media.layoutType = FeedLayoutType.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US));
                    break;
                default:
                    // Unknown fields are skipped whole, nested objects and arrays included, so the
                    // loop stays aligned on field names.
                    jsonParser.skipChildren();
                    break;
            }
        }
        // The caption is the thread's first row, which reads its post (CommentAdapter: an edited caption).
        if (media.caption != null) {
            media.caption.setMedia(media);
        }
        return media;
    }

    // One sticker of a story item: its kind ("type", a ReelContextType's name), place and turn, and what it holds.
    private static ReelMention parseSticker(JsonParser jsonParser) throws IOException {
        // Expects the parser on the sticker's opening brace. Null values leave the defaults, and
        // unknown fields are skipped whole.
        ReelMention sticker = new ReelMention();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            if (jsonParser.nextToken() == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "type":
                    sticker.type = ReelContextType.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US));
                    break;
                case "x":
                    sticker.x = jsonParser.getFloatValue();
                    break;
                case "y":
                    sticker.y = jsonParser.getFloatValue();
                    break;
                case "width":
                    sticker.width = jsonParser.getFloatValue();
                    break;
                case "height":
                    sticker.height = jsonParser.getFloatValue();
                    break;
                case "rotation":
                    sticker.rotation = jsonParser.getFloatValue();
                    break;
                case "user":
                    sticker.owner = User.parseFromJson(jsonParser);
                    // The id is copied from the parsed owner, so the sticker can be matched by id
                    // without reading the user object.
                    sticker.userId = sticker.owner.getId();
                    break;
                case "location":
                    sticker.place = PlaceSearchResponse.parseVenue(jsonParser);
                    break;
                case "product":
                    sticker.product = ProductSummary.parseFromJson(jsonParser).data;
                    break;
                case "question":
                case "slider":
                    // Question and slider stickers share one shape, and both are stored in the
                    // sticker field.
                    sticker.sticker = parseQuestion(jsonParser);
                    break;
                case "music_asset_info":
                    // A music sticker's song, as the music search gives it ({"track": {...}}).
                    sticker.musicTrack = new MusicTrackModel(0, 0, MoodSelection.parseItem(jsonParser).track);
                    break;
                case "poll":
                    sticker.poll = parsePoll(jsonParser);
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return sticker;
    }

    // A question or slider sticker: its id, the question asked, its colours, the slider's emoji and its votes.
    private static StickerData parseQuestion(JsonParser jsonParser) throws IOException {
        // Known fields overwrite the defaults of a fresh StickerData, and anything else is skipped
        // whole.
        StickerData question = new StickerData();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                question.id = jsonParser.getValueAsString();
            } else if ("question".equals(field)) {
                question.question = jsonParser.getValueAsString();
            } else if ("background_color".equals(field)) {
                question.backgroundColor = jsonParser.getValueAsString();
            } else if ("text_color".equals(field)) {
                question.textColor = jsonParser.getValueAsString();
            } else if ("emoji".equals(field)) {
                question.emoji = jsonParser.getValueAsString();
            } else if ("vote_count".equals(field)) {
                question.voteCount = jsonParser.getValueAsInt();
            } else if ("vote_average".equals(field)) {
                question.averageVote = jsonParser.getFloatValue();
            } else {
                jsonParser.skipChildren();
            }
        }
        return question;
    }

    // A poll sticker: its id, its options with their votes ("id", "text", "count") and the viewer's vote, if any.
    private static PollInfo parsePoll(JsonParser jsonParser) throws IOException {
        PollInfo poll = new PollInfo();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("id".equals(field)) {
                poll.id = jsonParser.getValueAsString();
            } else if ("viewer_vote".equals(field)) {
                // A null vote is kept as null, rather than read as 0.
                poll.myVote = token == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
            } else if ("options".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each option starts with no id, white colour and a count of 0, so an option
                    // without a count adds nothing to the total.
                    PollOption option = new PollOption(null, android.R.color.white, 0);
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String optionField = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("id".equals(optionField)) {
                            option.id = jsonParser.getValueAsString();
                        } else if ("text".equals(optionField)) {
                            option.text = jsonParser.getValueAsString();
                        } else if ("count".equals(optionField)) {
                            option.count = jsonParser.getValueAsInt();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    poll.options.add(option);
                    // totalVotes accumulates option counts: options with 3 and 5 votes add 8.
                    poll.totalVotes += option.count;
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return poll;
    }

    // The app a story item was made with: its name, icon and the link its label opens.
    private static AppAttribution parseAppAttribution(JsonParser jsonParser) throws IOException {
        // Fields other than name, app_icon_url and content_url are skipped whole.
        AppAttribution app = new AppAttribution();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("name".equals(field)) {
                app.displayName = jsonParser.getValueAsString();
            } else if ("app_icon_url".equals(field)) {
                app.iconUrl = jsonParser.getValueAsString();
            } else if ("content_url".equals(field)) {
                app.actionUrl = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return app;
    }

    // A story item's feedback balloons: when they last changed and each balloon's image.
    private static BalloonInfo parseBalloons(JsonParser jsonParser) throws IOException {
        BalloonInfo balloons = new BalloonInfo();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("updated_at".equals(field)) {
                balloons.updatedAt = jsonParser.getValueAsLong();
            } else if ("image_urls".equals(field)) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each string in image_urls becomes one BalloonItem, in order.
                    balloons.items.add(new BalloonItem(jsonParser.getValueAsString()));
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return balloons;
    }

    // The camera effect a story item was made with: its id ("name"), creator, category and whether it is promoted.
    private static EffectInfo parseEffect(JsonParser jsonParser) throws IOException {
        // As in parseFromJson, a value that is not an object yields null rather than an empty
        // effect.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        EffectInfo effect = new EffectInfo();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            if (jsonParser.nextToken() == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "name":
                    effect.name = jsonParser.getText();
                    break;
                case "creator_id":
                    effect.creatorId = jsonParser.getText();
                    break;
                case "creator_name":
                    effect.creatorName = jsonParser.getText();
                    break;
                case "category":
                    effect.category = jsonParser.getText();
                    break;
                case "promoted":
                    effect.promoted = jsonParser.getValueAsBoolean();
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return effect;
    }
}
