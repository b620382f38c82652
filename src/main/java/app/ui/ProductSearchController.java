/*
 * Drives paged product search for tagging. It tracks a LOADED, LOADING or NEEDS_RETRY state, the
 * current query and the paging cursor. List scroll events are forwarded to an
 * EndlessScrollListener that has this controller as its host. search builds the request JSON from
 * the query, catalog id, image size and cursor, and schedules a GraphQL request on the loader
 * manager. That request carries a ProductSearchCallback, which later sets state and pagingInfo and
 * updates the TagSearchModel's adapter.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.widget.AbsListView;

import com.fasterxml.jackson.core.JsonGenerator;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.io.StringWriter;

public final class ProductSearchController implements FeedHost, AbsListView.OnScrollListener, FragmentLifecycleHooks {
    private UserSession session;
    /**
     * The controller starts as LOADED so the first search can run.
     */
    public SearchState state = SearchState.LOADED;
    private LoaderManager feedContext;
    private EndlessScrollListener scrollListener;
    public Context context;
    public PagingInfo2 pagingInfo;
    public String query;
    public TagSearchModel resultsModel;

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.scrollListener.onScrollStateChanged(absListView, scrollState);
    }

    public ProductSearchController(Context context, LoaderManager feedContext, UserSession userSession, TagSearchModel tagSearchModel) {
        this.context = context;
        this.feedContext = feedContext;
        this.resultsModel = tagSearchModel;
        this.scrollListener = new EndlessScrollListener(ScrollDirection.DOWN, 5, this);
        this.session = userSession;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final boolean isLoading() {
        return this.state == SearchState.LOADING;
    }

    @Override
    public final boolean shouldShowFooter() {
        // The footer is hidden only while a load runs with no rows yet. It is false during the
        // first load of an empty list and true during a page load that follows existing results.
        return !isLoading() || hasResults();
    }

    @Override
    public final boolean isRetryNeeded() {
        return this.state == SearchState.NEEDS_RETRY;
    }

    @Override
    public final boolean hasMorePages() {
        PagingInfo2 pagingInfo = this.pagingInfo;
        // A missing paging info or a null endCursor means there are no further pages.
        return pagingInfo != null && pagingInfo.endCursor != null;
    }

    @Override
    public final boolean hasResults() {
        return !this.resultsModel.adapter.isEmpty();
    }

    @Override
    public final void loadNextPage() {
        search(this.query, false);
    }

    public final void search(String searchQuery, boolean newSearch) {
        SearchState searchState = this.state;
        SearchState searchState2 = SearchState.LOADING;
        // A call made while the state is LOADING does nothing, even for a different query, so at
        // most one request runs at a time under this state.
        if (searchState != searchState2) {
            this.state = searchState2;
            // query must be set before buildRequestJson, which reads it. The callback also gets it
            // so it can detect stale responses.
            this.query = searchQuery;
            ProductSearchQuery productSearchQuery = new ProductSearchQuery(buildRequestJson(newSearch));
            GraphQlRequestBuilder builder = GraphQlRequestBuilder.forSession(this.session).setQuery(productSearchQuery).setResponseClass(ProductSearchResponse.class);
            ResponseFormat responseFormat = ResponseFormat.OSS;
            // The response format can only be set once the query is set, and setQuery above does
            // that.
            Assertions.assertNotNull(builder.graphQlQuery, "must set graphQL query prior to setting response format");
            builder.graphQlQuery.responseFormat = responseFormat;
            ApiRequest request = builder.build(RequestTarget.IG_WWW);
            // The callback is attached before scheduling, so each response reaches the handler for
            // its own query and mode.
            request.callback = new ProductSearchCallback(this, newSearch, this.query);
            CommentLoaderManager.schedule(this.context, this.feedContext, request);
        }
    }

    private String buildRequestJson(boolean newSearch) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonGenerator createGenerator = JsonFactoryHolder.factory.createGenerator(stringWriter);
            createGenerator.writeStartObject();
            createGenerator.writeStringField("0", this.query);
            createGenerator.writeStringField("1", CatalogSession.getCatalogId(this.session));
            // The image size is sent as a pixel dimension taken from the resources.
            createGenerator.writeNumberField("2", this.context.getResources().getDimensionPixelSize(R.dimen.product_search_result_image_size));
            createGenerator.writeNumberField("3", 20);
            // A new search starts from the first page, so no cursor is sent
            createGenerator.writeStringField("4", newSearch ? null : this.pagingInfo.endCursor);
            createGenerator.writeEndObject();
            createGenerator.close();
            return stringWriter.toString();
        } catch (IOException e) {
            // On an IOException the method returns null, and search passes that null on to
            // ProductSearchQuery.
            return null;
        }
    }

    @Override
    public final void loadNextPageIfReady() {
        // Loads only when idle and a cursor exists, so the call is ignored while loading, after a
        // failure, or on the last page.
        if (this.state == SearchState.LOADED && hasMorePages()) {
            loadNextPage();
        }
    }
}
