package app.ui;

import android.view.View;

/** First-use hints shown from a view stub: the first time only for each user, hidden again after a while. */
public final class NuxTooltipUtils {
    private static final long SHOW_MS = 4000L;

    private NuxTooltipUtils() {
    }

    public static void maybeShow(ViewStubNuxTooltip tooltip, UserSession session) {
        android.content.SharedPreferences preferences = ProfileSettings.getInstance(session).preferences;
        if (preferences.getBoolean("music_editor_snippet_selection_nux_seen", false)) {
            return;
        }
        preferences.edit().putBoolean("music_editor_snippet_selection_nux_seen", true).apply();
        tooltip.viewHolder.setVisibility(View.VISIBLE);
        tooltip.viewHolder.getView().postDelayed(tooltip.hideRunnable, SHOW_MS);
    }
}
