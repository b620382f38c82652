/*
 * Every callback of ReelInteractionListener here has an empty body, so taps, binds, loads and
 * votes on a page built with this listener reach no other code. It keeps no state, so one instance
 * can serve any number of pages.
 */
package app.ui;

import android.graphics.Bitmap;

// The listener of a story page bound only to be drawn (the viewer's open and close animations): it answers nothing.
public final class ReelNoOpListener implements ReelInteractionListener {
    /**
     * Binding records nothing and schedules nothing here.
     */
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

    /**
     * The bitmap is dropped; this listener keeps no reference to it.
     */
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
    public final void onPollStickerTapped(PollViewHolder holder) {
    }

    @Override
    public final void onViolationLearnMoreClicked() {
    }

    /**
     * Nothing is registered here, so calling remove any number of times, or never, has the same
     * effect.
     */
    @Override
    public final void remove() {
    }

    /**
     * The slider value is ignored whatever its range.
     */
    @Override
    public final void onSliderVoted(ReelItem item, StickerData sticker, float value) {
    }
}
