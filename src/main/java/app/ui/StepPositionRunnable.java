/*
 * Reads the measured sizes of the CoachMarkController's overlay, anchor and frame views, so it
 * gives useful positions only after they are laid out. The overlay's window position is subtracted
 * from highlightBounds, which moves those bounds from window coordinates into overlay-local ones.
 * Translations and rotation are then set on the anchor and the frame.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;

/**
 * Places the step's arrow at the highlighted view's center and the text frame beside it: below the view where the
 * frame fits under it, else above.
 */
public final class StepPositionRunnable implements Runnable {
    public final CoachMarkController controller;
    public final View targetView;
    public final TutorialStep step;

    public StepPositionRunnable(CoachMarkController controller, View targetView, TutorialStep step) {
        this.controller = controller;
        this.targetView = targetView;
        this.step = step;
    }

    @Override
    public void run() {
        CoachMarkController c = this.controller;
        int[] origin = new int[2];
        c.overlay.getLocationInWindow(origin);
        // A copy, so the offset below leaves the overlay's own highlightBounds unchanged.
        RectF bounds = new RectF(c.overlay.highlightBounds);
        bounds.offset(-origin[0], -origin[1]);
        int arrowHeight = c.anchor.getHeight();
        int frameHeight = c.frame.getHeight();
        // For example, with bounds bottom 400, arrow 20 and frame 150 in a 600-tall overlay, 570
        // <= 600, so both go below; with bottom 450 they go above.
        boolean below = bounds.bottom + arrowHeight + frameHeight <= c.overlay.getHeight();
        c.anchor.setTranslationX(bounds.centerX() - c.anchor.getWidth() / 2.0f);
        c.anchor.setRotation(below ? 0.0f : 180.0f);
        c.anchor.setTranslationY(below ? bounds.bottom : bounds.top - arrowHeight);
        float frameX = bounds.centerX() - c.frame.getWidth() / 2.0f;
        // Clamped so the frame never passes the overlay's left or right edge; a frame wider than
        // the overlay sits at 0.
        c.frame.setTranslationX(Math.max(0.0f, Math.min(frameX, c.overlay.getWidth() - c.frame.getWidth())));
        c.frame.setTranslationY(below ? bounds.bottom + arrowHeight : bounds.top - arrowHeight - frameHeight);
    }
}
