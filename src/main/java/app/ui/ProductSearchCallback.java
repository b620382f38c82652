/*
 * Folds a product search response into ProductSearchController's TagSearchModel and its
 * TagSearchAdapter. Each callback keeps the query it was issued for and whether it started a new
 * search. On success, handleResponse ignores the response if the controller has moved to another
 * query. Otherwise it stores the paging info, converts the items to Products and either replaces
 * or extends the adapter's product list. On failure the controller is set to NEEDS_RETRY, and the
 * list either shows a search error or is refreshed.
 */
package app.ui;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductSearchCallback extends RequestCallback {
        private String query;
        public final ProductSearchController controller;

        public ProductSearchCallback(ProductSearchController productSearchController, boolean newSearch, String searchQuery) {
            this.controller = productSearchController;
            this.isNewSearch = newSearch;
            this.query = searchQuery;
        }

        private boolean isNewSearch;

        @Override
        public final void onSuccess(Object result) {
            int traceToken = PerfTracer.enter(this, -1689517719);
            handleResponse((SearchResponse) result);
            PerfTracer.exit(this, 1166933504, traceToken);
        }

        @Override
        public final void onFail(ApiError apiError) {
            int traceToken = PerfTracer.enter(this, 21409657);
            super.onFail(apiError);
            // NEEDS_RETRY makes isRetryNeeded true and blocks loadNextPageIfReady, which requires
            // LOADED, but it still lets search start a new request.
            this.controller.state = SearchState.NEEDS_RETRY;
            this.controller.context.getString(R.string.request_error);
            if (apiError != null && apiError.cause != null && (apiError.cause instanceof ApiException)) {
                ApiException apiException = (ApiException) apiError.cause;
            }
            TagSearchModel tagSearchModel = this.controller.resultsModel;
            // A failed new search shows the error for the current search text. A failed page load
            // only refreshes the rows that are already shown.
            if (this.isNewSearch) {
                TagSearchModel.showSearchError(tagSearchModel, tagSearchModel.searchText);
            } else {
                tagSearchModel.adapter.updateList();
            }
            PerfTracer.exit(this, -82878515, traceToken);
        }

        @Override
        public final void onFinish() {
            int traceToken = PerfTracer.enter(this, -1008063897);
            super.onFinish();
            PerfTracer.exit(this, 481280907, traceToken);
        }

        @Override
        public final void onStart() {
            int traceToken = PerfTracer.enter(this, 578983796);
            super.onStart();
            PerfTracer.exit(this, -61279804, traceToken);
        }

        public final void handleResponse(SearchResponse searchResponse) {
            int traceToken = PerfTracer.enter(this, 994196589);
            super.onSuccess(searchResponse);
            // The response is stale when the controller's query has changed since this request.
            // For example, a response for "shoe" that arrives after a search for "shoes" returns
            // here, before any state or row changes.
            if (!this.query.equals(this.controller.query)) {
                PerfTracer.exit(this, -1771635986, traceToken);
                return;
            }
            // The state becomes LOADED even for a malformed response, so a later search or page
            // load can still start.
            this.controller.state = SearchState.LOADED;
            if (searchResponse == null || searchResponse.page == null) {
                Logger.report("ProductTagSearch", "invalid graphQL response");
            } else {
                SearchResultsPage searchResultsPage = searchResponse.page;
                // The endCursor in this paging info drives hasMorePages and the cursor sent with
                // the next page request.
                this.controller.pagingInfo = searchResultsPage.pageInfo;
                List arrayList = new ArrayList();
                // When items is null the product list stays empty, so the adapter can fall back to
                // its no-results row.
                if (searchResultsPage.items != null) {
                    for (ProductSummary product : searchResultsPage.items) {
                        arrayList.add(new Product(product.data));
                    }
                }
                TagSearchModel tagSearchModel = this.controller.resultsModel;
                String catalogId = searchResponse.catalogId;
                boolean newSearch = this.isNewSearch;
                TagSearchAdapter tagSearchAdapter = tagSearchModel.adapter;
                // The catalog fields are set before the first rebuild, so the catalog and
                // no-results rows reflect this response.
                boolean hasCatalog = catalogId != null;
                tagSearchAdapter.hasCatalogId = hasCatalog;
                tagSearchAdapter.catalogId = catalogId;
                TagSearchAdapter.rebuildRows(tagSearchAdapter);
                TagSearchModel.updateProducts(tagSearchModel, arrayList);
                // A new search replaces the products, while a page load appends to them: 20
                // products plus a page of 20 gives 40 rows. Clearing searching before the rebuild
                // lets product rows replace the searching row.
                if (newSearch) {
                    tagSearchAdapter.products = arrayList;
                    tagSearchAdapter.searching = false;
                    TagSearchAdapter.rebuildRows(tagSearchAdapter);
                } else {
                    tagSearchAdapter.products.addAll(arrayList);
                    tagSearchAdapter.searching = false;
                    TagSearchAdapter.rebuildRows(tagSearchAdapter);
                }
            }
            PerfTracer.exit(this, 1271144848, traceToken);
        }
    }
