package app.ui;

/** Follows the realtime channel's direct events while the inbox shows; a failed refresh is tried again later. */
public final class DmEventSubscriber {
    public final UserSession userSession;
    public final DmEventCallback callback;
    public final EventListener eventListener;
    public final ScheduledTask retryTask;

    public DmEventSubscriber(UserSession userSession, final DmEventCallback callback) {
        this.userSession = userSession;
        this.callback = callback;
        this.eventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                callback.onDmEvent((DmEvent) event);
            }
        };
        this.retryTask = new ScheduledTask(new Runnable() {
            @Override
            public void run() {
                callback.onRetry();
            }
        });
    }
}
