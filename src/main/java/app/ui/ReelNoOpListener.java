package app.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.TextureView;
import com.dalnera.feed.widget.IgProgressImageView;

// The listener of a story page bound only to be drawn (the viewer's open and close animations): it answers nothing.
public final class ReelNoOpListener implements ReelInteractionListener {
    @Override
    public final void onItemBound(ReelItem item) {
    }

    @Override
    public final void onItemRebound(boolean rebound, ReelItem item, ReelItemState state) {
    }

    @Override
    public final void onHeaderTapped(ReelGroup group, ReelItem item, HeaderTapTarget target) {
    }

    @Override
    public final void onSponsorHeaderTapped(ReelGroup group, ReelItem item) {
    }

    @Override
    public final void onFavoritesBadgeTapped(ReelGroup group, ReelItem item) {
    }

    @Override
    public final void onImageLoaded(ReelViewerHolder holder, ReelGroup group, ReelItem item, Bitmap bitmap) {
    }

    @Override
    public final void showItemOptions(ReelGroup group, ReelItem item) {
    }

    @Override
    public final void onMessageComposerRequested(ReelGroup group, ReelItem item) {
    }

    @Override
    public final void onDashboardTapped() {
    }

    @Override
    public final void onSuggestedHighlightsEdit() {
    }

    @Override
    public final void onSuggestedHighlightsAction() {
    }

    @Override
    public final void onAppAttributionTapped(ReelItem item) {
    }

    @Override
    public final void onMusicAttributionTapped(ReelItem item, MusicTrackModel track) {
    }

    @Override
    public final void onEffectTapped(Media.EffectInfo effect) {
    }

    @Override
    public final void onEffectCreatorTapped(ReelItem item, String creatorId) {
    }

    @Override
    public final void onSliderTouched(ReelItem item) {
    }

    @Override
    public final void onSliderVoted(ReelItem item, StickerData sticker, float value) {
    }

    @Override
    public final void onPollStickerTapped(PollViewHolder holder) {
    }

    @Override
    public final void onViolationLearnMoreClicked() {
    }

    @Override
    public final void remove() {
    }


    @Override
    public final void onReelFeedSettled() {
    }

    @Override
    public final void onReelFeedRefreshed() {
    }

    @Override
    public final void onDisplayStateChanged(DisplayState state) {
    }

    @Override
    public final void onOverlayReset() {
    }

    @Override
    public final void onOverlayDismissed(boolean animate, boolean closeViewer) {
    }

    @Override
    public final void onOverlayToggled(boolean show, ReelViewHolder holder) {
    }

    @Override
    public final void onDashboardRequested() {
    }

    @Override
    public final void onAdInserted(ReelGroup reelGroup, boolean isNew) {
    }

    @Override
    public final void onSponsoredItemAction(ReelGroup reelGroup, String action) {
    }

    @Override
    public final void onReelSelected(ReelGroup reelGroup, ReelModel reel, ReelItem item, boolean replace) {
    }

    @Override
    public final void openVisualReply(User user, FeedItem feedItem, RectF sourceRect) {
    }

    @Override
    public final void openAttributionCamera(CameraAttribution attribution, RectF sourceRect) {
    }

    @Override
    public final void onLiveEndScreenCameraTapped() {
    }

    @Override
    public final void onRetryLiveBroadcast(ReelModel reel, ReelItem item) {
    }

    @Override
    public final void onContextSwitch(ReelToolbarHolder toolbarHolder, ReelItem item) {
    }

    @Override
    public final void onAudienceUserTapped(User user) {
    }

    @Override
    public final void onQuestionStickerTapped(String questionId, QuestionModel question) {
    }

    @Override
    public final void onSliderVoted(StorySliderModel slider, ReelStickerHolder holder) {
    }

    @Override
    public final void onPollVote(PollVoteController controller, PollOption option, Media media, int vote) {
    }

    @Override
    public final void onLinkTapped(ReelModel reel, ReelItem item, String link) {
    }

    @Override
    public final void onTagAttempt(ReelInteractive interactive) {
    }

    @Override
    public final void onInteractiveStickerTapped(ReelMention interactive) {
    }

    @Override
    public final void onStickerOptionsRequested(ReelSticker sticker) {
    }

    @Override
    public final void onStickerTap(ReelSticker sticker) {
    }

    @Override
    public final void onStickerTapped(ReelModel reel, ReelItem item, StickerTapInfo tapInfo) {
    }

    @Override
    public final void onEmojiReactionButtonTapped(User user, ReactableItem reactable) {
    }

    @Override
    public final void onEffectAttributionTapped(ReelGroup reel, ReelItem item, String effectId) {
    }

    @Override
    public final void onLiveHeaderTapped(ReelGroup reel, ReelItem item, HeaderTapTarget target) {
    }

    @Override
    public final void onItemSelected(ReelItem item) {
    }

    @Override
    public final void onItemVisibilityChanged(ReelGroup reel, ReelItem item, boolean isVisible) {
    }

    @Override
    public final void onItemDisplayed(ReelGroup reel, ReelItem item, boolean shouldLog) {
    }

    @Override
    public final void onBindItemHolder(ReelItemHolder holder, ReelGroup reel, ReelItem item) {
    }

    @Override
    public final void onBindViewerHolder(ReelViewerHolder holder, ReelGroup reel, ReelItem item) {
    }

    @Override
    public final void onItemReady(Object item, Object holder, int position, boolean isRebind) {
    }

    @Override
    public final boolean onInteractiveTap(ReelMention mention, int x, int y, int width, TextureView videoView, IgProgressImageView imageView) {
        return false;
    }
}
