/*
 * Describes a tray tile through default methods that fall back on each other, so an implementation
 * needs only getRootView. Avatar, spinner, ring, media and content views all resolve to the
 * animated or root view unless overridden. Bounds, visibility and alpha calls then act on
 * whichever view those chains reach. Fading goes through ReelItemMeasurer, which clamps alpha and
 * changes only the content and footer views.
 */
package app.ui;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// A reel tray tile, as the tray and the viewer transition see it.
public interface ReelItemContract {
    View getRootView();

    default View getAnimatedView() {
        return getRootView();
    }

    default View getAvatarView() {
        return getAnimatedView();
    }

    default View getSpinnerView() {
        return getAnimatedView();
    }

    default View getRingView() {
        return getSpinnerView();
    }

    /**
     * No spinner by default, so getSpinner also gives null unless one of the two is overridden.
     */
    default GradientSpinner getAvatarSpinner() {
        return null;
    }

    default GradientSpinner getSpinner() {
        return getAvatarSpinner();
    }

    default RectF getAvatarBounds() {
        View view = getAvatarView();
        Rect rect = new Rect();
        // Measures only the visible part, in screen coordinates; a view scrolled fully off-screen
        // yields an empty rectangle.
        view.getGlobalVisibleRect(rect);
        return new RectF(rect);
    }

    default String getReelId() {
        Object reelId = getRootView().getTag(info.greensoft.igplus.R.id.reel_item_reel_id);
        // The tag is set elsewhere. Anything but a String, including no tag at all, gives null.
        return reelId instanceof String ? (String) reelId : null;
    }

    default View getMediaView() {
        return getAnimatedView();
    }

    default View getContentView() {
        return getRootView();
    }

    default View getFooterView() {
        // getMetaView is null by default, so the footer is null and fading changes only the
        // content view.
        return getMetaView();
    }

    default View getMetaView() {
        return null;
    }

    default String getTitleText() {
        return getTrayTitle();
    }

    default String getTrayTitle() {
        return null;
    }

    default void setAlphaFraction(float fraction) {
        ReelItemMeasurer.applyFraction(this, fraction);
    }

    default int getMeasuredHeight() {
        return getContentView().getMeasuredHeight();
    }

    default int getMeasuredWidth() {
        return getContentView().getMeasuredWidth();
    }

    default void showContent() {
        getAnimatedView().setVisibility(View.VISIBLE);
    }

    default void hideContent() {
        // INVISIBLE keeps the view's space, so measured sizes stay valid during the transition.
        getAnimatedView().setVisibility(View.INVISIBLE);
    }

    default void bindListener(MediaItemHolder mediaItemHolder) {
    }

    default RectF getBoundsOnScreen() {
        return getAvatarBounds();
    }

    default void setProgress(float progress) {
    }

    default void prepareForTransition() {
        getAvatarView().setVisibility(View.INVISIBLE);
    }

    default void setFadeProgress(float progress) {
        // Progress runs opposite to alpha: 0.25 gives alpha 0.75, and values outside 0 to 1 are
        // clamped.
        ReelItemMeasurer.applyFadeProgress(this, progress);
    }

    default void applyTransitionAlpha(float alpha) {
        setAlphaFraction(alpha);
    }

    default int getTopPadding() {
        return 0;
    }

    default int getBottomPadding() {
        return 0;
    }

    default void showSpinnerView() {
        getSpinnerView().setVisibility(View.VISIBLE);
    }

    default void hideSpinnerView() {
        getSpinnerView().setVisibility(View.INVISIBLE);
    }

    default RectF getSpinnerBounds() {
        return ViewUtils.getBounds(getSpinnerView());
    }

    default void setCallback(MediaItemHolder callback) {
        bindListener(callback);
    }
}
