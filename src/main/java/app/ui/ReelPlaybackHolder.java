/*
 * Every method has a default, so an implementing page overrides only the views and actions it has;
 * the rest return null or do nothing, and callers must allow null from any getter. Several
 * defaults delegate: showMedia to showCover, the spinner setter to setLoadingVisibility,
 * getTagsView to getSubtitleView and getCtaAnimationController to getTopBar, so overriding the
 * target alone changes both.
 */
package app.ui;

import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

// A story viewer page that shows an item's image or video: the views the player and binders reach through it.
public interface ReelPlaybackHolder extends ReelViewerHolderBase {
    default View getHeaderView() {
        return null;
    }

    default View getOverlayView() {
        return null;
    }

    default View getMenuView() {
        return null;
    }

    default View getRetryView() {
        return null;
    }

    default View getSpinnerView() {
        return null;
    }

    default void showCover() {
    }

    /**
     * The default ignores the animated flag and just shows the cover.
     */
    default void showMedia(boolean animated) {
        showCover();
    }

    default void setPlaybackProgress(float progress) {
    }

    default void showPlaceholderImage(boolean show) {
    }

    default void setLoadingVisibility(int visibility) {
    }

    /**
     * The visibility passes through unchanged, for example View.GONE, so overriding
     * setLoadingVisibility alone also controls the spinner.
     */
    default void setLoadingSpinnerVisibility(int visibility) {
        setLoadingVisibility(visibility);
    }

    default TagsView getSubtitleView() {
        return null;
    }

    default TagsView getTagsView() {
        return getSubtitleView();
    }

    default ScalingTextureView getTextureView() {
        return null;
    }

    default CtaAnimationController getTopBar() {
        return null;
    }

    default CtaAnimationController getCtaAnimationController() {
        return getTopBar();
    }

    default ReelActionBarView getActionBar() {
        return null;
    }

    default IgProgressImageView getImageView() {
        return null;
    }

    default View getShareView() {
        return null;
    }

    default AttributionHolder getAttributionHolder() {
        return null;
    }

    default View getReplyBadge() {
        return null;
    }

    default void setVolume(float volume) {
    }

    default View getTopOverlayView() {
        return null;
    }

    default View getBadgeView() {
        return null;
    }

    default View getProfilePictureView() {
        return null;
    }
}
