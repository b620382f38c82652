/*
 * Models one feed unit as public fields that forMedia fills from a Media and that getters read
 * with fallbacks, such as owner to user, display name to username and source item to the unit
 * itself. Children are treated as carousel pages only when the layout type is null or DEFAULT;
 * otherwise they are a collection's thumbnails, and the child lookups return the unit itself.
 * Image choice picks the narrowest candidate at least as wide as the screen.
 */
package app.ui;

import com.dalnera.model.venue.Venue;
import android.content.Context;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// One unit of a feed: a post (single, carousel or collection), a notice, a promotion or a self update.
public class FeedItem {
    public String id;
    public Object type = FeedItemType.MEDIA;
    public Object payload;
    public Media media;
    public User user;
    public User owner;
    public String username;
    public String displayName;
    public String title;
    public String label;
    public String caption;
    public boolean hasLabel;
    public String ctaText;
    public String backgroundColor;
    public String imageUrl;
    public String previewImageUrl;
    public String thumbnailUrl;
    public List<ImageCandidate> candidates;
    /**
     * Square until forMedia copies the post's ratio.
     */
    public float aspectRatio = 1.0f;
    public long takenAt;
    public boolean video;
    public boolean autoPlay;
    public boolean looping;
    public boolean placeholder;
    public boolean fullBleed;
    public boolean sponsored;
    public boolean verified;
    public boolean promotionEligible;
    public boolean viewabilityTracked;
    /**
     * Both visibility flags start true; isVisibleInFeed also checks hidden.
     */
    public boolean visibleInFeed = true;
    public boolean visible = true;
    public boolean hidden;
    public boolean blocked;
    public boolean unavailable;
    public boolean dismissed;
    public boolean gated;
    public boolean shareHidden;
    public boolean closeFriends;
    public boolean noInlineComposer;
    public boolean saveable;
    public boolean photoOfYouEnabled;
    public boolean isSticker;
    public boolean logged;
    public boolean seen;
    public boolean hasPeopleTags;
    public boolean hasProductTags;
    public boolean hasAction;
    public boolean opensInApp;
    public List<String> clickTrackingUrls;
    public FeedLayoutType layoutType;
    public ArchiveStatus archiveStatus = ArchiveStatus.DEFAULT;
    public StatusSourceType sourceType;
    public UfiStatus ufiStatus;
    public SensitivityInfo sensitivityInfo;
    public Venue venue;
    public Info info;
    public Object infoTarget;
    public AppAttribution appAttribution;
    public EventAttribution eventAttribution;
    public TranslationInfo translationInfo;
    public TextInfo textInfo;
    public Object secondaryCaption;
    public int likeCount;
    public int commentCount;
    /**
     * Boxed, so it can be null when no count is set.
     */
    public Integer primaryCount;
    public int secondaryCount;
    /**
     * Starts as an empty holder, so getCommentData gives a non-null value unless it is replaced.
     */
    public CommentData commentData = new CommentData();
    public List<FeedItem> children;
    public FeedItem sourceItem;
    public Object previewMedia;

    public final String getId() {
        return this.id;
    }

    public final String getMediaId() {
        // Falls back to the unit's own id when it has no media.
        return this.media != null ? this.media.getId() : this.id;
    }

    public final User getUser() {
        return this.user;
    }

