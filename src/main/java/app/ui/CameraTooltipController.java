/*
 * show finds the Activity behind the anchor's context and calls maybeShowTooltip. That method
 * checks a per-type seen flag in the user's preferences, builds and shows the tooltip, then sets
 * the flag. Only the latest tooltip is kept. dismiss, hide, refresh and setText act on that
 * tooltip and do nothing before one has been shown.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// Shows each camera tooltip once per account, pointing at the control it explains; the camera's controllers take the
// one showing away.
public final class CameraTooltipController implements TooltipController {
    public final UserSession userSession;
    /**
     * A new tooltip replaces this reference, so later calls reach only the most recent one.
     */
    private Tooltip shown;

    public CameraTooltipController(UserSession userSession) {
        this.userSession = userSession;
    }

    public void maybeShowTooltip(Activity context, View anchor, CameraTooltipType type) {
        SharedPreferences prefs = UserPrefs.get(this.userSession).prefs;
        // The key is built from the enum constant's name, so renaming a CameraTooltipType constant
        // makes its tooltip show again.
        String key = "camera_tooltip_seen_" + type.name();
        if (context == null || anchor == null || prefs.getBoolean(key, false)) {
            return;
        }
        TooltipBuilder builder = new TooltipBuilder(context, new TooltipText(context.getString(type.tooltipResId)));
        builder.setAnchor(anchor);
        this.shown = builder.build();
        this.shown.show();
        // The flag is written only after a successful show, so a call that returned early leaves
        // the tooltip able to show next time.
        prefs.edit().putBoolean(key, true).apply();
    }

    @Override
    public void show(View root, View anchor, CameraTooltipType type) {
        if (anchor != null) {
            maybeShowTooltip(ContextHelper.findContextOfType(anchor.getContext(), Activity.class), anchor, type);
        }
    }

    @Override
    public void dismiss() {
        if (this.shown != null) {
            this.shown.dismiss();
        }
    }

    @Override
    public void hide() {
        if (this.shown != null) {
            this.shown.hide();
        }
    }

    @Override
    public void refresh() {
        if (this.shown != null) {
            this.shown.refresh();
        }
    }

    @Override
    public void setText(int textRes) {
        if (this.shown != null) {
            this.shown.setText(textRes);
        }
    }
}
