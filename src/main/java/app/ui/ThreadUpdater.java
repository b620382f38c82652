package app.ui;

/** Per account: while a screen shows, the inbox's threads are fetched again when it comes back. */
public final class ThreadUpdater {
    public final UserSession session;
    public BaseFragment host;

    private ThreadUpdater(UserSession session) {
        this.session = session;
    }

    public static synchronized ThreadUpdater getInstance(UserSession session) {
        ThreadUpdater updater = session.getService(ThreadUpdater.class);
        if (updater == null) {
            updater = new ThreadUpdater(session);
            session.putService(ThreadUpdater.class, updater);
        }
        return updater;
    }

    public void attach(BaseFragment fragment) {
        this.host = fragment;
    }

    /** A returning screen: threads are told to the listeners that follow them. */
    public void start() {
        DirectIntentFactory.INSTANCE.notifyThreadsChanged(this.session);
    }
}
