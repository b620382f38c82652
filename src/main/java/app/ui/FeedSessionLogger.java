/*
 * onResume stamps the start time and sends feed_session_start. onPause sends feed_session_end with
 * the elapsed milliseconds, so the duration is only right when each pause follows a resume. Both
 * events carry the id from sessionIdProvider, which is null until a provider is set.
 */
package app.ui;

// Logs when a viewing session of a feed starts and ends, under the feed's session id.
public final class FeedSessionLogger implements LifecycleListener {
    public final AnalyticsModule module;
    public final BaseFragment fragment;
    public final UserSession session;
    public SessionIdProvider sessionIdProvider;
    private long startedAt;

    public FeedSessionLogger(AnalyticsModule module, BaseFragment fragment, UserSession session) {
        this.module = module;
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onResume() {
        startedAt = System.currentTimeMillis();
        AnalyticsEvent.create("feed_session_start", module).addString("session_id", sessionId()).send();
    }

    @Override
    public void onPause() {
        // A pause 1500 ms after resume logs 1500; a pause with no earlier resume measures from a
        // start time of 0.
        AnalyticsEvent.create("feed_session_end", module).addString("session_id", sessionId())
                .addInt("duration_ms", System.currentTimeMillis() - startedAt).send();
    }

    private String sessionId() {
        return sessionIdProvider == null ? null : sessionIdProvider.getSessionId();
    }
}
