/*
 * Tracks one feed's paging: the next-page cursor, whether more pages exist, and a load state. The
 * two-argument load wraps the caller's callback in a listener that numbers each load and updates
 * the state and cursor. It forwards each step to a RequestCallback, or else to a FeedCallback's
 * fetch hooks. cancel marks every load numbered so far as stale, so their later callbacks return
 * early. The more-pages checks read the loading flag, while isLoading reads the state.
 */
package app.ui;

import android.content.Context;

/** Loads the pages of a feed one request at a time and keeps its cursor, paging and load state. */
public class DataLoader {
    public final Context context;
    public final String userId;
    public final Object loaderManager;
    public final Object loaderSession;
    public String nextMaxId;
    public Object nextCursor;
    public boolean moreAvailable = true;
    /**
     * setState always assigns state and loadState together, so the two hold the same value.
     */
    public LoadState state;
    public LoadState loadState;
    /**
     * Turns true with the first load and never turns back; the resuming constructor sets it from
     * the start.
     */
    private boolean loaded;
    private boolean loading;
    // The loads started so far, and how many of them were cancelled (their answers are dropped).
    private int started;
    private int cancelledUpTo;

    public DataLoader(Context context, String userId, Object loaderManager) {
        this.context = context;
        this.userId = userId;
        this.loaderManager = loaderManager;
        this.loaderSession = loaderManager;
    }

    public DataLoader(Context context, String userId, Object loaderManager, Object nextMaxId, Object moreAvailable) {
        this(context, userId, loaderManager);
        // A non-null cursor is kept both as text and as the object itself. For example, a Long 42
        // gives nextMaxId "42" and getNextCursor "42".
        this.nextMaxId = nextMaxId == null ? null : String.valueOf(nextMaxId);
        this.nextCursor = nextMaxId;
        // Only an explicit Boolean false stops paging; null or any other type leaves more pages
        // available.
        this.moreAvailable = !(moreAvailable instanceof Boolean) || (Boolean) moreAvailable;
        this.loaded = true;
    }

    public void load(ApiRequest request) {
        this.loading = true;
        this.loaded = true;
        request.execute();
        this.loading = false;
    }

    // The request's answer goes to the callback (a request callback, or a feed callback's fetch steps), and the loader
    // keeps its state and, from a feed answer, the next page's cursor.
    public void load(ApiRequest request, Object callback) {
        final RequestCallback target = callback instanceof RequestCallback ? (RequestCallback) callback : null;
        final FeedCallback feed = target == null && callback instanceof FeedCallback ? (FeedCallback) callback : null;
        // Any other callback, null included, falls back to the plain load, which tracks no load
        // state.
        if (target == null && feed == null) {
            load(request);
            return;
        }
        this.loaded = true;
        // Each load takes the next number. For example, after three loads and a cancel,
        // cancelledUpTo is 3 and only load 4 onward reaches its callback.
        final int load = ++this.started;
        request.listener = new RequestCallback<Object>() {
            @Override
            public void onStart() {
                if (load <= DataLoader.this.cancelledUpTo) {
                    return;
                }
                setState(LoadState.LOADING);
                DataLoader.this.loading = true;
                if (target != null) {
                    target.onStart();
                } else {
                    feed.onStart();
                    feed.onFetchStarted();
                }
            }

            @Override
            public void onSuccessInBackground(Object result) {
                if (target != null) {
                    target.onSuccessInBackground(result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (load <= DataLoader.this.cancelledUpTo) {
                    return;
                }
                setState(LoadState.LOADED);
                // Only a FeedResponse moves the cursor; other answers leave the paging fields as
                // they were.
                if (result instanceof FeedResponse) {
                    FeedResponse page = (FeedResponse) result;
                    DataLoader.this.nextMaxId = page.nextMaxId;
                    DataLoader.this.nextCursor = page.nextMaxId;
                    DataLoader.this.moreAvailable = page.moreAvailable;
                }
                if (target != null) {
                    target.onSuccess(result);
                } else {
                    // A feed callback gets three success hooks in this order. Its result must be
                    // an ApiResponse, or the cast fails.
                    feed.onPageFetched((ApiResponse) result);
                    feed.onFetchSuccess((ApiResponse) result);
                    feed.onSuccess((ApiResponse) result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (load <= DataLoader.this.cancelledUpTo) {
                    return;
                }
                setState(LoadState.NEEDS_RETRY);
                if (target != null) {
                    target.onFail(error);
                } else {
                    feed.onFetchError(error);
                    feed.onError(error);
                }
            }

            @Override
            public void onFinish() {
                if (load <= DataLoader.this.cancelledUpTo) {
                    return;
                }
                // The loading flag clears on finish rather than on success or failure, so
                // shouldLoad stays false until then.
                DataLoader.this.loading = false;
                if (target != null) {
                    target.onFinish();
                } else {
                    feed.onFetchComplete();
                    feed.onFinish();
                }
            }
        };
        request.execute();
    }

    // Like a loader destroyed with its screen: the answers of the loads under way no longer reach their callbacks.
    public void cancel() {
        // Loads started after this call get higher numbers and are still delivered.
        this.cancelledUpTo = this.started;
        this.loading = false;
        // A loaded or failed state is kept; only an in-flight state is cleared to null.
        if (this.state == LoadState.LOADING) {
            setState(null);
        }
    }

    private void setState(LoadState state) {
        this.state = state;
        this.loadState = state;
    }

    public void load(ApiRequest request, ApiRequest warmRequest, long timeoutMs, Object callback) {
        load(request, callback);
    }

    // Whether a page is on its way: no longer once its answer or failure is being handed on.
    public boolean isLoading() {
        return this.state == LoadState.LOADING;
    }

    public String getNextCursor() {
        return this.nextCursor == null ? null : this.nextCursor.toString();
    }

    public boolean shouldLoad() {
        return !this.loading;
    }

    public boolean hasMore() {
        return this.moreAvailable;
    }

    public boolean hasMorePages() {
        return hasMore();
    }

    public boolean isReadyToLoadMore() {
        return hasMore() && !this.loading;
    }

    public boolean canLoadMore() {
        return isReadyToLoadMore();
    }

    public boolean hasLoaded() {
        return this.loaded;
    }
}
