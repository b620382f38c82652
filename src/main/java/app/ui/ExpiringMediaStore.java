package app.ui;

/** The disappearing-media thread and message of a session that a bug report is about. */
public final class ExpiringMediaStore {
    public DirectThread thread;
    public DirectMessage message;

    public static synchronized ExpiringMediaStore getInstance(UserSession session) {
        ExpiringMediaStore store = session.getService(ExpiringMediaStore.class);
        if (store == null) {
            store = new ExpiringMediaStore();
            session.putService(ExpiringMediaStore.class, store);
        }
        return store;
    }
}
