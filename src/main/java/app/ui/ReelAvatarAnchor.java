/*
 * Describes the avatar a viewer animates from and back to, as five pairs of default methods where
 * each pair's two names call each other. An implementer overrides one method of each pair it
 * needs; with neither overridden, a call recurses until the stack overflows.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A profile avatar that a story or live viewer opens from and returns to: its view, bounds and ring.
public interface ReelAvatarAnchor {
    /**
     * Overriding either getAnchorView or getActiveView makes the other return the same view.
     */
    default View getAnchorView() {
        return getActiveView();
    }

    default View getActiveView() {
        return getAnchorView();
    }

    default RectF getBoundsRect() {
        return getActiveBounds();
    }

    default RectF getActiveBounds() {
        return getBoundsRect();
    }

    default GradientSpinner getRingView() {
        return getGradientSpinner();
    }

    default GradientSpinner getGradientSpinner() {
        return getRingView();
    }

    default boolean isVisibleOnScreen(Rect rect) {
        return getVisibleRect(rect);
    }

    default boolean getVisibleRect(Rect rect) {
        return isVisibleOnScreen(rect);
    }

    default void hide() {
        hideActiveView();
    }

    default void hideActiveView() {
        hide();
    }

    default void show() {
        updateVisibleImage();
    }

    default void updateVisibleImage() {
        show();
    }
}
