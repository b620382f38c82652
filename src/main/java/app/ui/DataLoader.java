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
    public LoadState state;
    public LoadState loadState;
    private boolean loaded;
    private boolean loading;

    public DataLoader(Context context, String userId, Object loaderManager) {
        this.context = context;
        this.userId = userId;
        this.loaderManager = loaderManager;
        this.loaderSession = loaderManager;
    }

    public DataLoader(Context context, String userId, Object loaderManager, Object nextMaxId, Object moreAvailable) {
        this(context, userId, loaderManager);
        this.nextMaxId = nextMaxId == null ? null : String.valueOf(nextMaxId);
        this.nextCursor = nextMaxId;
        this.moreAvailable = !(moreAvailable instanceof Boolean) || (Boolean) moreAvailable;
        this.loaded = true;
    }

    public void load(ApiRequest request) {
        this.loading = true;
        this.loaded = true;
        request.execute();
        this.loading = false;
    }

    public void load(ApiRequest request, Object callback) {
        if (callback instanceof RequestCallback) {
            request.listener = (RequestCallback) callback;
        }
        load(request);
    }

    public void load(ApiRequest request, ApiRequest warmRequest, long timeoutMs, Object callback) {
        load(request, callback);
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
