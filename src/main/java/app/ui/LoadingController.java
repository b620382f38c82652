package app.ui;

/** Loads a results screen's pages one at a time: it asks the screen for each page's request and hands it the answers. */
public class LoadingController implements FeedHost {
    public final Object host;
    public final UserSession session;
    public final RefreshListener refreshListener;
    private boolean loading;
    private boolean requestInFlight;
    private String nextCursor;
    private boolean moreAvailable;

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

    @Override
    public boolean hasMoreItems() {
        return this.moreAvailable;
    }

    /** Sends the request of the first page, or of the page after the last one loaded; one at a time. */
    public void loadPage(final boolean firstPage) {
        if (this.requestInFlight || !(this.host instanceof MusicResultsSource)) {
            return;
        }
        final MusicResultsSource source = (MusicResultsSource) this.host;
        ApiRequest request = source.createRequest(firstPage ? null : this.nextCursor);
        this.requestInFlight = true;
        request.callback = new RequestCallback<MoodSelection>() {
            @Override
            public void onStart() {
                source.onRequestStarted();
            }

            @Override
            public void onSuccess(MoodSelection page) {
                LoadingController.this.nextCursor = page.nextCursor;
                LoadingController.this.moreAvailable = page.moreAvailable && page.nextCursor != null;
                source.onRequestSucceeded(page, firstPage, null);
            }

            @Override
            public void onFail(ApiError error) {
                source.onRequestFailed(error);
            }

            @Override
            public void onFinish() {
                LoadingController.this.requestInFlight = false;
                source.onRequestFinished();
            }
        };
        request.execute();
    }
}
