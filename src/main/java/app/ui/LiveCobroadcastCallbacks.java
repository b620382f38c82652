package app.ui;

import app.ReelPageHolder;

// What the story viewer tells the live viewer's controller: a live page bound and started, playback errors, the keyboard,
// back presses, the viewer paused or gone. As a listener of the viewer it hears the viewer's own events.
public interface LiveCobroadcastCallbacks extends ReelViewerListenerManager.Listener {
    boolean isLiveBroadcastVisible();

    boolean canHandleBack();

    void onSessionStarted(ReelItem reelItem, FeedItemSource source);

    void onPlaybackError();

    void onViewerReentered();

    boolean canNavigateAway();

    void onKeyboardOffset(int offset);

    int getDefaultOffset();

    void onPausedByUser();

    void onDestroyView();

    boolean handleBackPressed();

    boolean handleDismissPrompts();

    void onSessionBound(FeedItemSource source, ReelItem reelItem);

    void onReelUpdated(ReelModel reel);

    void onOverlayOpened(int position);

    void onOverlayResized(int width, int height);

    void onOverlayMoved(int x, int y);

    void onOverlayClosed();

    void onResume();

    void onPause();

    boolean isReturningFromCobroadcast();

    // A page the viewer selects is bound; a live page's session starts with it.
    @Override
    default void onItemSelected(ReelPlaybackHolder holder, ReelItem item) {
        if (holder instanceof FeedItemSource) {
            onSessionBound((FeedItemSource) holder, item);
            onSessionStarted(item, (FeedItemSource) holder);
        }
    }

    @Override
    default void onItemSettled(ReelItem item, ReelPageHolder holder) {
    }

    @Override
    default void onReelRefreshed(ReelModel reel) {
        onReelUpdated(reel);
    }

    @Override
    default void onKeyboardHeightChanged(int height) {
        onKeyboardOffset(height);
    }

    @Override
    default void onClear() {
        onDestroyView();
    }
}
