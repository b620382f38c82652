/*
 * Three ordered tutorial steps, each holding its 1-based number, message string, target view id,
 * whether the mode view is shown and whether the highlight is tinted white. The step count is
 * shown as the total in the progress text.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum TutorialStep {
    NAMETAG_CARD(1, R.string.tutorial_step_card, R.id.card_view, false, false),
    BACKGROUND_MODE(2, R.string.tutorial_step_mode, R.id.background_mode_button, true, true),
    SCAN_BUTTON(3, R.string.tutorial_step_scan, R.id.bottom_button, false, true);

    public final boolean isModeStep;
    public final int stepNumber;
    public final int textResId;
    public final boolean tintsHighlight;
    public final int viewResId;

    /**
     * The argument order is number, text, view, mode flag, tint flag; only BACKGROUND_MODE shows
     * the mode view.
     */
    TutorialStep(int stepNumber, int textResId, int viewResId, boolean isModeStep, boolean tintsHighlight) {
        this.stepNumber = stepNumber;
        this.textResId = textResId;
        this.viewResId = viewResId;
        this.isModeStep = isModeStep;
        this.tintsHighlight = tintsHighlight;
    }
}
