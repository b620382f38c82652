/*
 * Joins the viewer's event, callback, poll, banner link and suggestion interfaces into one
 * listener. The viewer's holders and click listeners report to it. Every implementer must provide
 * the methods without a body. Each default here does nothing, or for onInteractiveTap returns
 * false, so an implementer overrides only what it handles.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.TextureView;
import com.dalnera.feed.widget.IgProgressImageView;

// Told what happens to the story items the viewer shows.
public interface ReelInteractionListener extends ReelEventListener, ReelCallbacks, PollCallbacks, BannerLinkDelegate, SuggestionListener {
    /**
     * Required. It receives each item a holder binds, and onItemRebound adds whether it was a
     * rebind and the item's state.
     */
    void onItemBound(ReelItem item);

    void onItemRebound(boolean rebound, ReelItem item, ReelItemState state);

    default void onItemShown(ReelToolbarProvider holder, ReelGroup group, ReelItem item) {
    }

    /**
     * The default declines every tap by returning false, which marks it as not handled.
     */
    default boolean onInteractiveTap(ReelMention mention, int x, int y, int width, TextureView videoView, IgProgressImageView imageView) {
        return false;
    }

    default void onItemReady(Object item, Object holder, int position, boolean isRebind) {
    }

    default void onBindViewerHolder(ReelViewerHolder holder, ReelGroup reel, ReelItem item) {
    }

    default void onBindItemHolder(ReelItemHolder holder, ReelGroup reel, ReelItem item) {
    }

    /**
     * Required, together with the header, sponsor header and favorites badge taps below. Other
     * bind and display hooks have empty defaults.
     */
    void onImageLoaded(ReelViewerHolder holder, ReelGroup reel, ReelItem item, Bitmap bitmap);

    default void onItemDisplayed(ReelGroup reel, ReelItem item, boolean shouldLog) {
    }

    default void onItemVisibilityChanged(ReelGroup reel, ReelItem item, boolean isVisible) {
    }

    default void onBindLiveHolder(LiveReelHolder holder, ReelGroup reel, ReelItem item) {
    }

    default void onBindTextHolder(ReelReplayViewHolder holder, ReelGroup reel, ReelItem item) {
    }

    default void onItemUpdated(ReelPlaybackViewHolder holder, ReelGroup reel, ReelItem item) {
    }

    default void onItemSelected(ReelItem item) {
    }

    /**
     * Every implementer must handle a header tap, while the live header tap below has an empty
     * default.
     */
    void onHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target);

    default void onLiveHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target) {
    }

    void onSponsorHeaderTapped(ReelGroup reel, ReelItem item);

    default void onEffectAttributionTapped(ReelGroup reel, ReelItem item, String effectId) {
    }

    void onFavoritesBadgeTapped(ReelGroup reel, ReelItem item);

    default void onEmojiReactionButtonTapped(User user, ReactableItem reactable) {
    }

    default void onStickerTapped(ReelModel reel, ReelItem item, StickerTapInfo tapInfo) {
    }

    default void onStickerTap(ReelSticker sticker) {
    }

    default void onStickerOptionsRequested(ReelSticker sticker) {
    }

    default void onInteractiveStickerTapped(ReelMention interactive) {
    }

    default void onTagAttempt(ReelInteractive interactive) {
    }

    default void onLinkTapped(ReelModel reel, ReelItem item, String link) {
    }

    default void onPollVote(PollVoteController controller, PollOption option, Media media, int vote) {
    }

    default void onSliderVoted(StorySliderModel slider, ReelStickerHolder holder) {
    }

    default void onQuestionStickerTapped(String questionId, QuestionModel question) {
    }

    default void onAudienceUserTapped(User user) {
    }

    void showItemOptions(ReelGroup reel, ReelItem item);

    /**
     * Required. ReelFooterClickListener calls it with its group and item when a page's footer
     * button is tapped.
     */
    void onMessageComposerRequested(ReelGroup reel, ReelItem item);

    default void onContextSwitch(ReelToolbarHolder toolbarHolder, ReelItem item) {
    }

    default void onRetryLiveBroadcast(ReelModel reel, ReelItem item) {
    }

    /**
     * ReelGoLiveClickListener calls this. Unless an implementer overrides it, the go-live tap does
     * nothing.
     */
    default void onLiveEndScreenCameraTapped() {
    }

    default void openAttributionCamera(CameraAttribution attribution, RectF sourceRect) {
    }

    default void openVisualReply(User user, FeedItem feedItem, RectF sourceRect) {
    }

    default void onReelSelected(ReelGroup reelGroup, ReelModel reel, ReelItem item, boolean replace) {
    }

    default void onSponsoredItemAction(ReelGroup reelGroup, String action) {
    }

    default void onAdInserted(ReelGroup reelGroup, boolean isNew) {
    }

    default void onDashboardRequested() {
    }

    /**
     * Required, while onDashboardRequested above defaults to doing nothing.
     */
    void onDashboardTapped();

    default void onOverlayToggled(boolean show, ReelViewHolder holder) {
    }

    default void onOverlayDismissed(boolean animate, boolean closeViewer) {
    }

    default void onOverlayReset() {
    }

    default void onDisplayStateChanged(DisplayState state) {
    }

    default void onReelFeedRefreshed() {
    }

    default void onReelFeedSettled() {
    }

    /**
     * Every implementer must provide both suggested-highlights methods.
     * onSuggestedHighlightsAction has the same signature as the one in ReelHighlightListener.
     */
    void onSuggestedHighlightsEdit();

    void onSuggestedHighlightsAction();

    default void onItemAction(ReelItem item) {
    }

    /**
     * Has the same signature as ReelHighlightListener's onAddToHighlightClicked, but here it comes
     * with an empty default.
     */
    default void onAddToHighlightClicked(ReelToolbarHolder toolbarHolder, ReelItem item) {
    }

    default void onShareTapped(ReelItem item) {
    }

    default void onArchiveShareTapped(ReelItem item) {
    }

    default void onShareToFacebookClicked(ReelGroup currentReel, ReelItem item) {
    }
}
