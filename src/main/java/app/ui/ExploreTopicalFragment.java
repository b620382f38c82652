/*
 * Runs the topical explore screen: a pager of per-topic pages under a horizontal carousel of topic
 * labels in the action bar. onCreate builds the shared helpers and starts loading clusters, using
 * a prefetched response when the experiment state holds one. onCreateView wires the pager and
 * header views. selectCluster moves the selection by logging the switch, animating and scrolling
 * the header and moving the pager. The fragment and its header controller share selectedCluster,
 * headerController.selectedPosition and the pager. The pager and stub views are null between
 * onDestroyView and the next onCreateView, and the methods that need them return early then.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.explore.model.ExploreTopicCluster;
import com.dalnera.ui.viewpager.SwipeConfigurableViewPager;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ExploreTopicalFragment
        extends BaseFragment
        implements
        BackPressListener
        , ScrollHostFragment
        , AnalyticsModule
        , ActionBarConfigurator
{

    public Set topicIds;
    public TopicalExplorePagerAdapter pagerAdapter;
    /**
     * Attached to the action bar search field in configureActionBar, and again in onResume when
     * that field is present.
     */
    private TopicalExploreSearchHelper searchHelper;
    /**
     * One-sided arrow mode chosen in onCreate from layout direction; updateArrowMode hands it to
     * the pager only when the last cluster is selected.
     */
    public ArrowMode arrowMode;
    /**
     * searchListener is added to it in onResume and removed in onPause, so it listens only while
     * the fragment is resumed.
     */
    private CarrierInfoProvider carrierInfoHelper;


    /**
     * Starts the cluster feed. The experiment state is loaded if needed and its response is read.
     * For a prefetched response, a new DataLoader is seeded with that response's clusters and
     * cursor, and the callback gets the response at once without a page request. Otherwise the
     * DataLoader built in onCreate requests the first page. Needs userSession and feedLoader set,
     * which is why onCreate calls it near its end.
     */
    public static void loadClusters(ExploreTopicalFragment fragment) {
        Context context = fragment.getContext();
        FeedCallback feedCallback = new ClusterFeedCallback(fragment);
        ExperimentState prefetchState = ExperimentProvider.get(fragment.userSession).state;
        if (!prefetchState.isLoaded()) {
            prefetchState.load();
        }
        ApiResponse response = prefetchState.response;
        prefetchState.load();
        PrefetchedResponse prefetched = (PrefetchedResponse) response;
        // A prefetched response is used directly instead of requesting the first page.
        if (prefetched != null) {
            fragment.feedLoader = new DataLoader(context, fragment.userSession.userId, fragment.getLoaderManager(), prefetched.getClusters(), prefetched.getCursor());
            feedCallback.onLoaded(prefetched);
        } else {
            UserSession session = fragment.userSession;
            ApiRequest request = RequestFactory.createRequest(context, session, ExperimentProvider.get(session).userId, null, null);
            DataLoader loader = fragment.feedLoader;
            Context pageContext = fragment.getContext();
            UserSession pageSession = fragment.userSession;
            loader.load(
                    RequestFactory.buildPageRequest(pageContext, pageSession, fragment.sessionId, false, false, false, ExperimentProvider.get(pageSession).userId, null, fragment.getModuleName(), fragment.feedLoader.loaderSession)

                    , request
                    , 4500L
                    , new ClusterFeedCallback(fragment)
            );
        }
    }

    /**
     * Moves the selection to position, with action naming what triggered it. If that cluster is
     * already selected and the pager already shows that page, or there is no pager, only the
     * current page is refreshed. Example: a tap on position 5 while 2 is selected logs a switch
     * from 2 to 5, increments navOrder, animates labels 2 and 5, scrolls the header so 5 sits at
     * offset 0, sets the pager to page 5 and updates the arrows.
     */
    public static void selectCluster(ExploreTopicalFragment fragment, int position, ClusterAction action) {
        ExploreTopicCluster cluster = fragment.clusterAdapter.getCluster(position);
        // Before any selection selectedCluster is null, and equals returns false for null, so the
        // first call always counts as a change.
        boolean changed = !cluster.equals(fragment.selectedCluster);
        boolean scrollHeader = true;
        ViewPager pager = fragment.pager;
        boolean pageChanged = pager != null && pager.getCurrentItem() != position;
        if (!changed && !pageChanged) {
            fragment.refreshContent();
            return;
        }
        if (changed) {
            TopicalExploreLogger logger = fragment.navigationTracker;
            ExploreTopicCluster sourceCluster = fragment.selectedCluster;
            int sourcePosition = fragment.headerController.selectedPosition;
            // A LOAD selection keeps the current navigation order; every other action increments
            // it before the event reads it.
            if (action != ClusterAction.LOAD) {
                logger.navOrder++;
            }
            AnalyticsEventBuilder analyticsEventBuilder = AnalyticsEventBuilder.create("explore_topic_switch", logger.module).string("session_id", logger.sessionId).string("action", action.getActionName()).string("dest_topic_cluster_id", cluster.id).string("dest_topic_cluster_title", cluster.title).string("dest_topic_cluster_type", cluster.type.getTypeName()).string("dest_topic_cluster_debug_info", cluster.debugInfo).int_("dest_topic_cluster_position", position).int_("topic_nav_order", logger.navOrder);
            // On the first selection there is no source cluster, so the event carries destination
            // fields only.
            if (sourceCluster != null) {
                analyticsEventBuilder.string("source_topic_cluster_id", sourceCluster.id);
                analyticsEventBuilder.string("source_topic_cluster_title", sourceCluster.title);
                analyticsEventBuilder.string("source_topic_cluster_type", sourceCluster.type.getTypeName());
                analyticsEventBuilder.string("source_topic_cluster_debug_info", sourceCluster.debugInfo);
                analyticsEventBuilder.int_("source_topic_cluster_position", sourcePosition);
            }
            analyticsEventBuilder.log();
            // Only the logger's own tracking is skipped while the global gate is blocked; the
            // analytics event above is logged either way.
            if (!TrackingGate.instance.isBlocked()) {
                logger.track(cluster);
            }
        }
        // The selection is stored before the pager check, so it is kept even while the view is
        // destroyed; the header and pager work below needs the view.
        fragment.selectedCluster = cluster;
        if (fragment.pager == null) {
            return;
        }
        // An H_SCROLL selection leaves the header where it is; every other action scrolls it to
        // the new label.
        if (action == ClusterAction.H_SCROLL) {
            scrollHeader = false;
        }
        TopicClusterHeaderController header = fragment.headerController;
        // Any pending snap of the list header slider is cancelled before the header moves.
        ListHeaderSlider.cancelSnap(header.listHelper, true);
        // The old position is read before selectedPosition is overwritten below. When it equals
        // position only that label is animated; otherwise both the old and the new label are.
        int previousPosition = header.selectedPosition;
        if (previousPosition == position) {
            header.headerAdapter.addItemsToAnimate(changed, previousPosition);
        } else {
            header.headerAdapter.addItemsToAnimate(changed, previousPosition, position);
        }
        if (scrollHeader) {
            header.headerLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        header.selectedPosition = position;
        if (pageChanged) {
            fragment.pager.setCurrentItem(position);
        }
        // Must follow the selectedPosition update, because the arrows are computed from it.
        fragment.updateArrowMode();
    }

    /**
     * Does nothing once the view is gone. Each state sets both overlays, so at most one of loading
     * and failed shows, and SUCCESS hides both.
     */
    public static void showState(ExploreTopicalFragment fragment, ViewState state) {
        View view = fragment.mView;
        if (view == null) {
            return;
        }
        switch (state) {
            case LOADING:
                fragment.setLoadingVisible(view, true);
                fragment.setFailedVisible(view, false);
                break;
            case SUCCESS:
                fragment.setLoadingVisible(view, false);
                fragment.setFailedVisible(view, false);
                break;
            case FAILED:
                fragment.setLoadingVisible(view, false);
                fragment.setFailedVisible(view, true);
                break;
            default:
                break;
        }
    }

    /**
     * EXPLORE_ALL shows cover attribution only when the session's free-data capability is enabled,
     * YOUR_HASHTAGS never shows it, and every other type always does.
     */
    private static boolean hasCoverAttribution(ExploreTopicalFragment fragment, ExploreTopicCluster cluster) {
        switch (cluster.type) {
            case EXPLORE_ALL:
                return fragment.userSession.getCapabilities().isFreeDataEnabled();
            case YOUR_HASHTAGS:
                return false;
            default:
                return true;
        }
    }

    /**
     * A hide request before the stub was ever inflated does nothing, so the stub is inflated only
     * on the first show, with its retry button wired at that time. onDestroyView clears the field
     * so the next view inflates its own stub.
     */
    private void setFailedVisible(View view, boolean visible) {
        if (!visible && failedView == null) {
            return;
        }
        if (failedView == null) {
            failedView = ((ViewStub) view.findViewById(info.greensoft.igplus.R.id.failed_stub)).inflate();
            ((TextView) failedView.findViewById(info.greensoft.igplus.R.id.try_again)).setOnClickListener(new ExploreRetryClickListener(this));
        }
        failedView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoadingVisible(View view, boolean visible) {
        if (!visible && loadingView == null) {
            return;
        }
        if (loadingView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(info.greensoft.igplus.R.id.loading_stub);
            loadingView = viewStub.inflate();
        }
        // 0x0 and 0x8 are the View.VISIBLE and View.GONE constants.
        loadingView.setVisibility(visible ? 0x0 : 0x8);
    }

    /**
     * Does nothing without a pager. With 5 clusters lastIndex is 4: selecting 4 gives the
     * one-sided arrowMode, and 0 to 3 give ALL. With no clusters lastIndex is -1, so selection 0
     * gives NONE.
     */
    private void updateArrowMode() {
        if (this.pager != null) {
            int selected = this.headerController.selectedPosition;
            int lastIndex = this.clusterAdapter.getCount() - 1;
            if (selected == lastIndex) {
                this.pager.arrowMode = arrowMode;
            } else if (selected > lastIndex) {
                this.pager.arrowMode = ArrowMode.NONE;
            } else {
                this.pager.arrowMode = ArrowMode.ALL;
            }
        }
    }

    /**
     * Cluster source shared with the header controller and the pager adapter, which read their
     * positions from it.
     */
    public ClusterSource clusterAdapter;
    /**
     * Registered for ViewportEvent in onCreateView and unregistered in onDestroyView.
     */
    private final EventListener eventListener ;
    /**
     * Null outside the view's lifetime; selectCluster, muteCluster and updateArrowMode check it
     * before touching the view.
     */
    public SwipeConfigurableViewPager pager;
    private PageListener pageListener;
    public final PageChangeHandler pageChangeListener;
    public final TopicPageHandler topicPageListener;
    public final TabChangeHandler tabChangeListener;
    private final CarrierInfoListener searchListener;
    public TopicalExploreLogger navigationTracker;
    public TopicClusterHeaderController headerController;
    private View failedView;
    private View loadingView;
    /**
     * Null until the first selection; getTrackingParams returns null while it is.
     */
    public ExploreTopicCluster selectedCluster;
    public DataLoader feedLoader;
    public UserSession userSession;
    public View navbarNametagButton;
    public ListHeaderSlider sessionHelper;
    /**
     * Random UUID made once per fragment in onCreate; it tags every analytics event here and is
     * handed to the logger, the pager adapter and the page request.
     */
    public String sessionId;
    public final TopicClusterStore clusterStore = new TopicClusterStore();
    public final FeedConfig feedConfig = new FeedConfig();
    public TopicClusterHeaderBinder headerBinder;

    /**
     * Each listener keeps a reference back to this fragment.
     */
    public ExploreTopicalFragment() {
        this.eventListener = new EventListenerImpl(this);
        this.pageChangeListener = new PageChangeHandler(this);
        this.topicPageListener = new TopicPageHandler(this);
        this.tabChangeListener = new TabChangeHandler(this);
        this.searchListener = new ExploreCarrierInfoListener(this);
    }

    @Override
    public final ListHeaderSlider getListHeaderSlider() {
        return this.sessionHelper;
    }

    /**
     * Delegates to the page the pager adapter reports as current; does nothing when there is none.
     */
    @Override
    public final void refreshContent() {
        BackPressListener current = this.pagerAdapter.currentFragment;
        if (current != null) {
            current.refreshContent();
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setShadowVisible(true);
        SearchEditText searchField = actionBar.addSearchField();
        // mutate gives this drawable its own state, so setting alpha to 0xff (fully opaque) does
        // not change other users of the same drawable.
        searchField.getCompoundDrawablesRelative()[0].mutate().setAlpha(0xff);
        searchField.setHint(info.greensoft.igplus.R.string.search);
        searchField.clearFocus();
        searchField.setCursorVisible(false);
        // The extra button is added only when both the experiment check and the session's gate
        // pass.
        if (ExperimentHelper.isEnabled(getContext()) && ExperimentFlags.nametagGate.getValue(this.userSession)) {
            this.navbarNametagButton = actionBar.inflateButtonWithDesc(info.greensoft.igplus.R.layout.navbar_nametag_button, info.greensoft.igplus.R.string.nametag_description, new ExploreNametagClickListener(this), true, false);
        }
        this.searchHelper.attachSearchField(searchField);
        // The header controller adds the label carousel last, and only when it has labels.
        headerController.configureActionBar(actionBar);
    }

    /**
     * Called after a cluster's mute state changes; position is its old index, position2 its new
     * index, and flag is true for a mute. With no pager nothing happens, not even the log. The
     * header item is updated and moved, and the muted-section divider is recomputed.
     */
    public final void muteCluster(ExploreTopicCluster cluster, int position, int position2, boolean flag) {
        if (this.pager == null) {
            return;
        }
        this.pagerAdapter.refreshPages();
        TopicClusterHeaderController header = this.headerController;
        header.headerAdapter.notifyItemChanged(position);
        header.headerAdapter.notifyItemMoved(position, position2);
        TopicClusterHeaderController.updateSelectionIndex(header);
        int selectPosition;
        // When the selected cluster itself was muted, the selection stays at its old index, which
        // now holds another cluster. If that cluster is absent or muted, the selection falls back
        // to 0. In every other case the selection follows selectedCluster to its current index.
        if (cluster.equals(this.selectedCluster) && flag) {
            ExploreTopicCluster current = clusterAdapter.getCluster(position);
            selectPosition = current != null && !current.muted ? position : 0;
        } else {
            selectPosition = clusterAdapter.indexOf(selectedCluster);
        }
        ExploreTopicalFragment.selectCluster(this, selectPosition, ClusterAction.MUTE);
        AnalyticsEventBuilder.create(flag ? "explore_topic_mute" : "explore_topic_unmute", this).string("session_id", sessionId).string("topic_cluster_id", cluster.id).string("topic_cluster_title", cluster.title).string("topic_cluster_type", cluster.type.getTypeName()).string("topic_cluster_debug_info", cluster.debugInfo).int_("topic_cluster_display_position", position).int_("topic_cluster_ranked_position", cluster.rankedPosition).log();
    }

    /**
     * Taps are ignored while header item animations are still running.
     */
    public final void onClusterTap(int position) {
        if (headerController.isScrolling()) {
            return;
        }

        selectCluster(this, position, ClusterAction.SELECTOR_TAP);
    }

    /**
     * Shows a dialog only when there is something to offer: a cover photo credit naming the cover
     * media's owner, a single item that toggles mute, or both. It does nothing during header
     * animations, for an unknown position, or when neither applies.
     */
    public final void showClusterOptions(int position) {
        if (headerController.isScrolling()) {
            return;
        }
        ExploreTopicCluster cluster = clusterAdapter.getCluster(position);
        if (cluster == null) {
            return;
        }
        boolean coverAttribute = ExploreTopicalFragment.hasCoverAttribution(this, cluster);
        boolean isMutable = cluster.canMute;
        if (!coverAttribute && !isMutable) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(getContext()).setCancelable(true).setCanceledOnTouchOutside(true);
        if (coverAttribute) {
            builder.setMessage(getResources().getString(info.greensoft.igplus.R.string.explore_topical_topic_cluster_cover_photo_attribution, cluster.coverMedia.getUser().getUsername()))
                    .setMessageTextStyle(info.greensoft.igplus.R.style.TopicClusterDialogTitleText);
        }
        if (isMutable) {
            CharSequence[] charSequenceArr = new CharSequence[]{(cluster.muted ? getResources().getString(info.greensoft.igplus.R.string.explore_topical_unmute_topic_cluster, cluster.title) : getResources().getString(info.greensoft.igplus.R.string.explore_topical_mute_topic_cluster, cluster.title))};
            builder.setItems(charSequenceArr, new ClusterMuteListener(this, cluster));
        }
        builder.create().show();
    }

    /**
     * Only for muted clusters; the positive button reuses the same mute listener as the options
     * dialog, and cancel uses its own listener.
     */
    public final void showMutedBanner(ExploreTopicCluster cluster) {
        if (!cluster.muted) {
            return;
        }
        new DialogBuilder(getContext()).setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(getResources().getString(info.greensoft.igplus.R.string.explore_topical_muted_topic_banner_dialog_title, cluster.title))
                .setNegativeButton(info.greensoft.igplus.R.string.cancel, new CancelListener(this))
                .setPositiveButton(info.greensoft.igplus.R.string.explore_topical_muted_topic_banner_unmute, new ClusterMuteListener(this, cluster))
                .create().show();
    }

    @Override
    public final String getModuleName() {
        return ExploreSurface.EXPLORE.moduleName;
    }

    /**
     * Returns null until a cluster is selected; otherwise a fresh map with the selected cluster's
     * fields, the session id and the navigation order as a string.
     */
    @Override
    public final Map getTrackingParams() {
        if (this.selectedCluster == null) {
            return null;
        }
        Map hashMap = new HashMap();
        String sessionId = this.sessionId;
        ExploreTopicCluster cluster = this.selectedCluster;
        int navOrder = this.navigationTracker.navOrder;
        hashMap.put("topic_cluster_id", cluster.id);
        hashMap.put("topic_cluster_title", cluster.title);
        hashMap.put("topic_cluster_type", cluster.type.getTypeName());
        hashMap.put("topic_cluster_debug_info", cluster.debugInfo);
        hashMap.put("topic_cluster_session_id", sessionId);
        hashMap.put("topic_nav_order", String.valueOf(navOrder));
        return hashMap;
    }

    /**
     * Order matters here. clusterAdapter exists before super.onCreate runs. userSession is parsed
     * from the arguments before anything that needs it. sessionId is made before the logger,
     * header controller and pager adapter that keep it. is_prefetch is read before loadClusters,
     * which loads the experiment state itself if it is not loaded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int perfTracerId = PerfTracer.markStart(this, -1079785589);
        this.topicIds = new HashSet();
        this.clusterAdapter = new ClusterSource(this);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(this.mArguments);
        this.sessionId = UUID.randomUUID().toString();
        this.sessionHelper = new ListHeaderSlider(getContext());
        this.navigationTracker = new TopicalExploreLogger(this, this.sessionId);
        // This fragment is passed twice, once as the item interactor and once as the owning
        // fragment.
        this.headerController = new TopicClusterHeaderController(getContext(), this, this.clusterAdapter, this.navigationTracker, this, this.sessionHelper, this.userSession);
        this.headerBinder = new TopicClusterHeaderBinder(this.headerController);
        this.pagerAdapter = new TopicalExplorePagerAdapter(this.headerController, this.headerController, this.clusterAdapter, getChildFragmentManager(), this.userSession, this.sessionId);
        this.feedLoader = new DataLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.searchHelper = new TopicalExploreSearchHelper(getContext(), getActivity(), this.userSession);
        this.arrowMode = LayoutDirectionUtils.isRtl(getContext()) ? ArrowMode.RIGHT_ONLY : ArrowMode.LEFT_ONLY;
        this.carrierInfoHelper = CarrierInfoFactory.create(this.userSession);
        boolean isLoaded = ExperimentProvider.get(this.userSession).state.isLoaded();
        AnalyticsEventBuilder.create("explore_topical_session_start", this).string("session_id", this.sessionId).boolean_("is_prefetch", isLoaded).log();
        loadClusters(this);
        PerfTracer.markEnd(this, 402743723, perfTracerId);
    }

    /**
     * Builds the pager and fills in the header controller's view fields. The header view is
     * inflated here but is added to the action bar only in configureActionBar. The page listener
     * is both stored on the pager and added as a page change listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        int markStart = PerfTracer.markStart(this, -1963778693);
        View view2 = inflater.inflate(info.greensoft.igplus.R.layout.layout_explore_topical, view, false);

        this.pager = (SwipeConfigurableViewPager) view2.findViewById(info.greensoft.igplus.R.id.view_pager);
        this.pager.setPageMargin(getContext().getResources()
                .getDimensionPixelSize(info.greensoft.igplus.R.dimen.topic_cluster_page_margin));

        this.pageListener = new PageListener(getActivity(), this.headerController, this.pager);
        ((ListenableViewPager) this.pager).pageListener = this.pageListener;
        this.pager.addOnPageChangeListener(this.pageListener);
        this.pager.addOnPageChangeListener(new TopicPageChangeListener(this));
        this.pager.setAdapter(this.pagerAdapter);

        TopicClusterHeaderController header = this.headerController;
        header.headerView = inflater.inflate(info.greensoft.igplus.R.layout.topical_explore_header, view, false);
        header.headerRecycler = (RecyclerView) header.headerView.findViewById(info.greensoft.igplus.R.id.topic_cluster_hscroll);
        header.headerLayoutManager = new CarouselLayoutManager(header.context, 0, false);
        header.headerLayoutManager.snapToItemCenter = true;
        header.headerRecycler.setLayoutManager(header.headerLayoutManager);

        header.dividerDecoration = new TopicLabelDecoration(ScreenUtil.getHeaderPadding(header.context), header.context.getResources().getDimensionPixelSize(info.greensoft.igplus.R.dimen.item_decoration_divider_line_width), header.context.getResources()
                .getDimensionPixelSize(info.greensoft.igplus.R.dimen.item_decoration_divider_line_padding), 0, 0, ColorResolver.getColor(header.context, info.greensoft.igplus.R.color.grey_2), header.isRtl);
        header.headerRecycler.addItemDecoration(header.dividerDecoration);

        // The carousel starts at the controller's full header height.
        header.headerRecycler.getLayoutParams().height = header.headerHeight;
        TopicHeaderScrollListener scrollListener = new TopicHeaderScrollListener(header.headerRecycler, header.headerAdapter, header.navTracker);
        header.headerRecycler.addOnScrollListener(scrollListener);
        ((SimpleItemAnimator) header.headerRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        header.headerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new TopicalNuxHolder(header));
        // Paired with the unregister in onDestroyView.
        EventBus.instance.register(ViewportEvent.class, this.eventListener);
        PerfTracer.markEnd(this, 1163326293, markStart);

        return view2;

    }

    /**
     * Unregisters viewport events and unbinds the video setting banner, then clears it so
     * configureActionBar inflates it again. Clearing pager makes selection and mute handling skip
     * view work until the next onCreateView. Clearing the stub views makes them inflate again from
     * the new layout.
     */
    @Override
    public final void onDestroyView() {
        int perfTracerId = PerfTracer.markStart(this, -25493476);
        super.onDestroyView();
        EventBus.instance.unregister(ViewportEvent.class, this.eventListener);
        TopicClusterHeaderController header = this.headerController;
        VideoSettingBanner banner = header.bannerHelper;
        if (banner != null) {
            VideoSettingBannerBinder.unbind(banner);
            header.bannerHelper = null;
        }
        this.pager = null;
        this.failedView = null;
        this.loadingView = null;
        PerfTracer.markEnd(this, -849472126, perfTracerId);
    }

    @Override
    public final void onPause() {
        int perfTracerId = PerfTracer.markStart(this, 2016218808);
        super.onPause();
        TopicListFragment current = pagerAdapter.currentFragment;
        if (current != null) {
            // A detached list is only asked to lay out again and the slider drops its views; an
            // attached list is released from the slider.
            if (current.listDetached) {
                ListHeaderSlider slider = this.sessionHelper;
                ListView listView = current.getListView();
                if (listView != null) {
                    listView.requestLayout();
                }
                slider.views = null;
            } else {
                sessionHelper.release(current.getListView());
            }
        }
        TopicClusterHeaderController header = this.headerController;
        // Restored in onResume unless onSaveInstanceState has asked for a scroll to the selected
        // label instead.
        header.savedLayoutState = header.headerLayoutManager.onSaveInstanceState();
        carrierInfoHelper.removeListener(this.searchListener);
        PerfTracer.markEnd(this, 1976281093, perfTracerId);
    }

    @Override
    public final void onResume() {
        int perfTracerId = PerfTracer.markStart(this, -1434505896);
        super.onResume();
        TopicClusterHeaderController header = this.headerController;
        ActionBarShadowScroller shadowScroller = new ActionBarShadowScroller(getActivity());
        ViewGroup viewGroup = ActionBarHelper.from(getActivity()).container;
        ListHeaderSlider slider = header.listHelper;
        float contentInsetRight = header.currentRightPadding;
        ScrollCallbackImpl callback = new ScrollCallbackImpl(header, shadowScroller);
        RecyclerView recycler = header.headerRecycler;
        // True only when the carousel has been laid out at a nonzero height other than
        // headerHeight. Example: with headerHeight 120, a height of 80 gives true, while 120 or 0
        // gives false.
        boolean hasContent = recycler != null && recycler.getHeight() > 0 && header.headerRecycler
                .getHeight() != header.headerHeight;
        slider.attachWithAnimation(contentInsetRight, callback, hasContent, viewGroup);
        // Set in onSaveInstanceState. The scroll to the selected label wins over restoring the
        // saved layout state, and the flag is cleared so it happens once.
        if (header.needsScrollToSelected) {
            header.headerLayoutManager.scrollToPositionWithOffset(header.selectedPosition, 0);
            header.needsScrollToSelected = false;
        } else {
            Parcelable parcelable = header.savedLayoutState;
            if (parcelable != null) {
                header.headerLayoutManager.onRestoreInstanceState(parcelable);
            }
        }

        // Needs dividerDecoration and headerRecycler, which onCreateView creates.
        TopicClusterHeaderController.updateSelectionIndex(header);
        SearchEditText searchField = (SearchEditText) ActionBarHelper.from(this.getActivity()).container
                .findViewById(info.greensoft.igplus.R.id.action_bar_search_edit_text);
        // Attached only when the action bar currently holds the search field.
        if (searchField != null) {
            this.searchHelper.attachSearchField(searchField);
        }
        ExposureTracker.instance.track(this.userSession);
        // Paired with removeListener in onPause.
        carrierInfoHelper.addListener(this.searchListener);
        TopicViewSession topicViewSession = TopicViewSession.get(this.userSession);
        topicViewSession.attach(this);
        topicViewSession.start();
        PerfTracer.markEnd(this, 24417951, perfTracerId);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Makes the next onResume scroll the carousel to the selected label rather than restore
        // the saved layout state.
        this.headerController.needsScrollToSelected = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The loading overlay shows only while the pager adapter has no pages yet.
        if (pagerAdapter.getCount() == 0) {
            ExploreTopicalFragment.showState(this, ViewState.LOADING);
        }

        updateArrowMode();
    }
}
