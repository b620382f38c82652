package app.ui;

// Takes a notification away once its time is up (an incoming call that was not answered).
public final class NotificationRetryRunnable implements Runnable {
    public final NotificationDelegate delegate;
    public final String key;

    public NotificationRetryRunnable(NotificationDelegate delegate, String key) {
        this.delegate = delegate;
        this.key = key;
    }

    @Override
    public void run() {
        this.delegate.clear(AppContext.get(), this.key);
    }
}
