package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// The view mode a reply to a thread starts in: the one last used in that thread, if it is offered, else the default.
public final class ViewModeFactory {
    private ViewModeFactory() {
    }

    public static ReplayViewMode resolve(UserSession session, DirectThreadKey threadKey, ReplayViewMode[] modes, ReplayViewMode fallback) {
        if (threadKey == null) {
            return fallback;
        }
        String saved = UserPrefs.get(session).prefs.getString("direct_view_mode_" + threadKey, null);
        for (ReplayViewMode mode : modes) {
            if (mode.id.equals(saved)) {
                return mode;
            }
        }
        return fallback;
    }
}
