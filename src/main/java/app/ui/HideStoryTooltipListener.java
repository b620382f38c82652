package app.ui;

import android.widget.PopupWindow;

// Once the activity feed's hide-story tip is dismissed it is not shown again for this account.
public final class HideStoryTooltipListener implements PopupWindow.OnDismissListener {
    public final HideStoryTooltipRunnable runnable;

    public HideStoryTooltipListener(HideStoryTooltipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss() {
        UserPrefs.getInstance(this.runnable.host.userSession).prefs.edit().putBoolean("should_show_hide_story_tooltip", false).apply();
    }
}
