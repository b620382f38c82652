/*
 * Walks the user through tutorial steps over a root view group. Each showStep call snapshots the
 * step's target view into the overlay as a bitmap, optionally tinted white, copies the target's
 * window bounds and redraws the overlay. It then updates the message and the "step n of total"
 * text, shows either the mode view or the scan view, and posts a runnable to the anchor for
 * positioning. The overlay, anchor, text views and mode/scan views are public fields that are not
 * set in the constructor, and showStep dereferences each of them. The enter and exit springs share
 * one config, and each has its own listener that is given this controller.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.arlink.ui.CoachMarkOverlay;

import info.greensoft.igplus.R;

public final class CoachMarkController {
    /**
     * Tension 40 and friction 7 are used for both the enter and exit springs; overshoot clamping
     * is switched on for each of them below.
     */
    private static final SpringConfig SPRING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(40.0d, 7.0d);
    public View anchor;
    public final Spring enterSpring;
    public final Spring exitSpring;
    public TutorialStep currentStep;
    public CoachMarkOverlay overlay;
    public ViewGroup frame;
    public TextView messageText;
    public View modeView;
    public TextView progressText;
    public final ViewGroup root;
    public View scanView;
    public final ViewStub stub;

    public CoachMarkController(ViewGroup viewGroup) {
        this.root = viewGroup;
        // The stub is only looked up here, not inflated.
        this.stub = (ViewStub) viewGroup.findViewById(R.id.coach_mark_stub);
        SpringFactory springFactory = SpringSystem.getInstance();
        Spring enter = springFactory.createSpring().setSpringConfig(SPRING_CONFIG);
        enter.overshootClampingEnabled = true;
        this.enterSpring = enter.addListener(new EnterSpringListener(this));
        Spring exit = springFactory.createSpring().setSpringConfig(SPRING_CONFIG);
        exit.overshootClampingEnabled = true;
        this.exitSpring = exit.addListener(new ExitSpringListener(this));
    }

    public static void showStep(CoachMarkController coachMarkController, TutorialStep tutorialStep) {
        // Asking for the step already shown does nothing, so the snapshot and text are not
        // rebuilt.
        if (coachMarkController.currentStep != tutorialStep) {
            coachMarkController.currentStep = tutorialStep;
            View targetView = coachMarkController.root.findViewById(tutorialStep.viewResId);
            CoachMarkOverlay coachMarkOverlay = coachMarkController.overlay;
            boolean tint = tutorialStep.tintsHighlight;
            // Snapshot the highlighted view so the overlay can draw it above the dimmed background.
            targetView.setDrawingCacheEnabled(true);
            targetView.buildDrawingCache();
            // The bitmap is taken before the drawing cache is destroyed below; the overlay keeps
            // this result.
            coachMarkOverlay.highlightBitmap = Bitmap.createBitmap(targetView.getDrawingCache());
            if (tint) {
                // With white and SRC_IN, the snapshot is drawn as a white
                // silhouette.
                coachMarkOverlay.highlightPaint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            } else {
                coachMarkOverlay.highlightPaint.setColorFilter(null);
            }
            targetView.destroyDrawingCache();
            targetView.setDrawingCacheEnabled(false);
            // Stores the target's window-space rectangle in the overlay, and the invalidate that
            // follows redraws it with the new bitmap and bounds.
            ViewUtils.getBoundsInWindow(targetView, coachMarkOverlay.highlightBounds);
            coachMarkOverlay.invalidate();
            coachMarkController.messageText.setText(tutorialStep.textResId);
            // The total is the enum's size, so BACKGROUND_MODE (stepNumber 2) is formatted with 2
            // and 3.
            coachMarkController.progressText.setText(coachMarkController.root.getResources().getString(R.string.tutorial_step_progress, Integer.valueOf(tutorialStep.stepNumber), Integer.valueOf(TutorialStep.values().length)));
            // Exactly one of the mode and scan views shows.
            coachMarkController.modeView.setVisibility(tutorialStep.isModeStep ? View.VISIBLE : View.GONE);
            coachMarkController.scanView.setVisibility(tutorialStep.isModeStep ? View.GONE : View.VISIBLE);
            // Positioning is queued on the anchor's message queue rather than run now, so it
            // happens after the changes above.
            coachMarkController.anchor.post(new StepPositionRunnable(coachMarkController, targetView, tutorialStep));
        }
    }
}
