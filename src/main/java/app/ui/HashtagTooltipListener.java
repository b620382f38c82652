package app.ui;

import android.widget.PopupWindow;

// Once the hashtags tab's tip is dismissed it is not shown again for this account.
public final class HashtagTooltipListener implements PopupWindow.OnDismissListener {
    public final HashtagTooltipRunnable runnable;

    public HashtagTooltipListener(HashtagTooltipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss() {
        UserPrefs.getInstance(this.runnable.fragment.userInfo).prefs.edit().putBoolean("should_show_following_hashtags_tooltip", false).apply();
    }
}
