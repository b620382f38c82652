package app.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.TextureView;
import com.dalnera.feed.widget.IgProgressImageView;

// Told what happens to the story items the viewer shows.
public interface ReelInteractionListener extends ReelEventListener, ReelCallbacks, PollCallbacks, BannerLinkDelegate, SuggestionListener {
    void onItemBound(ReelItem item);

    void onItemRebound(boolean rebound, ReelItem item, ReelItemState state);

    default void onItemShown(ReelToolbarProvider holder, ReelGroup group, ReelItem item) {
    }

    boolean onInteractiveTap(ReelMention mention, int x, int y, int width, TextureView videoView, IgProgressImageView imageView);

    void onItemReady(Object item, Object holder, int position, boolean isRebind);

    void onBindViewerHolder(ReelViewerHolder holder, ReelGroup reel, ReelItem item);

    void onBindItemHolder(ReelItemHolder holder, ReelGroup reel, ReelItem item);

    void onImageLoaded(ReelViewerHolder holder, ReelGroup reel, ReelItem item, Bitmap bitmap);

    void onItemDisplayed(ReelGroup reel, ReelItem item, boolean shouldLog);

    void onItemVisibilityChanged(ReelGroup reel, ReelItem item, boolean isVisible);

    void onItemSelected(ReelItem item);

    void onHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target);

    void onLiveHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target);

    void onSponsorHeaderTapped(ReelGroup reel, ReelItem item);

    void onEffectAttributionTapped(ReelGroup reel, ReelItem item, String effectId);

    void onFavoritesBadgeTapped(ReelGroup reel, ReelItem item);

    void onEmojiReactionButtonTapped(User user, ReactableItem reactable);

    void onStickerTapped(ReelModel reel, ReelItem item, StickerTapInfo tapInfo);

    void onStickerTap(ReelSticker sticker);

    void onStickerOptionsRequested(ReelSticker sticker);

    void onInteractiveStickerTapped(ReelMention interactive);

    void onTagAttempt(ReelInteractive interactive);

    void onLinkTapped(ReelModel reel, ReelItem item, String link);

    void onPollVote(PollVoteController controller, PollOption option, Media media, int vote);

    void onSliderVoted(StorySliderModel slider, ReelStickerHolder holder);

    void onQuestionStickerTapped(String questionId, QuestionModel question);

    void onAudienceUserTapped(User user);

    void showItemOptions(ReelGroup reel, ReelItem item);

    void onMessageComposerRequested(ReelGroup reel, ReelItem item);

    void onContextSwitch(ReelToolbarHolder toolbarHolder, ReelItem item);

    void onRetryLiveBroadcast(ReelModel reel, ReelItem item);

    void onLiveEndScreenCameraTapped();

    void openAttributionCamera(CameraAttribution attribution, RectF sourceRect);

    void openVisualReply(User user, FeedItem feedItem, RectF sourceRect);

    void onReelSelected(ReelGroup reelGroup, ReelModel reel, ReelItem item, boolean replace);

    void onSponsoredItemAction(ReelGroup reelGroup, String action);

    void onAdInserted(ReelGroup reelGroup, boolean isNew);

    void onDashboardRequested();

    void onDashboardTapped();

    void onOverlayToggled(boolean show, ReelViewHolder holder);

    void onOverlayDismissed(boolean animate, boolean closeViewer);

    void onOverlayReset();

    void onDisplayStateChanged(DisplayState state);

    void onReelFeedRefreshed();

    void onReelFeedSettled();

    void onSuggestedHighlightsEdit();

    void onSuggestedHighlightsAction();
}
