/*
 * Hosts a venue's location page: onCreate reads the venue id and user session from the arguments,
 * builds the adapter, data source and comment, pagination, contextual-feed and header helpers,
 * registers them as lifecycle and scroll listeners, then starts loading. loadData picks its
 * requests by whether the venue is known: without it only the venue info is requested, with it the
 * story, the first feed page and either business-place or location-details data.
 * locationInfoEnabled, read once from an experiment flag, decides whether the page uses feedBinder
 * or the sortLabel and locationInfoItem pair, and later code checks which of them exists. The
 * venue is saved across recreation and read back on the next onCreate.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.base.activity.BaseFragmentActivity;
import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;
import com.dalnera.model.venue.Venue;
import com.dalnera.ui.widget.refresh.RefreshableListView;

/**
 * Fragment for viewing feed of posts from a {@link com.dalnera.model.venue.Venue}, in both grid and feed viewing modes.
 */
public final class LocationFeedFragment extends BaseFragment implements ComposerSettings, BackPressHandler, ContextualFeedHost,
        ListViewProvider, AnalyticsModule, LocationFeedHost {
    /**
     * Sort modes handed to the data source, TOP first then RECENT.
     */
    public static final SortMode[] SORT_MODES = {SortMode.TOP, SortMode.RECENT};
    private PaginationHelper paginationHelper;
    public LocationDataSource dataSource;
    private LocationFeedBinder feedBinder;
    public LocationFeedAdapter adapter;
    private CommentLifecycleListener commentListener;
    private LocationInfoItem locationInfoItem;
    /**
     * Page-level scroll listeners, also shared with the contextual and comment selection helpers;
     * feedScrollListeners below holds only the comment listener and the pagination helper.
     */
    public final ScrollListenerChain scrollListeners = new ScrollListenerChain();
    private final CellTracker cellTracker = new CellTrackerCallback(this);
    public final ScrollListenerChain feedScrollListeners = new ScrollListenerChain();
    private final CellImageLoader cellImageLoader = new CellImageCallback(this);
    private final GridCellListener gridCellListener = new GridCellCallback(this);
    private final AbsListView.OnScrollListener scrollListener = new LocationFeedScrollListener(this);
    private EmptyStateListener emptyStateListener;
    public PullRefreshHelper pullRefreshHelper;
    public Analytics8 localAnalytics;
    public final Debouncer debouncer = new Debouncer(new DebounceCallback(this));
    public LocationSortLabel sortLabel;
    public LocationHeaderModel headerModel;
    public BackHandler backHandler;
    public ContextualHelper contextualHelper;
    /**
     * True selects the sort label, the location info item and the location_info request; false
     * selects feedBinder and the business-place request.
     */
    public boolean locationInfoEnabled;
    public LocationPageInfoPageResponse pageInfoResponse;

    public UserSession userSession;
    public ListSpacingDecorator spacingDecorator;
    /**
     * Starting sort mode; it is passed to the adapter and used by every load and loadMore.
     */
    public SortMode sortMode = SortMode.TOP;
    public String venueId;
    /**
     * Stays null until known, which makes loadData request only the venue info.
     */
    public Venue venue;
    public String locationName;

    public static RefreshableListView getRefreshableListView(LocationFeedFragment fragment) {
        // Casts the fragment's list view, so the layout's list has to be a RefreshableListView.
        return (RefreshableListView) fragment.getListViewSafe();
    }

    /**
     * Requests the venue info while the venue is not known yet; otherwise requests the story, the feed and the place details.
     *
     * @param fragment current location instance
     */
    public static void loadData(LocationFeedFragment fragment) {
        // With no venue yet, only the info request is scheduled, and its callback is given the
        // data source.
        if (fragment.venue == null) {
            LocationDataSource dataSource = fragment.dataSource;
            // The venue id is formatted into the path, so id 123 gives locations/123/info/.
            String path = StringFormatter.format("locations/%s/info/", dataSource.venueId);
            ApiRequestBuilder builder = new ApiRequestBuilder(dataSource.userSession);
            builder.method = HttpMethod.GET;
            builder.path = path;
            ApiTask task = builder.responseType(LocationInfoResponse.class).build();
            task.callback = new InfoRequestCallback(dataSource);
            TaskScheduler.schedule(dataSource.context, dataSource.loaderManager, task);
        } else {
            LocationDataSource dataSource = fragment.dataSource;
            // The known-venue branch has to run on the main thread.
            Preconditions.checkState(MainThreadHelper.isMainThread());
            ApiRequestBuilder builder = new ApiRequestBuilder(dataSource.userSession);
            builder.method = HttpMethod.GET;
            ApiTask task = builder.formatPath("locations/%s/story/", dataSource.venueId).responseType(LocationStoryResponse.class).build();
            task.callback = new StoryRequestCallback(dataSource);
            TaskScheduler.schedule(dataSource.context, dataSource.loaderManager, task);
            // Loads the first page for the current sort mode; loadMore differs by passing true as
            // the second flag.
            fragment.dataSource.load(fragment.sortMode, false, false);

            if (!fragment.locationInfoEnabled) {
                LocationDataSource placeSource = fragment.dataSource;
                String locationId = fragment.venueId;
                // The venue is non-null in this branch, so placeId is the venue's external place
                // id.
                String placeId = fragment.venue == null ? null : fragment.venue.externalPlaceId;
                Preconditions.checkState(MainThreadHelper.isMainThread());
                // At least one of the two ids has to be present for the place request.
                Preconditions.checkState(locationId != null || placeId != null);
                ApiRequestBuilder placeRequest = new ApiRequestBuilder(placeSource.userSession);
                placeRequest.method = HttpMethod.GET;
                ApiRequestBuilder placeBuilder = placeRequest.responseType(BusinessPlaceResponse.class);
                placeBuilder.path = "facebook_places/ig_business/";
                // Each id becomes a query parameter only when non-empty, so a venue with an empty
                // external place id sends only location_id.
                if (!TextUtils.isEmpty(locationId)) {
                    placeBuilder.addParam("location_id", locationId);
                }
                if (!TextUtils.isEmpty(placeId)) {
                    placeBuilder.addParam("place_id", placeId);
                }
                ApiTask placeTask = placeBuilder.build();
                placeTask.callback = new PlaceRequestCallback(placeSource);
                TaskScheduler.schedule(placeSource.context, placeSource.loaderManager, placeTask);
            } else {
                LocationDataSource infoSource = fragment.dataSource;
                Preconditions.checkState(MainThreadHelper.isMainThread());
                ApiRequestBuilder infoRequest = new ApiRequestBuilder(infoSource.userSession);
                infoRequest.method = HttpMethod.GET;
                // Path formatted like the story request, so id 123 gives
                // locations/123/location_info/.
                ApiTask infoTask = infoRequest.formatPath("locations/%s/location_info/", infoSource.venueId).responseType(LocationDetailsResponse.class).build();
                infoTask.callback = new LocationDetailsRequestCallback(infoSource);
                TaskScheduler.schedule(infoSource.context, infoSource.loaderManager, infoTask);
            }
        }
    }

    public static void loadMore(LocationFeedFragment fragment, boolean force) {
        // Nothing is requested while a page is loading; force bypasses only the hasMore check, so
        // with hasMore false and force true a page is still requested.
        if (!fragment.dataSource.isLoading(fragment.sortMode) && (fragment.dataSource.hasMore(fragment.sortMode) || force)) {
            fragment.dataSource.load(fragment.sortMode, true, false);
        }
    }

    @Override
    public final ListSpacingDecorator getSpacingDecorator() {
        return spacingDecorator;
    }

    @Override
    public final String getLocationName() {
        return locationName;
    }

    @Override
    public final void restoreScroll() {
        // Reattaches only while the fragment has a view.
        if (mView != null) {
            ListViewAttacher.attach(this, getListView());
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper configurer) {
        configurer.setTitleClickListener(this);

        configurer.setBackButtonVisible(true);
        // The overflow button needs both an inactive contextual feed and a known location name;
        // the share button needs only the inactive contextual feed.
        if (!contextualHelper.isActive() && locationName != null) {
            configurer.createFromSpec(ActionBarButtonType.OVERFLOW, new OverflowClickListener(this));
        }
        if (!contextualHelper.isActive()) {
            configurer.createFromSpec(ActionBarButtonType.SHARE, new ShareClickListener(this));
        }

        // The title comes from feedBinder when it exists, otherwise from the venue name, with
        // locationInfoItem applying its own part.
        if (feedBinder != null) {
            feedBinder.applyTo(configurer);
        } else if (venue != null) {
            configurer.setTitle(venue.name);
            locationInfoItem.applyTo(configurer);
        }
    }

    @Override
    public final String getModuleName() {
        // A null helper counts as inactive and gives feed_location.
        return (contextualHelper != null && contextualHelper.isActive()) ? "feed_contextual_location" : "feed_location";
    }

    @Override
    public final void resetFeed() {
        Preconditions.checkState(MainThreadHelper.isMainThread());
        // Clearing the user model and rebuilding drops the location section; showing reported
        // businesses and rebuilding again adds their section, so two rebuilds run back to back.
        adapter.userModel = null;
        LocationFeedAdapter.rebuildItems(adapter);
        Preconditions.checkState(MainThreadHelper.isMainThread());
        adapter.showReportedBusinesses = true;
        LocationFeedAdapter.rebuildItems(adapter);

        // A null location name also switches the header model back to layout type 1.
        locationName = null;
        ActionBarHelper.resetToDefault(ActionBarHelper.from(getActivity()));
    }

    @Override
    public final boolean onBackPressed() {
        // The contextual helper is asked to dismiss only when the back handler does not consume
        // the press.
        return backHandler.onBackPressed() || contextualHelper.dismiss();
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onCreate(Bundle args) {
        // Each PerfTracer.stop takes the token returned by the matching start.
        final int traceToken = PerfTracer.start(this, 1740573252);
        super.onCreate(args);

        userSession = ArgumentsParser.parse(mArguments);

        venueId = mArguments.getString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID");
        // Saved state takes priority: after recreation the venue comes from the bundle, on first
        // creation from VenueCache by id.
        if (args != null) {
            venue = (Venue) args.getParcelable("LocationFeedFragment.SAVED_INSTANCE_STATE_VENUE");
        } else {
            venue = (Venue) VenueCache.venues.get(venueId);
        }

        localAnalytics = new Analytics8("ig_local");
        locationInfoEnabled = ComposerExperiments.ENABLE_FLAG.getValue(userSession);
        // An empty venue id fails here, after the venue lookup and the flag read.
        Preconditions.checkArgument(!TextUtils.isEmpty(venueId), "Expecting non-empty Venue ID for location page.");
        spacingDecorator = new ListSpacingDecorator(getContext());

        // Two action handlers: the primary one goes to the grid binder and the lifecycle set, the
        // secondary one to the feed section and the comment module.
        ActionHandler primaryActionHandler = new ActionHandler(this, true, getContext());
        ActionHandler secondaryActionHandler = new ActionHandler(this, false, getContext());
        FeedSection feedSection = new FeedSection(getActivity(), this, false, true, true, true, userSession, secondaryActionHandler);
        PhotoGridRowAdapter itemBinder = new PhotoGridRowAdapter(getActivity(), gridCellListener, cellImageLoader, primaryActionHandler, cellTracker, ViewModelSource.DEFAULT, this, userSession);

        emptyStateListener = new EmptyStateListener(this);
        pullRefreshHelper = new PullRefreshHelper(Direction.DOWN, 6, emptyStateListener);
        // The empty-state listener serves both as the adapter's footer model and as the
        // pull-refresh listener.
        adapter = new LocationFeedAdapter(getContext(), venue, sortMode, new TabSelectionCallback(this), new HeaderClickListener(this), new RelatedBusinessCallback(this), new ReportCallback(this), emptyStateListener, itemBinder, feedSection);
        setListAdapter(adapter);
        backHandler = new BackHandler(getContext(), this, mFragmentManager, false, userSession, this, null, adapter, null);
        // The data source gets the fragment-bound callbacks through which loaded info, story,
        // places and errors come back.
        dataSource = new LocationDataSource(getContext(), getLoaderManager(), userSession, LocationFeedFragment.SORT_MODES, venueId, new LocationPageInfoCallback(this), new StoryLoadCallback(this), new PlacesLoadCallback(this), new InfoLoadCallback(this), new ErrorCallback(this));

        CommentSelectionController selectionController = new CommentSelectionController(this, spacingDecorator, adapter, scrollListeners);
        CommentModule commentModule = new CommentModule(getContext(), this, mFragmentManager, adapter, this, userSession);
        commentModule.selectionController = selectionController;
        commentModule.actionHandler = secondaryActionHandler;
        commentListener = commentModule.build();
        paginationHelper = PaginationHelper.create(getContext(), userSession, this).withAdapter(adapter);

        contextualHelper = new ContextualHelper(getContext(), scrollListeners, adapter, ((BaseFragmentActivity) getActivity()).getActivityHelper(), pullRefreshHelper, commentListener, this, this, paginationHelper, true);
        headerModel = new LocationHeaderModel(this);

        // Exactly one of feedBinder and locationInfoItem is created; the lifecycle set and
        // configureActionBar both branch on which one exists.
        if (!locationInfoEnabled) {
            feedBinder = new LocationFeedBinder(this, adapter, spacingDecorator, userSession, headerModel, new LocationBinderCallback(this));
        } else {
            sortLabel = new LocationSortLabel(this);
            locationInfoItem = new LocationInfoItem(this, adapter, spacingDecorator, userSession, sortLabel, new LocationInfoCallback(this));
        }

        LocationStateHelper stateHelper = new LocationStateHelper(this, adapter, new ShareCallback(this));
        LocationLoader locationLoader = new LocationLoader(this, adapter, stateHelper, primaryActionHandler);
        LocationFeedController feedController = new LocationFeedController(this, adapter, adapter, locationLoader, stateHelper, stateHelper);

        LifecycleListenerSet set = new LifecycleListenerSet();
        set.add(commentListener);
        set.add(debouncer);
        set.add(new LoadMoreHelper(getContext(), userSession, new PaginationCallback(this)));
        set.add(contextualHelper);

        if (locationInfoItem != null) {
            set.add(locationInfoItem);
        } else {
            set.add(feedBinder);
        }

        set.add(backHandler);
        set.add(new GestureHelper(this, this, userSession));
        set.add(primaryActionHandler);
        registerLifecycleListenerSet(set);

        scrollListeners.add(feedController);
        scrollListeners.add(pullRefreshHelper);
        scrollListeners.add(spacingDecorator);
        scrollListeners.add(new LocationRefreshListener(getActivity(), userSession, this, SharedPrefsHolder.get().getPrefs(), ExperimentGate.getInstance().getRefreshInterval(), ExperimentGate.getInstance().getRefreshThreshold()));
        feedScrollListeners.add(commentListener);
        feedScrollListeners.add(paginationHelper);

        // Loading starts last, once the adapter and data source exist; the venue read above
        // decides which requests go out.
        loadData(this);
        PerfTracer.stop(this, 1355219720, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int traceToken = PerfTracer.start(this, 1513503210);
        // Inflated without attaching to the container; onViewCreated finds the list inside it by
        // android.R.id.list.
        View rootView = inflater.inflate(info.greensoft.igplus.R.layout.layout_feed, container, false);
        PerfTracer.stop(this, -2116833638, traceToken);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        final int traceToken = PerfTracer.start(this, 725657258);
        super.onDestroyView();
        // The pagination helper is removed along with the view; onViewCreated adds it back when
        // the view is created again.
        feedScrollListeners.remove(paginationHelper);
        PerfTracer.stop(this, 1844584992, traceToken);
    }

    @Override
    public final void onPause() {
        final int traceToken = PerfTracer.start(this, -850256391);
        super.onPause();
        // The spacing decorator is released from the list on every pause.
        spacingDecorator.release(getListView());
        PerfTracer.stop(this, -470229580, traceToken);
    }

    @Override
    public final void onResume() {
        final int traceToken = PerfTracer.start(this, 426929885);
        super.onResume();

        if (locationInfoItem != null) {
            // Only the location-info layout has an item that needs resizing on resume.
            locationInfoItem.refreshSize();
        }
        PerfTracer.stop(this, 2140271856, traceToken);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads when args is not null.
        outState.putParcelable("LocationFeedFragment.SAVED_INSTANCE_STATE_VENUE", venue);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshableListView listView = (RefreshableListView) view.findViewById(android.R.id.list);
        // The list's scroll events go to the fragment's own scroll listener, and pull-to-refresh
        // goes to a RefreshHandler bound to this fragment.
        listView.setOnScrollListener(scrollListener);
        listView.setupAndEnableRefresh(new RefreshHandler(this));
        feedScrollListeners.add(paginationHelper);
        // Logs a venue view each time a view is created, with a null place id while the venue is
        // unknown.
        LocationLogger.logVenueView(venueId, venue == null ? null : venue.externalPlaceId);
    }
}
