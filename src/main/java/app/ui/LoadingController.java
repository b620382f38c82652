package app.ui;

/** Tracks whether a results screen is loading, and who refreshes it. */
public class LoadingController {
    public final Object host;
    public final UserSession session;
    public final RefreshListener refreshListener;
    private boolean loading;

    public LoadingController(Object host, UserSession session, Object listener) {
        this.host = host;
        this.session = session;
        this.refreshListener = listener instanceof RefreshListener ? (RefreshListener) listener : null;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
