/*
 * Wires a place-search screen together. It hooks the typeahead header's text and search listeners,
 * creates a typeahead loader and a place adapter helper, and binds a sectioned results adapter to
 * the list view. Query text flows into onQueryChanged, which resets the adapter's user list and
 * switches it between its null state and result state. It adds a searching header while a load is
 * due. The controller's listener objects all receive this controller and share its adapter and
 * hasQuery flag.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.ui.widget.typeahead.TypeaheadHeader;

import info.greensoft.igplus.R;

public final class PlaceSearchController {
    public final TypeaheadLoader typeaheadLoader;
    public final PlaceAdapterHelper placeAdapterHelper;
    public final SearchResultsAdapter adapter;
    /**
     * Mirrors whether the last query passed to onQueryChanged was non-empty.
     */
    public boolean hasQuery = false;
    private final ModuleNameProvider typeaheadListener = new SearchModuleNameProvider(this);
    private final SearchListener headerListener = new SearchListenerImpl(this);
    private final LocationListener userSource = new SearchLocationListener(this);
    private final FooterListener footerListener = new FooterListenerImpl(this);
    private final TypeaheadLoaderListener scrollListener = new TypeaheadLoaderListener(this);
    private final HeaderFooterListenerImpl headerFooterListener = new HeaderFooterListenerImpl(this);
    public Activity activity;
    public ViewGroup container;
    public TypeaheadHeader header;
    public RequestSink listener;
    public ListView listView;
    public AnalyticsModule locationHelper;
    public SearchCallbacks callbacks;

    /**
     * From fragment only the activity and loader manager are used; scheduler is passed only to the
     * typeahead loader.
     */
    public PlaceSearchController(BaseFragment fragment, BaseFragment scheduler, ViewGroup container, TypeaheadHeader header,
            ListView listView, SearchCallbacks callbacks, UserSession session, AnalyticsModule analyticsModule) {
        super();
        this.activity = fragment.getActivity();
        this.container = container;
        this.header = header;
        this.listView = listView;
        this.callbacks = callbacks;
        this.locationHelper = analyticsModule;
        this.header.searchTextListener = this.typeaheadListener;
        this.header.searchListener = this.headerListener;
        this.typeaheadLoader = new TypeaheadLoader(scheduler, session, this.scrollListener);
        this.placeAdapterHelper = new PlaceAdapterHelper(this.activity, session, fragment.getLoaderManager(), this.headerFooterListener); 
        this.adapter = new SearchResultsAdapter(this.activity, this.userSource, this.footerListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ScrollListenerImpl(this));
    }

    /**
     * Returns true when the list is missing or empty, or when it shows its first item with that
     * item's top edge at 0. Scrolling even one pixel down makes the child's top negative and
     * yields false.
     */
    public final boolean isAtTop() {
        boolean atTop = true;

        if(this.listView != null && this.listView.getChildCount() != 0) {
            View child = this.listView.getChildAt(0);
            if(this.listView.getFirstVisiblePosition() != 0 || child.getTop() != 0) {
                atTop = false;
            }
        }

        return atTop;
    }

    /**
     * Example: for "" the adapter drops to NULL_STATE and no header is added. For "cafe" the
     * searching header may be added before RESULTS is shown.
     */
    public static void onQueryChanged(PlaceSearchController ctrl, String query) {
        final SearchResultsAdapter adapter = ctrl.adapter;
        // Clearing users and hasEmptyText first keeps the previous query's rows and "no places
        // found" header from showing under the new text.
        adapter.users.clear();
        adapter.hasEmptyText = false;
        boolean hasQuery = ctrl.hasQuery = !TextUtils.isEmpty(query);

        if(!hasQuery) {
            ctrl.adapter.setState(SearchState.NULL_STATE);
            return;
        }

        // shouldLoad is given false as its third argument. When it returns true, the header is
        // shown with its loading indicator visible.
        if(TypeaheadLoader.shouldLoad(ctrl.typeaheadLoader, query, false)) {
            showSearchingHeader(ctrl, query, true);
        }

        ctrl.adapter.setState(SearchState.RESULTS);
    }

    public static void showSearchingHeader(PlaceSearchController ctrl, String message, boolean loading) {
        int color;
        String title;

        // Before the loader has loaded, the header reads "searching" in grey. Afterwards it offers
        // "search for <message>" in blue, where message is the query text.
        if(ctrl.typeaheadLoader.loaded) {
            color = ColorResolver.getColor(ctrl.activity, R.color.blue_5);
            title = ctrl.activity.getString(R.string.search_for_x, new Object[]{message});
        } else {
            color = ColorResolver.getColor(ctrl.activity, R.color.grey_5);
            title = ctrl.activity.getString(R.string.searching);
        }

        SearchResultsAdapter adapter = ctrl.adapter;
        adapter.showHeader = true;
        adapter.loadingState.visible = loading;
        adapter.typeaheadState.setTitle(title, color);
        // Setting the state rebuilds the adapter rows, so the header row appears at once.
        ctrl.adapter.setState(SearchState.RESULTS);
    }
}
