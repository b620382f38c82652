/*
 * Hosts a feed of media chained from one opened media item, together with its logging context.
 * onCreate reads the arguments and builds a ChainingFeedController (feedDelegate) plus a
 * FeedAdapterController (feedController) that shares the controller's adapter helper. It then
 * wires comment, draft and scroll listeners into that controller before starting it. onViewCreated
 * seeds the adapter's item store with the opened media and, when the cached-chain experiment is
 * on, the chain stored for it; a network load runs only when no cached chain is found. The other
 * lifecycle callbacks forward to feedDelegate, and logging events carry the chaining session id,
 * the parent media id and any topic cluster info.
 */
package app.ui;

import android.support.v4.app.FragmentManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.explore.model.ExploreTopicCluster;
import com.dalnera.model.explore.ExploreChainingItem;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ExploreChainingFeedFragment extends BaseFragment
    implements AnalyticsModule, AnalyticsSession, ListAttachable, ListViewProvider, CommentThreadDelegate, NavigationPresenter
{

    public String entryPoint;
    public int feedPosition;
    public UserSession userSession;
    public FeedAdapterController feedController;
    public ChainingFeedController feedDelegate;
    public ExploreChainingItem chainingItem;
    public FeedPillHolder scrollNudge;
    /**
     * Read from the arguments in onCreate; when false and the video animation experiment is on,
     * onViewCreated shows the scroll nudge pill.
     */
    private boolean hasSeenPostChaining;
    private ListSpacingDecorator mediaCache;
    private ExploreTopicCluster topicCluster;
    private String sessionId;
    /**
     * Read once in onCreate. It decides both whether a stored paging token is passed to the
     * controller and whether onViewCreated seeds the feed from ChainingSessionStore instead of
     * loading.
     */
    public boolean useCachedChain;
    /**
     * Passed to ChainingFeedController as its last constructor argument; the field below is passed
     * just before it.
     */
    private final FeedPageListener labelListener = new FeedListenerImpl(this);
    private final LabelListener feedListener = new LabelListenerImpl(this);
    private final AbsListView.OnScrollListener scrollListener = new ScrollListenerImpl(this);

    /**
     * Returns null when no topic cluster came in the arguments; otherwise it returns a fresh sink
     * holding the cluster info. onCreate calls it only after topicCluster is assigned, so the
     * result reflects the arguments.
     */
    public static RequestSink buildTopicEvent(ExploreChainingFeedFragment feedFragment2)
    {
        ExploreTopicCluster topicCluster = feedFragment2.topicCluster;
        
        if(topicCluster == null)
            return null;
        RequestSink buildRequest = RequestSink.create();
        TopicEventLogger.addClusterInfo(buildRequest, topicCluster);
        
        return buildRequest;
    }

    public ExploreChainingFeedFragment()
    {
    }

    @Override
    public final ListSpacingDecorator getMediaCache()
    {
        return mediaCache;
    }
    
    /**
     * Usable only after onCreate, because it reads feedController, chainingItem and feedDelegate.
     * The chaining position comes from the model holder the adapter helper keeps for the item, so
     * the third item in the chain logs its own index rather than a list-view row.
     */
    @Override
    public final RequestSink buildItemLoggingEvent(FeedItem feedItem)
    {
        
        RequestSink buildRequest = RequestSink.create();
        buildRequest.put("chaining_session_id", feedController.sessionId);
        buildRequest.put("parent_m_pk", chainingItem.mediaId);
        ChainingFeedController chainingfeedcontroller = feedDelegate;
        ModelHolder model = chainingfeedcontroller.adapterHelper.getModelHolder(feedItem);
        int i = model.position;
        buildRequest.put("chaining_position", i);
        ExploreTopicCluster topicCluster = this.topicCluster;
        if(topicCluster != null)
            TopicEventLogger.addClusterInfo(buildRequest, topicCluster);
        
        return buildRequest;
    }

    /**
     * Does nothing until the fragment has a view, because getListView needs one.
     */
    @Override
    public final void scrollToTop()
    {
        if(mView != null)
            ListScrollUtil.scrollToTop(this, getListView());
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder)
    {
    	actionBarBuilder.setTitleRes(R.string.explore_contextual_title);
        actionBarBuilder.setBackButtonVisible(true);
        actionBarBuilder.setTitleClickListener(this);
    }
    

    /**
     * Carries the same session and parent keys as per-item events, but no position or cluster
     * info.
     */
    @Override
    public final Map getExtraAnalyticsParams()
    {
        HashMap analyticsParams = new HashMap();
        analyticsParams.put("chaining_session_id", feedController.sessionId);
        analyticsParams.put("parent_m_pk", chainingItem.mediaId);
        return analyticsParams;
    }

    @Override
    public final String getModuleName()
    {
        return "feed_contextual_chain";
    }

    @Override
    public final String getSessionId()
    {
        return sessionId;
    }

    @Override
    public final boolean isOrganicEligible()
    {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible()
    {
        return false;
    }

    /**
     * The order matters. userSession and chainingItem must be parsed before the controller is
     * built, feedController needs feedDelegate's adapter helper, and every listener is added
     * before feedDelegate.start().
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        int traceInstance = PerfTracer.start(this, 1839613526);
        super.onCreate(bundle);
        Bundle arguments = mArguments;
        userSession = ArgumentsParser.parse(arguments);
        chainingItem = (ExploreChainingItem) arguments.getParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_CHAINING_ITEM");
        topicCluster = (ExploreTopicCluster) arguments.getParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_TOPIC_CLUSTER");
        entryPoint = arguments.getString("ExploreChainingFeedFragment.ARGUMENT_ENTRY_POINT");
        sessionId = arguments.getString("ExploreChainingFeedFragment.ARGUMENT_SESSION_ID");
        hasSeenPostChaining = arguments.getBoolean("ExploreChainingFeedFragment.ARGUMENT_HAS_SEEN_POST_CHAINING");
        useCachedChain = ComposerExperiments.useCachedChainExperiment.getValue().booleanValue();
        ActionHandler actionHandler = new ActionHandler(this, false, getContext());
        mediaCache = new ListSpacingDecorator(getContext());
        // The paging token stays null unless the cached-chain experiment is on; it is looked up by
        // the parent media id, so the controller resumes paging where an earlier visit to the same
        // media stopped.
        String s = null;
        if(useCachedChain)
        {
            ChainingSessionStore chainingsessionstore = ChainingSessionStore.get(userSession);
            String s1 = chainingItem.mediaId;
            s = chainingsessionstore.pagingTokens.get(s1);
        }
        feedDelegate = new ChainingFeedController(this, userSession, this, actionHandler, mediaCache, ComposerExperiments.feedPrefetchExperiment.getValue().booleanValue(), ComposerExperiments.feedLimitExperiment.getValue().intValue(), s, feedListener, labelListener);
        feedController = new FeedAdapterController(this, feedDelegate.adapterHelper, feedDelegate.adapterHelper);
        
        
        ComposerDraftState composerdraftstate = new ComposerDraftState();
        ImpressionHelper impressionhelper = new ImpressionHelper(this, feedDelegate.adapterHelper, new VisibleItemSet(new HashSet(), this, this));
        FragmentManager fragmentmanager = mFragmentManager;
        FeedAdapterHelper feedadapterhelper = feedDelegate.adapterHelper;
        ChainingFeedController chainingfeedcontroller = feedDelegate;
        // The comment selection controller is built from the chaining controller's own fragment,
        // cluster, helper and session. buildTopicEvent supplies either cluster info or null.
        CommentLifecycleListener commentlifecyclelistener = FeedPresenterFactory.create(this, fragmentmanager, this, feedadapterhelper, chainingfeedcontroller, new CommentSelectionController(chainingfeedcontroller.feedFragment, chainingfeedcontroller.topicCluster, chainingfeedcontroller.adapterHelper, chainingfeedcontroller.userSession), userSession, this, composerdraftstate, impressionhelper, actionHandler, ExploreChainingFeedFragment.buildTopicEvent(this));
        scrollNudge = new FeedPillHolder(getContext(), new NudgeListener(this));
        feedDelegate.addListener(commentlifecyclelistener);
        feedDelegate.addListener(composerdraftstate);
        feedDelegate.addListener(scrollListener);
        registerLifecycleListener(commentlifecyclelistener);
        registerLifecycleListener(composerdraftstate);
        registerLifecycleListener(scrollNudge);
        // Started last so that the listeners added above see everything it emits.
        feedDelegate.start();
        PerfTracer.stop(this, -2015227535, traceInstance);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        int i = PerfTracer.start(this, 9105889);
        View view = layoutinflater.inflate(R.layout.layout_feed, viewgroup, false);
        PerfTracer.stop(this, -303662797, i);
        return view;
    }

    @Override
    public final void onDestroy()
    {
        int i = PerfTracer.start(this, -1931993628);
        super.onDestroy();
        feedDelegate.destroy();
        PerfTracer.stop(this, -71147208, i);
    }

    /**
     * The list's scroll listener is cleared before super tears the view down, while getListView
     * still resolves.
     */
    @Override
    public final void onDestroyView()
    {
        int i = PerfTracer.start(this, -1635526774);
        feedDelegate.feedFragment.getListView().setOnScrollListener(null);
        super.onDestroyView();
        PerfTracer.stop(this, -253135698, i);
    }

    @Override
    public final void onPause()
    {
        int i = PerfTracer.start(this, 69845432);
        super.onPause();
        feedDelegate.pause();
        PerfTracer.stop(this, -1480374917, i);
    }

    @Override
    public final void onResume()
    {
        int i = PerfTracer.start(this, -1793646309);
        super.onResume();
        feedDelegate.resume();
        PerfTracer.stop(this, 1487992723, i);
    }

    /**
     * Attaches visibility tracking to the hosting activity and starts the adapter controller for
     * the parent media id; onStop undoes both in the same order.
     */
    @Override
    public final void onStart()
    {
        int i = PerfTracer.start(this, 1746450357);
        super.onStart();
        ChainingFeedController chainingfeedcontroller = feedDelegate;
        chainingfeedcontroller.visibility.attach((Activity)chainingfeedcontroller.feedFragment.getContext());
        
        if(getRootActivity() instanceof NavbarHost)
        {
            NavbarHost appmenucontext = (NavbarHost) getRootActivity();
            // onStop always restores the navbar to visible.
            int visibility = ( ComposerExperiments.navbarVisibilityExperiment.getValue().booleanValue() ? 0 : 8);
            appmenucontext.setNavbarVisibility(visibility);
        }
        feedController.start(chainingItem.mediaId);
        PerfTracer.stop(this, -1505953250, i);
    }

    @Override
    public final void onStop()
    {
        int i = PerfTracer.start(this, 706838169);
        super.onStop();
        feedDelegate.visibility.detach();
        if(getRootActivity() instanceof NavbarHost)
            ((NavbarHost) getRootActivity()).setNavbarVisibility(0);
        feedController.stop();
        PerfTracer.stop(this, -183419382, i);
    }

    /**
     * Runs after onCreate, so feedDelegate, feedController and scrollNudge already exist here.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        feedDelegate.onViewCreated();
        if(((Boolean)ExperimentValue.evaluate(ComposerExperiments.videoAnimationExperiment)).booleanValue() && !hasSeenPostChaining)
        {
            FeedPillHolder feedpillholder = scrollNudge;
            // Shows the pill only while it is GONE, so a visible pill does not have its animation
            // restarted.
            if(feedpillholder.pillView.getVisibility() == 8)
            {
                feedpillholder.pillView.setVisibility(View.VISIBLE);
                feedpillholder.pillView.clearAnimation();
                feedpillholder.pillView.startAnimation(feedpillholder.showAnimation);
            }
        }
        feedController.listView = getListView();
        // Seed the feed with the opened media and any cached chain for it
        List arraylist = new ArrayList();
        FeedItem chainedMedia = FeedItem.forMedia(MediaCache.instance.get(chainingItem.mediaId));
        
        if(chainedMedia != null)
            arraylist.add(chainedMedia);
        // When a chain is cached for this media, its items follow the opened media and the network
        // load is skipped.
        ChainingSessionStore sessionStore = ChainingSessionStore.get(userSession);
        boolean shouldLoad = true;
        String s;
        if(useCachedChain)
        {
            s = chainingItem.mediaId;
            if(sessionStore.cache.containsKey(s))
            {
                s = chainingItem.mediaId;
                arraylist.addAll(sessionStore.cache.get(s));
                shouldLoad = false;
            }
        }
        ChainingFeedController chainingfeedcontroller = feedDelegate;
        List list2 = arraylist;

        FeedAdapterHelper feedadapterhelper = chainingfeedcontroller.adapterHelper;
        FeedItemStore itemstore = feedadapterhelper.store;
        // FeedItems are added only with a non-null id not already in the store, and
        // MediaItemSource entries go in unchecked. For example, the opened m1 followed by cached
        // [m2, m1, m3] leaves ids {m1, m2, m3} and three items.
        for(Object item : list2)
            if(item instanceof FeedItem)
            {
                FeedItem feeditem = (FeedItem) item;
                if(feeditem.getId() != null && !itemstore.ids.contains(feeditem.getId()))
                {
                    itemstore.ids.add(feeditem.getId());
                    itemstore.items.add(item);
                }
            } else if(item instanceof MediaItemSource)
            {
                itemstore.items.add(item);
            }
        // Rebuilds the adapter from the seeded store before any load result arrives.
        FeedAdapterHelper.update(feedadapterhelper);
        
        // With a cache hit, the list is just the opened media plus the stored chain, with no
        // request made.
        if(shouldLoad)
            ChainingFeedController.load(chainingfeedcontroller);
    }
}
