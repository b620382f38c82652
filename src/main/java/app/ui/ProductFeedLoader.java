/*
 * Pages through a feed for a FeedLoadCallback. The callback builds each request, and load adds the
 * saved max id so the next page continues where the last one stopped. The response handler updates
 * the cursor, the more flag and the empty flag before handing the page back. The loading flag
 * keeps one request in flight at a time, and a refresh drops the cursor and starts from the first
 * page.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

/** Fetches a media feed page by page for its callback, following the max id the last page gave. */
public final class ProductFeedLoader implements FeedHost, Loadable {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession userSession;
    public final FeedLoadCallback callback;
    private String nextMaxId;
    private boolean loading;
    private boolean moreAvailable = true;
    private boolean emptyResult;

    public ProductFeedLoader(Context context, LoaderManager loaderManager, UserSession userSession, FeedLoadCallback callback) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.callback = callback;
    }

    public void load(final boolean refresh, boolean showSpinner) {
        // A refresh goes ahead even after the last page, a page load does not, and neither starts
        // while another load is in flight.
        if (this.loading || (!refresh && !this.moreAvailable)) {
            return;
        }
        ApiRequestBuilder builder = this.callback.buildRequest();
        if (!refresh && this.nextMaxId != null) {
            builder.addParam("max_id", this.nextMaxId);
        }
        builder.callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                ProductFeedLoader.this.loading = false;
                ProductFeedLoader.this.nextMaxId = response.getNextMaxId();
                // Paging ends when the backend says there is no more or gives no next max id, so a
                // page that claims more but has a null max id still stops further loads.
                ProductFeedLoader.this.moreAvailable = response.isMoreAvailable() && response.getNextMaxId() != null;
                // Only a refresh that returns zero items counts as empty; any later successful
                // load sets the flag back to false.
                ProductFeedLoader.this.emptyResult = refresh && response.items.isEmpty();
                ProductFeedLoader.this.callback.onLoadSuccess(response, refresh, ProductFeedLoader.this.moreAvailable);
            }

            @Override
            public void onFail(ApiError error) {
                ProductFeedLoader.this.loading = false;
                ProductFeedLoader.this.callback.onLoadFailed(refresh);
            }
        };
        // loading is set before execute, so a second load called in the meantime returns early;
        // both callbacks clear it.
        this.loading = true;
        builder.build().execute();
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean hasMore() {
        return this.moreAvailable;
    }

    @Override
    public boolean hasMoreItems() {
        return this.moreAvailable;
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public void loadMore() {
        load(false, false);
    }

    public boolean isEmptyResult() {
        return this.emptyResult;
    }
}
