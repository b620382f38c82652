/*
 * Gathers the callbacks a viewer page answers into one interface. It joins the click, seek bar,
 * spring, toolbar-state and scroll listeners with the page's own playback, like, chevron and
 * caption-link hooks. Generic item clicks reach implementers through onViewClicked.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.SeekBar;

// What an IGTV viewer page is told: taps on its controls, its player's steps, scrubbing, springs, chrome, insets, likes and caption links.
public interface IgtvItemCallbacks extends ClickListener, SeekBar.OnSeekBarChangeListener, SpringListener, ToolbarStateManager.Listener, ScrollListener {
    @Override
    default boolean onItemClick(View view) {
        // The inherited click hook returns whatever onViewClicked returns, so one method handles
        // both kinds of click.
        return onViewClicked(view);
    }

    boolean onViewClicked(View view);

    void onLikeToggled(boolean liked);

    /**
     * Unlike onLikeToggled, this call also says whether the change is animated.
     */
    void updateLikeState(boolean liked, boolean showAnimation);

    void setChevronRotated(boolean rotated);

    void onSeekForwardStarted();

    void onSeekBackwardStarted();

    void onPlaybackPrepared(IgtvVideoPlayer videoPlayer);

    void showPlayIcon(IgtvVideoPlayer videoPlayer);

    void showPauseIcon(IgtvVideoPlayer videoPlayer);

    void onPlaybackEnded(IgtvVideoPlayer videoPlayer);

    /**
     * Progress and total duration are both in milliseconds.
     */
    void onPlaybackProgress(IgtvVideoPlayer videoPlayer, int progressMs, int totalDurationMs, boolean waitingForBuffering);

    void onVideoRendered(IgtvVideoPlayer videoPlayer);

    void onBottomInsetChanged(ScrollProgressTracker tracker, int bottomInset);

    void onTitleSpanClick(String text);

    void onDescriptionSpanClick(String text, View view, ClickableSpan span);

    void onCaptionSpanClick(String text, View view, ClickableSpan span);
}
