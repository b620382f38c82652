/*
 * Runs the search area of the sticker picker. search() sends a query, based on the tab reported by
 * tabProvider, to the local emoji filter, to a remote sticker request, or to both. Results come
 * back through onSearchResults and updateSearchResults into the shared AssetSearchAdapter. Each of
 * those two methods accepts a batch only while its query still equals searchQuery, so answers that
 * arrive late for an older query are dropped. Each accepted batch cancels the matching delayed
 * task on ResultsAnimator's handler and posts a new one. activate() must run first, because
 * search() does nothing while isActive is false, and StickerTrayController clears that flag
 * directly when it brings the pager back.
 */
package app.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

/**
 * Listens for scroll events on its own results list. While active, it is also registered as a
 * listener on the lifecycle registry passed to the constructor.
 */
public final class StickerSearchPanel implements
        AbsListView.OnScrollListener, EditorStateListener, EmojiFilterListener {

        private final View loadingSpinner;
        private final ListView resultsList;
        /**
         * Public so that StickerTrayController can hide and show the whole results area when
         * switching between pager and search.
         */
        public final View resultsView;

        /**
         * Its getCurrentTab() decides both the route that search() takes and how setLoadingState
         * shows progress.
         */
        private final SearchSectionListener tabProvider;
        /**
         * Public so that the tray controller can unregister the panel itself when it deactivates
         * it.
         */
        public final LifecycleRegistry registryHandle;
        /**
         * Each activate() call copies this store's getItems() into the adapter's defaultItems.
         */
        private final AssetStore searchResultsSource;

        public final AssetSearchAdapter searchAdapter;
        private final ResultsAnimator resultsAnimator;
        /**
         * The tray controller writes the current pager pages into this filter's pendingCategories,
         * so local filtering searches the same categories the pager shows.
         */
        public final EmojiSearchFilter localFilter;
        public final SearchRequestCallback gifSearchCallback;

        /**
         * Set only by activate() and cleared from outside by StickerTrayController.onPickerShown.
         * While it is false, every call to search() returns at once.
         */
        public boolean isActive;
        /**
         * The last query that search() accepted. It is null before the first one, and any result
         * batch whose query differs from it is ignored.
         */
        public String searchQuery;

        /**
         * pickerView must already contain the results container, the spinner and the results list
         * ids. The list is bound to the adapter here and reports its scrolling back to this panel.
         */
        public StickerSearchPanel(UserSession userSession, CameraStateProvider sessionState, View pickerView, AssetStore recentStickerStore, LifecycleRegistry lifecycleRegistry, AssetSelectionState selectionListener, SearchSectionListener searchSectionListener) {
                Context context = pickerView.getContext();
                searchResultsSource = recentStickerStore;
                registryHandle = lifecycleRegistry;
                tabProvider = searchSectionListener;
                searchAdapter = new AssetSearchAdapter(context, userSession, selectionListener, searchSectionListener);
                localFilter = new EmojiSearchFilter(context, this);
                gifSearchCallback = new SearchRequestCallback(this);
                resultsAnimator = new ResultsAnimator(sessionState);

                resultsView = pickerView.findViewById(R.id.assets_search_results);
                loadingSpinner = pickerView.findViewById(R.id.loading_spinner);
                resultsList = (ListView) pickerView.findViewById(R.id.assets_search_results_list);
                resultsList.setAdapter(searchAdapter);
                resultsList.setOnScrollListener(this);
        }

        @Override
        public void onOffsetChanged(int offset, boolean animated) {
                // Moves the spinner opposite to the offset by half its size. For example, an
                // offset of 200 gives a translationY of -100.
                loadingSpinner.setTranslationY(offset / -2.0f);
        }

        @Override
        public void onSearchResults(String query, List items) {
                // A slow local filter run for an older query cannot overwrite the results of the
                // current one.
                if (CommentPinHelper.isSame(query, searchQuery)) {
                        searchAdapter.setResults(items);
                        ResultsAnimator animator = resultsAnimator;
                        String currentQuery = searchQuery;
                        // Cancelling the pending filter task first means only the newest batch
                        // fires, 500 ms after it arrived. Each task captures the query and the
                        // item count at post time.
                        HandlerUtil.removeCallbacks(animator.handler, animator.filterResultsTask, -208323140);
                        int size = items.size();
                        animator.filterResultsTask = new DelayedFilterResultsTask(animator, currentQuery, size);
                        HandlerUtil.postDelayed(animator.handler, animator.filterResultsTask, 500L, -1991856572);
                }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 1 is AbsListView's touch-scroll state, so the keyboard is hidden as soon
                // as the user starts dragging the results.
                if (scrollState == 1) {
                        ViewUtils.hideKeyboard(view);
                }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        /**
         * Replaces the adapter's remote items with a new batch. When isFresh is true, endReached
         * is set and hasMore is cleared; when it is false, the reverse.
         */
        public void updateSearchResults(List items, String query, boolean isFresh, boolean isTabTransition) {
                if (CommentPinHelper.isSame(searchQuery, query)) {
                        // Hides any spinner before the list is filled, so the results are not left
                        // under a loading state.
                        setLoadingState(this, false);
                        AssetSearchAdapter adapter = searchAdapter;
                        adapter.hasMore = !isFresh;
                        adapter.endReached = isFresh;
                        // Clearing before addAll replaces the items instead of appending to them.
                        // refresh then redraws the list once.
                        adapter.items.clear();
                        adapter.items.addAll(items);
                        AssetSearchAdapter.refresh(adapter);
                        ResultsAnimator animator = resultsAnimator;
                        // This is the same cancel-then-repost pattern as onSearchResults, but on
                        // resultsTask, so remote and local batches keep separate delayed tasks.
                        HandlerUtil.removeCallbacks(animator.handler, animator.resultsTask, -1083386405);
                        int size = items.size();
                        animator.resultsTask = new DelayedResultsTask(animator, query, size);
                        HandlerUtil.postDelayed(animator.handler, animator.resultsTask, 500L, -2126939136);
                }
        }

        /**
         * An empty query skips local filtering. searchQuery is never null here, because search()
         * has already set it from a non-null query.
         */
        private void filterLocalResults() {
                if (!searchQuery.isEmpty()) {
                        localFilter.filter(searchQuery);
                }
        }

        /**
         * On the combined tab the spinner stays hidden, the list stays visible, and the adapter
         * shows loading itself. On every other tab the spinner and the list swap visibility, and
         * the adapter's own loading state is always turned off. The method is static so the tray
         * controller can call it on a panel it holds.
         */
        public static void setLoadingState(StickerSearchPanel searchPanel, boolean isLoading) {
                if (searchPanel.tabProvider.getCurrentTab() == MusicTabType.STICKER_EMOJI_AND_GIFS) {
                        searchPanel.loadingSpinner.setVisibility(View.GONE);
                        searchPanel.resultsList.setVisibility(View.VISIBLE);
                        searchPanel.searchAdapter.setLoading(isLoading);
                } else {
                        searchPanel.loadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                        searchPanel.resultsList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
                        searchPanel.searchAdapter.setLoading(false);
                }
        }

        public void search(String query) {
                // Repeating the current text sends no new request. query must be non-null because
                // equals is called on it.
                if (!isActive || query.equals(searchQuery)) {
                        return;
                }

                searchQuery = query;
                // An empty query still continues to the routing below, so the GIF tabs fall
                // through to the trending request.
                if (query.isEmpty()) {
                        resultsAnimator.reset();
                        searchAdapter.clearResults();
                }
                setLoadingState(this, false);

                MusicTabType currentTab = tabProvider.getCurrentTab();
                String appId = "YOUR_GIPHY_API_KEY"; // GIPHY API key

                ApiRequest request;
                // The GIF tab only queries remotely, STICKER_AND_EMOJI only filters locally, and
                // STICKER_EMOJI_AND_GIFS does both. Any other tab does nothing.
                switch (currentTab) {
                        case GIF:
                                // Old remote stickers are removed before the request goes out, so
                                // they do not stay on screen while the new one loads.
                                searchAdapter.items.clear();
                                AssetSearchAdapter.refresh(searchAdapter);
                                SearchRequestCallback gifCallback = gifSearchCallback;
                                String searchText = searchQuery;
                                String path;
                                List params;
                                String feature;
                                // A text such as "cat" calls the search path with a single q=cat
                                // parameter and false as the last argument. A null or empty text
                                // calls the trending path with no parameters, an empty feature and
                                // true.
                                if (searchText != null && !searchText.isEmpty()) {
                                        path = "/v1/stickers/search";
                                        params = Collections.singletonList(new Pair<>("q", searchText));
                                        feature = searchText;
                                        request = StickerRequests.create(appId, path, 99, params, feature, false);
                                } else {
                                        path = "/v1/stickers/trending";
                                        params = Collections.emptyList();
                                        feature = "";
                                        request = StickerRequests.create(appId, path, 99, params, feature, true);
                                }
                                // The callback is attached before execute, so the response is
                                // delivered to gifSearchCallback.
                                request.callback = gifCallback;
                                RequestExecutor.execute(request);
                                break;

                        case STICKER_AND_EMOJI:
                                filterLocalResults();
                                break;

                        case STICKER_EMOJI_AND_GIFS:
                                // The local filter starts before the remote items are cleared and
                                // the remote request is sent.
                                filterLocalResults();
                                searchAdapter.items.clear();
                                AssetSearchAdapter.refresh(searchAdapter);
                                // launch GIF search as well
                                SearchRequestCallback combinedCallback = gifSearchCallback;
                                String combinedQuery = searchQuery;
                                String combinedPath;
                                List combinedParams;
                                String combinedFeature;
                                // This is the same search-or-trending choice as in the GIF branch.
                                if (combinedQuery != null && !combinedQuery.isEmpty()) {
                                        combinedPath = "/v1/stickers/search";
                                        combinedParams = Collections.singletonList(new Pair<>("q", combinedQuery));
                                        combinedFeature = combinedQuery;
                                        request = StickerRequests.create(appId, combinedPath, 99, combinedParams, combinedFeature, false);
                                } else {
                                        combinedPath = "/v1/stickers/trending";
                                        combinedParams = Collections.emptyList();
                                        combinedFeature = "";
                                        request = StickerRequests.create(appId, combinedPath, 99, combinedParams, combinedFeature, true);
                                }
                                request.callback = combinedCallback;
                                RequestExecutor.execute(request);
                                break;

                        default:
                                break;
                }
        }


        /**
         * A second call while already active returns at once, so the panel is never registered
         * twice. StickerTrayController.onPickerHidden calls this and then passes the search bar's
         * text to search().
         */
        public void activate() {
                if (isActive) {
                        return;
                }

                isActive = true;

                registryHandle.addListener(this);

                AssetSearchAdapter adapter = searchAdapter;
                // The default items are rebuilt from the store on every activation, so stickers
                // added since the last activation show up.
                List recent = searchResultsSource.getItems();
                adapter.defaultItems.clear();
                adapter.defaultItems.addAll(recent);
                AssetSearchAdapter.refresh(adapter);

                // The animator is reset before the results view becomes visible, and the loading
                // state is cleared afterwards.
                resultsAnimator.reset();
                ViewAnimator.setViewsVisible(true, resultsView);
                setLoadingState(this, false);
        }
}
