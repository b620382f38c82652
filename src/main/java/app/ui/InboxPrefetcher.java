/*
 * One prefetcher per session, created on first request. prefetch starts the first-page load of the
 * session's InboxPresence unless a load runs or one has already succeeded.
 */
package app.ui;

/** Per account: loads the inbox's first page ahead of its screen, so it opens filled. */
public final class InboxPrefetcher {
    public final UserSession session;

    private InboxPrefetcher(UserSession session) {
        this.session = session;
    }

    public static synchronized InboxPrefetcher getInstance(UserSession session) {
        InboxPrefetcher prefetcher = session.getService(InboxPrefetcher.class);
        if (prefetcher == null) {
            prefetcher = new InboxPrefetcher(session);
            session.putService(InboxPrefetcher.class, prefetcher);
        }
        return prefetcher;
    }

    public void prefetch() {
        InboxPresence presence = InboxDataHolder.getInstance(this.session).presence;
        // loaded is set only by a successful load, so after a failed prefetch the next call tries
        // again.
        if (!presence.running && !presence.loaded) {
            presence.fetch(false);
        }
    }
}
