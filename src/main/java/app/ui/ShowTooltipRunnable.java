/*
 * Posted runnable that builds a tooltip anchored below a view, then increments a show counter kept
 * in the profile settings preferences.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

// Shows the free-data banner's tooltip under the banner once, and counts that it was shown.
public final class ShowTooltipRunnable implements Runnable {
    private final View anchor;
    private final String text;
    private final ProfileSettings settings;
    private final Activity activity;

    public ShowTooltipRunnable(View anchor, String text, ProfileSettings settings, Activity activity) {
        this.anchor = anchor;
        this.text = text;
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips everything when the activity is closing or the anchor has no window, because a
        // tooltip needs a live window; the counter is not bumped then.
        if (this.activity.isFinishing() || this.anchor.getWindowToken() == null) {
            return;
        }
        TooltipBuilder builder = new TooltipBuilder(this.activity, new TooltipText(this.text)).anchor(0, 0, true, this.anchor);
        builder.position = TooltipPosition.BELOW_ANCHOR;
        builder.build().show();
        // A missing key reads as 0, so the first show stores 1.
        int shown = this.settings.prefs.getInt("zero_rating_video_setting_banner_tooltip", 0);
        this.settings.prefs.edit().putInt("zero_rating_video_setting_banner_tooltip", shown + 1).apply();
    }
}
