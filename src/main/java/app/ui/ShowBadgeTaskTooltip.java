/*
 * Shows a short toast with the given text the first time show finds its anchor visible, and later
 * calls do nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

// A hint shown once over a live screen's button.
public final class ShowBadgeTaskTooltip {
    public final Activity activity;
    public final int textRes;
    public boolean shown;

    public ShowBadgeTaskTooltip(Activity activity, int textRes) {
        this.activity = activity;
        this.textRes = textRes;
    }

    public final void show(View anchor) {
        // A hidden anchor leaves shown false, so a later call can still show the hint.
        if (!this.shown && anchor.isShown()) {
            this.shown = true;
            Toast.makeText(this.activity, this.textRes, Toast.LENGTH_SHORT).show();
        }
    }
}
