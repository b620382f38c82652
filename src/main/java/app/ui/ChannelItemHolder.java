/*
 * Declares what a long-video viewer page must handle, and uses default methods to route the
 * generic callbacks of its super-interfaces to viewer-specific ones: clicks, presses, chrome alpha
 * changes, page selection and spring events. An implementer writes only the specific methods, and
 * the defaults forward to them with the same arguments.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

/** A page of the long-video viewer as its player, springs, chrome, insets and caption links see it: the sponsored page is one. */
public interface ChannelItemHolder extends ClickListener, SeekBar.OnSeekBarChangeListener, SpringListener, ToolbarStateManager.Listener, ScrollListener {
    void bind(ChannelMediaItem item, int position);

    ChannelMediaItem getCurrentItem();

    int getPosition();

    ChannelItemType getPlacement();

    SimpleVideoLayout getVideoLayout();

    ImageView getCubeOverlay();

    void onItemStateChanged(ViewerItemState state);

    void onSelectedChanged(boolean selected);

    boolean onViewTapped(View view);

    void onViewPressed(View view);

    void onVideoPrepared(IgtvVideoPlayer player);

    void onVideoPlaying(IgtvVideoPlayer player);

    void onVideoPaused(IgtvVideoPlayer player);

    void onVideoCompleted(IgtvVideoPlayer player);

    void onVideoLooped(IgtvVideoPlayer player);

    void onVideoProgress(IgtvVideoPlayer player, int progressMs, int durationMs, boolean waitingForBuffering);

    void onPlayingChanged(boolean playing);

    void onBufferingChanged(boolean buffering);

    void onAudioStateChanged(boolean audible, boolean userChanged);

    void onSeekForward();

    void onSeekBackward();

    void onHashtagClicked(String hashtag, View view, ClickableSpan span);

    void onMentionClicked(String username, View view, ClickableSpan span);

    void onUrlClicked(String url);

    void onControlsAlphaChanged(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha);

    void onControlsAlphaSettled(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha);

    void onBottomInsetChanged(ScrollProgressTracker tracker, int bottomInset);

    void onSpringUpdate(SheetAnimator spring);

    void onSpringAtRest(SheetAnimator spring);

    void onSpringActivate(SheetAnimator spring);

    void onSpringEndStateChange(SheetAnimator spring);

    /**
     * The result of onViewTapped becomes the click's result.
     */
    @Override
    default boolean onViewClicked(View view) {
        return onViewTapped(view);
    }

    @Override
    default void onPress(View view) {
        onViewPressed(view);
    }

    /**
     * A reveal goes to onControlsAlphaChanged and a hide to onControlsAlphaSettled, with the three
     * alphas unchanged.
     */
    @Override
    default void onChromeReveal(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha) {
        onControlsAlphaChanged(manager, headerAlpha, bottomBarAlpha, controlsAlpha);
    }

    @Override
    default void onChromeHidden(ToolbarStateManager manager, float headerAlpha, float bottomBarAlpha, float controlsAlpha) {
        onControlsAlphaSettled(manager, headerAlpha, bottomBarAlpha, controlsAlpha);
    }

    /**
     * The tracker's index argument is passed on as onBottomInsetChanged's second argument.
     */
    @Override
    default void onPageSelected(ScrollProgressTracker tracker, int index) {
        onBottomInsetChanged(tracker, index);
    }

    /**
     * The cast selects the SheetAnimator overload, so this method does not call itself; springs of
     * any other type are ignored here and in the three methods below.
     */
    @Override
    default void onSpringUpdate(Spring spring) {
        if (spring instanceof SheetAnimator) {
            onSpringUpdate((SheetAnimator) spring);
        }
    }

    @Override
    default void onSpringAtRest(Spring spring) {
        if (spring instanceof SheetAnimator) {
            onSpringAtRest((SheetAnimator) spring);
        }
    }

    @Override
    default void onSpringActivate(Spring spring) {
        if (spring instanceof SheetAnimator) {
            onSpringActivate((SheetAnimator) spring);
        }
    }

    @Override
    default void onSpringEndStateChange(Spring spring) {
        if (spring instanceof SheetAnimator) {
            onSpringEndStateChange((SheetAnimator) spring);
        }
    }
}
