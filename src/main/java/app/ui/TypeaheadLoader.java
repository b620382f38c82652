/*
 * Place typeahead loader: search() answers from the cache when it holds a full result for the
 * query, and otherwise hands the query to a request controller that shares the same cache. The
 * controller's outcomes come back through the PaginationListener methods and go on to the
 * listener. loaded is false while a search is outstanding and true once a result or a failure has
 * been delivered.
 */
package app.ui;

import android.text.TextUtils;

import java.util.List;

// Searches places as the query is typed: cached answers come at once, others after a short pause in typing.
public final class TypeaheadLoader implements PaginationListener {
    private final UserSession session;
    private final TypeaheadLoaderListener listener;
    private final SearchCache cache = new SearchCache();
    public final SearchRequestController controller;
    public boolean loaded;

    public TypeaheadLoader(BaseFragment scheduler, UserSession session, TypeaheadLoaderListener listener) {
        this.session = session;
        this.listener = listener;
        this.controller = new SearchRequestController(this, this.cache, false);
    }

    /**
     * Decides whether a query needs a request: never for an empty query, always when forced, and
     * otherwise only when the cache lacks a full result.
     */
    public static boolean shouldLoad(TypeaheadLoader loader, String query, boolean force) {
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        return force || loader.cache.get(query).status != CachedResult.Status.FULL;
    }

    public void search(String query) {
        this.loaded = false;
        this.listener.onQueryChanged(query);
        // An empty query stops any request in flight; the listener has already been told of the
        // change.
        if (TextUtils.isEmpty(query)) {
            this.controller.cancel();
            return;
        }
        CachedResult cached = this.cache.get(query);
        if (cached.status == CachedResult.Status.FULL) {
            this.loaded = true;
            this.listener.onPlacesLoaded(query, cached.items);
            return;
        }
        this.controller.search(query);
    }

    public void retry(String query) {
        if (!TextUtils.isEmpty(query)) {
            this.loaded = false;
            this.controller.retry(query);
        }
    }

    @Override
    public ApiRequest createLoader(String query) {
        return PlaceRequests.createSearch(this.session, query, SearchParams.create(query), false);
    }

    @Override
    public void onSearchSucceeded(String query, ApiResponse response) {
        this.loaded = true;
        List places = ((PlaceSearchResponse) response).getPlaces();
        this.listener.onPlacesLoaded(query, places);
    }

    @Override
    public void onSearchFailed(String query, ApiError error) {
        // loaded marks the search as finished, not as successful.
        this.loaded = true;
        this.listener.onSearchFailed(query);
    }
}
