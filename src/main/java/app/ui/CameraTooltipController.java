package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// Shows each camera tooltip once per account, pointing at the control it explains.
public final class CameraTooltipController {
    public final UserSession userSession;

    public CameraTooltipController(UserSession userSession) {
        this.userSession = userSession;
    }

    public void maybeShowTooltip(Activity context, View anchor, CameraTooltipType type) {
        SharedPreferences prefs = UserPrefs.get(this.userSession).prefs;
        String key = "camera_tooltip_seen_" + type.name();
        if (context == null || anchor == null || prefs.getBoolean(key, false)) {
            return;
        }
        TooltipBuilder builder = new TooltipBuilder(context, new TooltipText(context.getString(type.tooltipResId)));
        builder.setAnchor(anchor);
        builder.build().show();
        prefs.edit().putBoolean(key, true).apply();
    }
}
