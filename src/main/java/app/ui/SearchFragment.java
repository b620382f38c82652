/*
 * Runs the sticker tray's music search page. search() stores the query and, once onCreate has
 * built the search state, asks that state to refresh. createRequest builds the POST to
 * music/search/ for the current query and a page cursor, and records which query it sent.
 * stopLoadingIndicator compares that record with the latest query to search again if the user
 * typed on meanwhile. The paging, error and result callbacks forward to the results list
 * controller made in onCreate, so none of them may run before onCreate.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.music.MusicOverlayResultsListController;

import info.greensoft.igplus.R;

// The music search's results page in the sticker tray: the tracks the backend's music search finds for the query, listed
// (and picked) as the browse lists' tracks are.
public final class SearchFragment extends BaseFragment implements MusicResultsSource, PagedContent, PrefetchHelper {
    /**
     * Set by search(), possibly before onCreate, which copies it into the search state.
     */
    public String query = "";
    /**
     * The query of the last request built; compared with query once loading stops.
     */
    private String searchedQuery;
    private MusicSearchState searchState;
    private LoadingController loadingController;
    private MusicOverlayResultsListController resultsController;
    private UserSession userSession;

    @Override
    public String getModuleName() {
        return "music_search_results";
    }

    @Override
    public final boolean canLoadMore() {
        return this.resultsController.isAtTop();
    }

    @Override
    public final boolean hasMoreResults() {
        return this.resultsController.isAtEnd();
    }

    @Override
    public final void onItemSelected(ApiError error) {
        // Any failure only shows the list's error state; the error itself isn't read.
        this.resultsController.showError();
    }

    // A query typed while a search was on its way is searched once that one has answered.
    @Override
    public final void stopLoadingIndicator() {
        this.loadingController.setLoading(false);
        if (!this.query.equals(this.searchedQuery)) {
            this.searchState.refresh();
        }
    }

    @Override
    public final void reloadResults() {
        this.resultsController.refreshAdapter();
    }

    @Override
    public final void onMoodChanged(MoodSelection selection, boolean firstPage, Object extra) {
        this.resultsController.updateResults(selection.items, firstPage);
    }

    @Override
    public final boolean hasResults() {
        return this.resultsController.hasResults();
    }

    @Override
    public final ApiRequest createRequest(String cursor) {
        // Recorded before building, so a later search() changes query but not this value.
        this.searchedQuery = this.query;
        // The response is parsed as MoodResponse and never served from the HTTP cache.
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession).configurePost().path("music/search/")
                .addParam("q", this.query).responseClass(MoodResponse.class).disableCache();
        RequestHelper.addCursor(builder, cursor);
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;
        // The session comes from the fragment arguments, which must be set before onCreate.
        this.userSession = SessionFactory.getSession(args);
        this.searchState = new MusicSearchState(getContext(), this.userSession);
        this.searchState.query = this.query;
        this.loadingController = new LoadingController(this, this.userSession, this);
        // The camera step is read from the camera_upload_step argument, and results are tagged
        // with the source "search".
        this.resultsController = new MusicOverlayResultsListController(this, this.userSession, new SearchActions("search", null),
                (SearchModel) args.getSerializable("camera_upload_step"), this.searchState, this, this.loadingController, false);
        // Registered so the results controller follows this fragment's lifecycle.
        registerLifecycleListener(this.resultsController);
        // The loading indicator shows from creation until stopLoadingIndicator runs.
        this.loadingController.setLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_overlay_results, container, false);
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final Object getAuxiliaryItem() {
        return null;
    }

    public void search(String query) {
        this.query = query;
        // Before onCreate there is no state yet. onCreate copies the stored query into it, so a
        // search made that early isn't lost.
        if (this.searchState != null) {
            this.searchState.query = query;
            this.searchState.refresh();
        }
    }
}
