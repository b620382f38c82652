/*
 * Each send raises a generation counter, and its callbacks, except onStart, act only while that
 * number is still current. A newer send, a cancel or a release therefore silences an older
 * request's success, failure and finish. search() waits for typing to pause by replacing any
 * pending runnable on a main-thread handler, unless the controller was built to send at once;
 * loadMore and retry send straight away. Each callback is routed to the listener if set, else the
 * delegate, else the request factory. Successful SearchResponse pages are merged into the cache
 * for their query.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Sends a screen's search requests: typing waits a moment before a query goes out, pages follow on; answers are cached and told to the delegate.
public final class SearchRequestController extends BaseController {
    /**
     * Each keystroke within 300 ms of the last one replaces the pending search, so only the final
     * text is sent.
     */
    private static final long TYPING_DELAY_MS = 300;

    private final PaginationListener requestFactory;
    public final SearchCacheStore cache;
    private final boolean sendAtOnce;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public PaginationListener delegate;
    public PaginationListener listener;
    private Runnable pendingSearch;
    private String loadingQuery;
    private boolean lastWasNextPage;
    /**
     * Raised by every send, cancel and release; a callback whose captured value differs from it is
     * stale.
     */
    private int generation;

    public SearchRequestController(PaginationListener requestFactory, SearchCacheStore cache, boolean sendAtOnce) {
        this.requestFactory = requestFactory;
        this.cache = cache;
        this.sendAtOnce = sendAtOnce;
        this.delegate = requestFactory;
    }

    // The request factory is the screen when it makes the requests itself; else the listener, set afterwards, does.
    public SearchRequestController(Object requestFactory, SearchCacheStore cache) {
        // When the object isn't a PaginationListener, both requestFactory and delegate are null,
        // so listener must be set before anything is sent.
        this(requestFactory instanceof PaginationListener ? (PaginationListener) requestFactory : null, cache, false);
    }

    public void search(final String query) {
        cancelPending();
        this.pendingSearch = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later cancelPending doesn't try to remove a runnable that has
                // already run.
                SearchRequestController.this.pendingSearch = null;
                send(query, false);
            }
        };
        if (this.sendAtOnce) {
            this.pendingSearch.run();
        } else {
            this.handler.postDelayed(this.pendingSearch, TYPING_DELAY_MS);
        }
    }

    public void scheduleSearch(String query) {
        search(query);
    }

    public void loadMore(String query) {
        send(query, true);
    }

    public void requestNextPage(String query) {
        loadMore(query);
    }

    public void retry(String query) {
        // Repeats the kind of the last send, first page or next page.
        send(query, this.lastWasNextPage);
    }

    public boolean isLoading() {
        return this.loadingQuery != null;
    }

    public boolean isInFlight() {
        return isLoading();
    }

    public void cancel() {
        cancelPending();
        // Raising the generation drops the in-flight request's callbacks, onFinish included, so
        // loadingQuery must be reset here.
        this.generation++;
        this.loadingQuery = null;
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        cancelPending();
        this.generation++;
        this.loadingQuery = null;
    }

    public void destroy() {
        release();
    }

    private void cancelPending() {
        if (this.pendingSearch != null) {
            this.handler.removeCallbacks(this.pendingSearch);
            this.pendingSearch = null;
        }
    }

    private void send(final String query, final boolean nextPage) {
        ApiRequest request = (this.requestFactory != null ? this.requestFactory : delegate()).createLoader(query);
        // A factory returning null sends nothing and leaves all state, the generation included,
        // unchanged.
        if (request == null) {
            return;
        }
        final int requestGeneration = ++this.generation;
        this.lastWasNextPage = nextPage;
        this.loadingQuery = query;
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onStart() {
                // onStart isn't checked against the generation, so the delegate hears every start,
                // even of requests later made stale.
                delegate().onRequestStarted(query);
            }

            @Override
            public void onSuccess(Object result) {
                // Stale answers are neither cached nor reported.
                if (requestGeneration != SearchRequestController.this.generation) {
                    return;
                }
                if (result instanceof SearchResponse) {
                    store(query, (SearchResponse) result, nextPage);
                }
                delegate().onSearchSucceeded(query, (ApiResponse) result);
            }

            @Override
            public void onFail(ApiError error) {
                if (requestGeneration == SearchRequestController.this.generation) {
                    delegate().onSearchFailed(query, error);
                }
            }

            @Override
            public void onFinish() {
                if (requestGeneration == SearchRequestController.this.generation) {
                    // Only the current request clears the loading state; an older one finishing
                    // late leaves it alone.
                    SearchRequestController.this.loadingQuery = null;
                    delegate().onRequestFinished(query);
                }
            }
        };
        request.execute();
    }

    private void store(String query, SearchResponse response, boolean nextPage) {
        if (this.cache == null) {
            return;
        }
        List items = new ArrayList();
        CachedResult earlier = this.cache.get(query);
        // A next page appends to what the cache holds for the query, while a first page replaces
        // it. Example: with [a, b] held, a next page of [b, c] stores [a, b, c].
        if (nextPage && earlier.status == CachedResult.Status.FULL && earlier.items != null) {
            items.addAll(earlier.items);
        }
        // A page leaves out what is already held, as the shown list does.
        for (Object item : response.getItems()) {
            // contains uses equals and scans the whole list for each new item.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        // The cursor stored is the new page's, replacing any earlier one for this query.
        this.cache.put(query, items, response.getNextCursor());
    }

    private PaginationListener delegate() {
        // Looked up on each call, so a listener set after a request was sent still receives its
        // callbacks.
        if (this.listener != null) {
            return this.listener;
        }
        return this.delegate != null ? this.delegate : this.requestFactory;
    }
}
