/*
 * Shows or hides a badge found inside badgeView; the constructor schedules a BadgeHideTask on the
 * given scheduler right away. showBadge goes through ViewAnimator only while badgeView itself is
 * visible. Otherwise it sets the badge visible directly.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import info.greensoft.igplus.R;

public final class MqBadgeController {
    public final View badgeView;
    public final ActionScheduler scheduler;
    public SharedPreferences prefs;

    public MqBadgeController(View badgeView, ActionScheduler scheduler) {
        this.badgeView = badgeView;
        this.scheduler = scheduler;
        scheduler.schedule(new BadgeHideTask(this));
    }

    public static void hideBadge(MqBadgeController controller) {
        // The badge is looked up on every call rather than cached.
        View badge = controller.badgeView.findViewById(R.id.camera_mq_button_badge);
        // Only animates when currently VISIBLE, avoiding a redundant hide animation.
        if (badge.getVisibility() == 0) {
            ViewAnimator.setViewsHidden(false, badge);
        }
    }

    public static void showBadge(MqBadgeController controller) {
        View badge = controller.badgeView.findViewById(R.id.camera_mq_button_badge);
        // 0 is View.VISIBLE, so a badge that is already visible is left alone.
        if (badge.getVisibility() != 0) {
            if (controller.badgeView.getVisibility() == 0) {
                ViewAnimator.setViewsVisible(false, badge);
            } else {
                badge.setVisibility(View.VISIBLE);
            }
        }
    }
}
