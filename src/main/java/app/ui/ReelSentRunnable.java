package app.ui;

// Shows the confirmation of a story reply's send as an in-app notice, on the main thread.
public final class ReelSentRunnable implements Runnable {
    public final ReelSentNotifier notifier;
    public final String message;

    public ReelSentRunnable(ReelSentNotifier notifier, String message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationBuilder builder = new NotificationBuilder();
        builder.text = this.message;
        ActiveSessionHolder.getInstance().show((BannerData) builder.build());
    }
}
