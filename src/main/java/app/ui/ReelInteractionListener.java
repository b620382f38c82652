package app.ui;

import android.graphics.Bitmap;

// Told what happens to the story items the viewer shows.
public interface ReelInteractionListener extends ReelEventListener, ReelCallbacks, PollCallbacks, BannerLinkDelegate, SuggestionListener {
    void onItemBound(ReelItem item);

    void onItemRebound(boolean rebound, ReelItem item, ReelItemState state);

    default void onItemShown(ReelToolbarProvider holder, ReelGroup group, ReelItem item) {
    }

    void onHeaderTapped(ReelGroup group, ReelItem item, HeaderTapTarget target);

    void onSponsorHeaderTapped(ReelGroup group, ReelItem item);

    void onFavoritesBadgeTapped(ReelGroup group, ReelItem item);

    void onImageLoaded(ReelViewerHolder holder, ReelGroup group, ReelItem item, Bitmap bitmap);

    void showItemOptions(ReelGroup group, ReelItem item);

    void onMessageComposerRequested(ReelGroup group, ReelItem item);

    void onDashboardTapped();

    void onSuggestedHighlightsEdit();

    void onSuggestedHighlightsAction();

    void onQuestionStickerTapped(String questionId, QuestionModel question);
}
