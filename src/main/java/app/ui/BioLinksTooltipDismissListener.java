package app.ui;

import android.widget.PopupWindow;

// Once the add-links tooltip over the bio is closed, it is not shown again for the account.
public final class BioLinksTooltipDismissListener implements PopupWindow.OnDismissListener {
    public final AddLinksTooltipRunnable runnable;

    public BioLinksTooltipDismissListener(AddLinksTooltipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss() {
        UserPrefs.forSession(this.runnable.fragment.session).prefs.edit().putBoolean("should_show_bio_linking_tooltip", false).apply();
    }
}
