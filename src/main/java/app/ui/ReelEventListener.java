/*
 * Gathers the story viewer's item callbacks; only onItemBound(ReelItem) must be implemented, and
 * every other method defaults to doing nothing.
 */
package app.ui;

// Told when a story item is bound to its view.
public interface ReelEventListener {
    void onItemBound(ReelItem item);

    default void onPositionUpdated(ReelViewModel model, ReelItem item, int position) {
    }

    default void onReelEvent(ReelGroup group, ReelItem item, int position) {
    }

    /**
     * Forwards to onItemBound(ReelItem), dropping the holder and model, so an implementer sees
     * every bind through the one-argument form unless it overrides this one.
     */
    default void onItemBound(ReelViewHolder holder, ReelItemModel model, ReelItem item) {
        onItemBound(item);
    }

    default void onMediaChanged(boolean sameMedia, ReelItem item, ReelItemState state) {
    }

    default void onItemShown(ReelItem item) {
    }

    default void onMediaLoaded(ReelItem item, ReelItemState state) {
    }

    default void onHeaderTapped(ReelItem item) {
    }

    default void onProfilePictureTapped(ReelItem item) {
    }

    default void onOverlayTextToggled(ReelItem item, boolean expanded) {
    }

    default void onCaptionLinkTapped(ReelItem item, String url) {
    }

    default void onTopButtonTapped(ReelItemModel model, ReelItem item) {
    }

    default void onCtaTapped(ReelItem item) {
    }

    default void onMenuTapped(ReelItemModel model, ReelItem item) {
    }

    default void onLiveOverlayTapped(ReelItem item) {
    }

    default void onLiveEndScreenCameraTapped() {
    }

    /**
     * When the tap comes through a sponsored story's play button, this is called after the button
     * is hidden and the item's state is marked hidden and tapped to play.
     */
    default void onPlayTapped(ReelItemModel model, ReelItem item) {
    }

    default void onSponsoredLabelTapped(ReelItem item) {
    }

    default void onLongVideoTapped(ReelItem item) {
    }

    default void onPoliticalBannerTapped(ReelItem item) {
    }
}
