package app.ui;

/** Per account: the inbox's loader, kept while the account is signed in so a reopened inbox shows at once. */
public final class InboxDataHolder {
    public final InboxPresence presence;

    private InboxDataHolder(UserSession session) {
        this.presence = new InboxPresence(session);
    }

    public static synchronized InboxDataHolder getInstance(UserSession session) {
        InboxDataHolder holder = session.getService(InboxDataHolder.class);
        if (holder == null) {
            holder = new InboxDataHolder(session);
            session.putService(InboxDataHolder.class, holder);
        }
        return holder;
    }
}
