/*
 * Place search screen that acts as a bottom sheet delegate. onCreate reads the module name, source
 * tab and session id, all required. onCreateView builds a search bar and results list and wraps
 * them in a PlaceSearchController tagged with the tab and session. onViewCreated shows cached
 * places, requests places with no query, focuses the bar and may submit a prefilled query.
 * onDestroyView stops the controller's loader and clears its view references. searchHelper exists
 * only between onCreateView and onDestroyView, and every method that reads it depends on that
 * order.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.ui.widget.typeahead.TypeaheadHeader;

import info.greensoft.igplus.R;

import java.util.List;

public final class PlaceSearchFragment extends ListViewFragment implements BottomSheetDelegate {
    private String moduleName;
    private final SearchCallbacks searchCallbacks = new SearchCallbacks(this);
    private PlaceSearchController searchHelper;
    private String sessionId;
    public SortMode sourceTab;
    private UserSession userSession;

    /**
     * Returns the fragment's view, which is the controller's container built in onCreateView.
     */
    @Override
    public final View getContentView() {
        return this.mView;
    }

    @Override
    public final int getScrollTarget() {
        return -1;
    }

    @Override
    public final boolean hasMoreResults() {
        // Answers from the controller's isAtTop check; it throws while searchHelper is null,
        // before onCreateView or after onDestroyView.
        return this.searchHelper.isAtTop();
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    /**
     * The scroll callbacks from the bottom sheet are accepted and ignored.
     */
    @Override
    public final void onScrolled(int i, int i2) {
    }

    @Override
    public final void onScrollIdle() {
    }

    @Override
    public final void onScrollStateChanged(int i) {
    }

    @Override
    public final void hideKeyboard() {
        // With no view there is no window token to use, so nothing is hidden.
        if (this.mView != null) {
            ViewUtils.hideSoftInput(this.mView);
        }
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int startTrace = PerfTracer.beginLifecycle(this, 1674188665);
        super.onCreate(bundle);
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        this.moduleName = Checks.checkNotNull(this.mArguments.getString("extra_module_name"));
        // A missing value fails at checkNotNull and a value of another type fails at the cast.
        this.sourceTab = (SortMode) Checks.checkNotNull(this.mArguments.getSerializable("extra_source_tab"));
        this.sessionId = Checks.checkNotNull(this.mArguments.getString("extra_hashtag_session_id"));
        PerfTracer.endLifecycle(this, 241508204, startTrace);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int startTrace = PerfTracer.beginLifecycle(this, -1780188173);
        SearchCallbacks searchCallbacks2 = this.searchCallbacks;
        UserSession userSession2 = this.userSession;
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.simple_search_and_results_view, viewGroup, false);
        TypeaheadHeader typeaheadHeader = (TypeaheadHeader) viewGroup2.findViewById(R.id.search_bar);
        typeaheadHeader.setSearchHint(getString(R.string.search_places));
        typeaheadHeader.setEditTextBackground(null);
        typeaheadHeader.setAllowTextSelection(true);
        ListView listView = (ListView) viewGroup2.findViewById(R.id.search_results_list);
        // From here the controller owns the container, search bar and list; this fragment reaches
        // them only through it.
        this.searchHelper = new PlaceSearchController(this, this, viewGroup2, typeaheadHeader, listView, searchCallbacks2, userSession2, this);
        // The tab and session id travel with the controller's requests as key-value pairs, e.g.
        // tab_selected set to the tab's toString().
        RequestSink create = RequestSink.create();
        create.put("tab_selected", this.sourceTab.toString());
        create.put("session_id", this.sessionId);
        this.searchHelper.listener = create;
        ViewGroup viewGroup3 = this.searchHelper.container;
        // The background is set on the container that becomes this fragment's view.
        viewGroup3.setBackgroundColor(Color.WHITE);
        PerfTracer.endLifecycle(this, -106924668, startTrace);
        return viewGroup3;
    }

    @Override
    public final void onDestroyView() {
        int startTrace = PerfTracer.beginLifecycle(this, -1465661565);
        super.onDestroyView();
        PlaceSearchController searchController = this.searchHelper;
        // Null when onCreateView never ran, so teardown is skipped.
        if (searchController != null) {
            TypeaheadLoader typeaheadLoader = searchController.typeaheadLoader;
            // The loader is cancelled and released before the references are cleared, so the
            // controller is not left holding an active loader once its views are gone.
            typeaheadLoader.controller.cancel();
            typeaheadLoader.controller.release();
            searchController.activity = null;
            searchController.container = null;
            searchController.header = null;
            searchController.listView = null;
            searchController.callbacks = null;
            searchController.locationHelper = null;
            this.searchHelper = null;
        }
        PerfTracer.endLifecycle(this, 1380378993, startTrace);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PlaceSearchController searchController = this.searchHelper;
        // The adapter starts in NULL_STATE until results arrive.
        searchController.adapter.setState(SearchState.NULL_STATE);
        PlaceAdapterHelper placeAdapterHelper = searchController.placeAdapterHelper;
        List list = placeAdapterHelper.cachedPlaces;
        // Cached places, when present, fill the list before the network request below returns.
        if (list != null) {
            placeAdapterHelper.placesAdapter.addAll(list);
        }
        // The request uses a null query and default SearchParams; its result goes to
        // PlaceSearchCallback.
        ApiRequest request = PlaceRequests.createSearch(placeAdapterHelper.userSession, null, SearchParams.create(), true);
        request.callback = new PlaceSearchCallback(placeAdapterHelper);
        CommentLoaderManager.load(placeAdapterHelper.context, placeAdapterHelper.loaderManager, request);
        TypeaheadHeader typeaheadHeader = searchController.header;
        typeaheadHeader.searchEditText.requestInputFocus();
        typeaheadHeader.searchEditText.showKeyboard();
        // A prefilled query is entered and submitted after focus and keyboard are set up, so it
        // replaces the no-query results.
        String string = this.mArguments.getString("extra_prefilled_query");
        if (string != null) {
            this.searchHelper.header.setSearchQuery(string);
            this.searchHelper.header.submitQuery();
        }
    }

    @Override
    public final float getAspectRatio() {
        // A 1.0 ratio makes the sheet's width and height equal.
        return 1.0F;
    }
}
