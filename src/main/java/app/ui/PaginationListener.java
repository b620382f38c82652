/*
 * Each default hands on to one further name, so an implementer overrides only the name its screen
 * uses and calls to the others still reach it. Starting runs onRequestStarted, onSearchStart, then
 * onFetchEnabled. Success runs onSearchSucceeded, onSearchSuccess, then onSearchResponse.
 */
package app.ui;

// Makes the request for a search query and hears how it went. Screens name these steps differently; each name hands on to the next.
public interface PaginationListener {
    default ApiRequest createLoader(String query) {
        return createRequest(query);
    }

    default ApiRequest createRequest(String query) {
        return createSearchRequest(query);
    }

    /**
     * End of the request chain: unless overridden here or earlier, createLoader, createRequest and
     * this all return null.
     */
    default ApiRequest createSearchRequest(String query) {
        return null;
    }

    default void onRequestStarted(String query) {
        onSearchStart(query);
    }

    default void onSearchStart(String query) {
        onFetchEnabled(query);
    }

    /**
     * The chain ends do nothing unless overridden.
     */
    default void onFetchEnabled(String query) {
    }

    default void onRequestFinished(String query) {
        onFetchDisabled(query);
    }

    default void onFetchDisabled(String query) {
    }

    default void onSearchSucceeded(String query, ApiResponse response) {
        onSearchSuccess(query, response);
    }

    default void onSearchSuccess(String query, ApiResponse response) {
        onSearchResponse(query, response);
    }

    default void onSearchResponse(String query, ApiResponse response) {
    }

    /**
     * A failure passes once, to onSearchError, and finishing passes from onRequestFinished to
     * onFetchDisabled.
     */
    default void onSearchFailed(String query, ApiError error) {
        onSearchError(query, error);
    }

    default void onSearchError(String query, ApiError error) {
    }
}
