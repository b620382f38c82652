/*
 * Run later to hide the banner; it does nothing while the holder has no window layout.
 */
package app.ui;

// Slides the in-app notification banner away.
public final class NotificationBannerDismissRunnable implements Runnable {
    public final ActiveSessionHolder holder;

    public NotificationBannerDismissRunnable(ActiveSessionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Without a window layout there is no banner to hide, so hideBanner is skipped.
        if (this.holder.windowLayout != null) {
            ActiveSessionHolder.hideBanner(this.holder, true);
        }
    }
}
