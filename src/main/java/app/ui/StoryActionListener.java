/*
 * Callback contract through which a news feed story row reports taps to its host. Most callbacks
 * receive the tapped item and its adapter position, and taps on media or comments also get a RectF
 * with the tapped area. Only onStoryItemClick and onStoryLongClick must be implemented. Every
 * other method is a default with an empty body, so an implementer overrides just the taps it
 * handles and the rest are dropped.
 */
package app.ui;

import android.graphics.RectF;

import com.dalnera.model.hashtag.Hashtag;

// Receives the taps on a news feed story: its row, avatars, media, users and hashtags.
public interface StoryActionListener {
    /**
     * One of the two abstract methods: item and position identify the story row, and bounds is the
     * tapped area as the row passes it.
     */
    void onStoryItemClick(HideableItem item, int position, RectF bounds);

    /**
     * The other abstract method, and the only one that returns a value, so each implementer
     * decides the boolean handed back to the row for a long press.
     */
    boolean onStoryLongClick(HideableItem item, int position);

    default void showLikedMultiMedia(int index, HideableItem item, int position) {
    }

    default void onBannerDismissed(User user) {
    }

    default void onBannerHidden(User user) {
    }

    default void onBannerShown(User user) {
    }

    default void onRowClick(HideableItem item, int position) {
    }

    default void openProductPage(HideableItem item, int position) {
    }

    default void onLocationClick(HideableItem item, int position, String locationId) {
    }

    default void onReelClick(HideableItem item, int position, RectF bounds) {
    }

    default void onStoryImpression(HideableItem item, int position) {
    }

    default void openStoryTarget(HideableItem item, int position) {
    }

    /**
     * Unlike the other callbacks, this one gets the reel model and its header view rather than an
     * item and position, so an implementer can wire actions onto that header; the default wires
     * none.
     */
    default void bindMediaActions(ReelModel feeditem, ReelHeaderView headerView) {
    }

    default void openUserProfile(String userId, HideableItem item, int position) {
    }

    default void onDirectShare(HideableItem item, int position, boolean directShare) {
    }

    default void onFollowHashtag(Hashtag hashtag) {
    }

    default void onMentionClick(String username, HideableItem item, int position) {
    }

    default void onCopyrightRemovedClick(HideableItem item, int position) {
    }

    default void onLikeCountClick(HideableItem item, int position) {
    }

    default void openLikesList(HideableItem item, int position, String mediaId) {
    }

    default void onUserNameClick(String username, HideableItem item, int position) {
    }

    default void onGroupRequestClick(HideableItem item, int position) {
    }

    default void openLiveLikersList(HideableItem item, int position, String broadcastId) {
    }

    default void onMediaClick(String mediaId, HideableItem item, int position, RectF bounds) {
    }

    default void onHashtagIdClick(String id, HideableItem item, int position) {
    }

    default void onCommentClick(HideableItem item, int position, RectF rectF) {
    }

    default void onCommentCountClick(HideableItem item, int position) {
    }

    default void onUnfollowHashtag(Hashtag hashtag) {
    }

    default void onFollowCountClick(HideableItem item, int position) {
    }

    default void onHashtagClick(HideableItem item, Hashtag hashtag, int position) {
    }
}
