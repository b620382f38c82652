/*
 * Holds the camera's face effect collaborators and a dirty flag for the badges; refresh() turns a
 * set flag into one scheduled badge show task on the scheduler, and clears the flag.
 */
package app.ui;

import android.app.Activity;

// The camera's face effects button: the effects it offers, their badges, and redrawing them when the badges change.
public final class FaceEffectController {
    public final Activity activity;
    public final UserSession userSession;
    public final ComposerDelegate effectsSource;
    public final MqBadgeController badgeController;
    public final QuickCaptureController quickCaptureController;
    public final ActionScheduler scheduler;
    /**
     * Public and mutable; refresh acts only while it is true.
     */
    public boolean badgesDirty;

    public FaceEffectController(Activity activity, UserSession userSession, ComposerDelegate effectsSource, MqBadgeController badgeController, QuickCaptureController quickCaptureController, ActionScheduler scheduler) {
        this.activity = activity;
        this.userSession = userSession;
        this.effectsSource = effectsSource;
        this.badgeController = badgeController;
        this.quickCaptureController = quickCaptureController;
        this.scheduler = scheduler;
    }

    public final void refresh() {
        if (this.badgesDirty) {
            // Cleared before scheduling, so repeated refresh calls schedule the task once for each
            // time the flag was set, not once per call.
            this.badgesDirty = false;
            this.scheduler.schedule(new BadgeShowTask(this.badgeController));
        }
    }
}