    public final User getOwner() {
        return this.owner != null ? this.owner : this.user;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getDisplayName() {
        return this.displayName != null ? this.displayName : this.username;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final FeedItem getSourceItem() {
        // A unit with no source item is its own source.
        return this.sourceItem != null ? this.sourceItem : this;
    }

    public final Object getInfoTarget() {
        return this.infoTarget;
    }

    public final Object getPreviewMedia() {
        return this.previewMedia;
    }

    public final String getCtaText() {
        return this.ctaText;
    }

    public final long getTakenAt() {
        return this.takenAt;
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final ArchiveStatus getArchiveStatus() {
        return this.archiveStatus;
    }

    public final List<ImageCandidate> getCandidates() {
        return this.candidates;
    }

    /**
     * Keeps the narrowest candidate whose width reaches the screen width. With a screen of 1080
     * and widths 640, 1440, 1080: best starts at 640, 1440 replaces it since 640 is too narrow,
     * then 1080 replaces 1440 as narrower but wide enough, giving 1080. If none is wide enough,
     * the first candidate stays, so widths 320 and 640 give 320.
     */
    public final ImageCandidate getCandidate(Context context) {
        if (this.candidates == null || this.candidates.isEmpty()) {
            return null;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ImageCandidate best = this.candidates.get(0);
        for (ImageCandidate candidate : this.candidates) {
            if (candidate.width >= screenWidth && (best.width < screenWidth || candidate.width < best.width)) {
                best = candidate;
            }
        }
        return best;
    }

    public final String getImageUrl(Context context) {
        ImageCandidate candidate = getCandidate(context);
        // Uses imageUrl only when there are no candidates.
        return candidate != null ? candidate.url : this.imageUrl;
    }

    public final String getUrl(Context context) {
        return getImageUrl(context);
    }

    public final String getPreviewImageUrl() {
        // Stops at the thumbnail field; unlike getThumbnailUrl it does not go on to imageUrl, so
        // it can be null when imageUrl is set.
        return this.previewImageUrl != null ? this.previewImageUrl : this.thumbnailUrl;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl != null ? this.thumbnailUrl : this.imageUrl;
    }

    public final boolean isVideo() {
        return this.video;
    }

    public final boolean isPlayable() {
        // A video that is unavailable is not playable.
        return this.video && !this.unavailable;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final boolean isLooping() {
        return this.looping;
    }

    public final boolean isPlaceholder() {
        return this.placeholder;
    }

    public final boolean isFullBleed() {
        return this.fullBleed;
    }

    public final boolean isAd() {
        return this.sponsored;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean isPromotionEligible() {
        return this.promotionEligible;
    }

    public final boolean isViewabilityTracked() {
        return this.viewabilityTracked;
    }

    public final boolean isVisibleInFeed() {
        // hidden overrides visibleInFeed.
        return this.visibleInFeed && !this.hidden;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isBlocked() {
        return this.blocked;
    }

    public final boolean isUnavailable() {
        return this.unavailable;
    }

    public final boolean isDismissed() {
        return this.dismissed;
    }

    public final boolean isGated() {
        // The gated flag counts only when there is sensitivity info to show.
        return this.gated && this.sensitivityInfo != null;
    }

    public final boolean isShareHidden() {
        return this.shareHidden;
    }

    public final boolean isCloseFriends() {
        return this.closeFriends;
    }

    public final boolean isCloseFriendsOnly() {
        return this.closeFriends;
    }

    public final boolean hasNotice() {
        return this.info != null;
    }

    public final boolean opensInApp() {
        return this.opensInApp;
    }

    public final List<String> getClickTrackingUrls() {
        return this.clickTrackingUrls;
    }

    public final boolean hasAction() {
        return this.hasAction;
    }

    public final boolean hasUfiStatus() {
        return this.ufiStatus != null;
    }

    public final boolean hasPeopleTags() {
        return this.hasPeopleTags;
    }

    public final boolean hasProductTags() {
        return this.hasProductTags;
    }

    public final boolean hasText() {
        return this.caption != null || this.textInfo != null;
    }

    public final boolean isCarousel() {
        // A collection's items are its thumbnails, not pages.
        return this.children != null && !this.children.isEmpty() && !isMultiThumbnail();
    }

    public final boolean canReplyToAuthor() {
        // Needs an author and is refused for sponsored or gated units.
        return getUser() != null && !isAd() && !isGated();
    }

    public final boolean isMultiThumbnail() {
        return this.layoutType != null && this.layoutType != FeedLayoutType.DEFAULT;
    }

    public final boolean hasChildItems() {
        return isCarousel();
    }

    public final int getCarouselSize() {
        // Counts children whether or not they are carousel pages, so a collection reports its
        // thumbnail count here while isCarousel is false.
        return this.children == null ? 0 : this.children.size();
    }

    public final FeedItem getChild(int index) {
        // The index is clamped into range: with 3 children, 5 gives child 2 and -1 gives child 0.
        // isCarousel guarantees at least one child, so the clamp never leaves the list; a
        // non-carousel unit returns itself for any index.
        return isCarousel() ? this.children.get(Math.max(0, Math.min(index, this.children.size() - 1))) : this;
    }

    public final FeedItem getChildItem(int index) {
        return getChild(index);
    }

    public final FeedItem getCarouselItem(int index) {
        return getChild(index);
    }

    public final FeedItem getPrimaryItem() {
        return isCarousel() ? this.children.get(0) : this;
    }

    public final CommentData getCommentData() {
        return this.commentData;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final boolean isEmpty() {
        // Empty when there is neither payload nor media and no carousel pages.
        return this.payload == null && this.media == null && !isCarousel();
    }

    public final boolean wasLogged() {
        return this.logged;
    }

    public final void markLogged() {
        this.logged = true;
    }

    public final void markSeen() {
        this.seen = true;
    }

    public final MediaKind getMediaType() {
        // A carousel is reported as CAROUSEL even when its video flag is set.
        return isCarousel() ? MediaKind.CAROUSEL : this.video ? MediaKind.VIDEO : MediaKind.PHOTO;
    }

    // The kind of media a feed item shows.
    public enum MediaKind {
        PHOTO, VIDEO, CAROUSEL;

        public final boolean isCarousel() {
            return this == CAROUSEL;
        }
    }

    // A notice shown in place of or above a post.
    public static final class Info {
        public String title;
        public String subtitle;
        public InfoType infoType;
    }

    // The icon a notice shows.
    public enum InfoType {
        INFO, WARNING
    }

    // The app a post was shared from.
    public static final class AppAttribution {
        public String appName;
        public String appActionText;
        public String link;
    }

    // The event a post belongs to.
    public static final class EventAttribution {
        public String title;
    }

    // Whether a post's caption can be translated.
    public static final class TranslationInfo {
        public boolean isTranslatable;
    }

    // A caption's rich text state.
    public static final class TextInfo {
        public boolean isTranslated;
        public CharSequence text;
    }

    // The sensitivity screen over a post.
    public static final class SensitivityInfo {
        /**
         * Defaults to NONE.
         */
        public ContentSensitivity type = ContentSensitivity.NONE;
    }

    // The comments shown under a post.
    public static final class CommentData {
        public List entries = new ArrayList();

        public final List getEntries() {
            // Callers get a read-only view; changes go through the entries field itself.
            return Collections.unmodifiableList(this.entries);
        }
    }

    /**
     * Gives null for null media; otherwise copies the post's fields and, for a carousel, converts
     * each child the same way, recursively.
     */
    public static FeedItem forMedia(Media media) {
        if (media == null) {
            return null;
        }
        FeedItem item = new FeedItem();
        item.media = media;
        item.id = media.getId();
        // The post's author, picture and counts are the unit's.
        item.user = media.user;
        // No user leaves the username null as well.
        item.username = media.user != null ? media.user.getUsername() : null;
        item.caption = media.getCaption();
        item.imageUrl = media.imageUrl;
        // When set, photoUrls must be a PhotoUrls, since it is cast here.
        item.candidates = media.photoUrls != null ? ((PhotoUrls) media.photoUrls).images : null;
        item.thumbnailUrl = media.thumbnailUrl;
        // A missing taken-at time becomes 0.
        item.takenAt = media.takenAt != null ? media.takenAt : 0L;
        item.video = media.isVideo();
        item.likeCount = media.likeCount;
        item.commentCount = media.commentCount;
        // Its place, people tags, layout and pages (a carousel's or a collection's items) too.
        item.venue = media.venue;
        item.hasPeopleTags = media.hasPeopleTags();
        item.hasProductTags = media.hasProductTags();
        item.aspectRatio = media.getAspectRatio();
        item.layoutType = media.layoutType;
        item.saveable = media.saveable;
        item.hidden = media.hidden;
        item.closeFriends = media.isCloseFriends();
        item.ctaText = media.getCtaLinkText();
        // A sponsored post with a call to action gets the call-to-action row under its media.
        item.sponsored = media.isSponsored();
        // Both parts are needed: a sponsored post with null link text, or an organic post with
        // link text, gets hasAction false.
        item.hasAction = item.sponsored && item.ctaText != null;
        if (media.isCarousel()) {
            item.children = new ArrayList<>();
            for (Media child : media.carouselMedia) {
                item.children.add(forMedia(child));
            }
        }
        return item;
    }
}
