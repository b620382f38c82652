package app.ui;

/** The failed message of a session that a bug report about a send failure is about. */
public final class FailedMessageStore {
    public DirectMessage failedMessage;

    public static synchronized FailedMessageStore getInstance(UserSession session) {
        FailedMessageStore store = session.getService(FailedMessageStore.class);
        if (store == null) {
            store = new FailedMessageStore();
            session.putService(FailedMessageStore.class, store);
        }
        return store;
    }
}
