/*
 * Shows a chaining feed for one spotlight, started from a single media item. onCreate reads the
 * spotlight arguments, builds the feed controller and a comment module around it, and starts the
 * controller. onViewCreated puts the cached starting media into the controller's item store before
 * the first load, so that media appears first. The other lifecycle methods forward pause, resume,
 * visibility attach and detach, and destroy to the same controller, which every part of the
 * fragment shares.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Contextual spotlight feed fragment
 */
public final class SpotlightFeedFragment extends ListViewFragment
        implements ComposerSettings, BackPressListener, ScrollHostFragment, ActionBarConfigurator {
    public String initialMediaId;
    public String spotlightId;
    public String spotlightType;
    public UserSession userSession;
    public ChainingFeedController feedController;
    private String moduleName;
    private ListHeaderSlider headerSlider;
    private String superTitle;
    private String title;
    /**
     * Created along with the fragment and handed to the feed controller in onCreate.
     */
    private final FeedPageListener feedListener = new FeedListenerAdapter(this);

    @Override
    public final ListHeaderSlider getListHeaderSlider() {
        return headerSlider;
    }

    @Override
    public final void scrollToTop() {
        // The list view exists only while the fragment has a view, so a scroll request made before
        // onCreateView or after onDestroyView is ignored.
        if (mView != null) {
            ListScrollUtil.scrollToTop(this, getListView());
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setBackButtonVisible(true);
        // The fragment itself handles title taps; superTitle fills the feed type view of the
        // contextual title layout.
        actionBar.setTitleClickListener(this);

        // inflate custom action bar
        ActionBarTitles.bindContextualFeedTitle(actionBar, title, superTitle);
    }

    @Override
    public final String getModuleName() {
        return moduleName;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int logModuleId = PerfTracer.begin(this, 87950487);

        super.onCreate(savedInstanceState);

        // Each argument runs through Checks.checkNotNull, so all five strings must be present in
        // the arguments Bundle.
        spotlightType =
                Checks.checkNotNull(mArguments.getString("spotlight_type"));
        spotlightId =
                Checks.checkNotNull(mArguments.getString("spotlight_id"));
        initialMediaId =
                Checks.checkNotNull(mArguments.getString("initial_media_id"));
        title =
                Checks.checkNotNull(mArguments.getString("title_bar_title"));
        superTitle =
                Checks.checkNotNull(mArguments.getString("title_bar_super_title"));

        // E.g. a spotlight type of "abc" gives the module name "feed_contextual_spotlight_abc".
        moduleName = StringFormatter.format("feed_contextual_spotlight_%s", spotlightType);
        ActionHandler analyticsSession = new ActionHandler(
                this,
                false,
                getContext());
        userSession = SessionFactory.fromArguments(mArguments);

        this.headerSlider = new ListHeaderSlider(getContext());
        // The controller uses this fragment as its host and reports through feedListener; the
        // header slider built just before is the same one getListHeaderSlider returns.
        this.feedController = new ChainingFeedController(
                this,
                userSession,
                this,
                analyticsSession,
                headerSlider,
                false,
                5,
                null,
                new FeedLoaderFactory(),
                feedListener);

        // The comment module is built after the controller because it reads the controller's
        // adapter helper, list host, topic cluster and session.
        CommentModule commentApi = new CommentModule(
                getContext(),
                this,
                mFragmentManager,
                feedController.adapterHelper,
                this,
                userSession);
        commentApi.selectionController = new CommentSelectionController(
                feedController.listHost,
                feedController.topicCluster,
                feedController.adapterHelper,
                feedController.userSession);
        commentApi.analyticsSession = analyticsSession;
        // The same lifecycle listener is registered with the controller and with the fragment, so
        // comment state follows both feed events and fragment events.
        CommentLifecycleListener commentLifecycleListener = commentApi.build().getLifecycleListener();
        feedController.addListener(commentLifecycleListener);
        registerLifecycleListener(commentLifecycleListener);

        // The controller is started last, after every listener is in place.
        this.feedController.start();

        PerfTracer.end(this, 1705575512, logModuleId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        int logModuleId = PerfTracer.begin(this, -858112986);

        View rootView = inflater.inflate(R.layout.layout_feed, container, false);

        PerfTracer.end(this, 1622527510, logModuleId);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        int logModuleId = PerfTracer.begin(this, -517929581);

        super.onDestroy();

        // The controller is destroyed after the superclass has run its own teardown.
        this.feedController.destroy();

        PerfTracer.end(this, 1495154439, logModuleId);
    }

    @Override
    public final void onDestroyView() {
        int logModuleId = PerfTracer.begin(this, -2060381058);

        // The scroll listener is cleared while the list view still exists, before the superclass
        // tears down the view.
        this.feedController.listHost.getListView().setOnScrollListener(null);

        super.onDestroyView();

        PerfTracer.end(this, 709999722, logModuleId);
    }

    @Override
    public final void onPause() {
        int logModuleId = PerfTracer.begin(this, -1644573998);

        super.onPause();
        // The controller is paused and resumed after the superclass call in each case.
        this.feedController.pause();

        PerfTracer.end(this, -1573117873, logModuleId);
    }

    @Override
    public final void onResume() {
        int logModuleId = PerfTracer.begin(this, -2132171542);

        super.onResume();
        this.feedController.resume();

        PerfTracer.end(this, 456227201, logModuleId);
    }

    @Override
    public final void onStart() {
        int logModuleId = PerfTracer.begin(this, 1500516714);

        super.onStart();

        // The list host's context is cast to an Activity, so the list must live in an Activity;
        // the detach in onStop undoes this attach.
        this.feedController.visibility.attach((Activity) this.feedController.listHost.getContext());

        PerfTracer.end(this, 1678804241, logModuleId);
    }

    @Override
    public final void onStop() {
        int logModuleId = PerfTracer.begin(this, 1630434148);

        super.onStop();

        this.feedController.visibility.detach();

        PerfTracer.end(this, 1281394181, logModuleId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller sets up its view parts before any items are added.
        this.feedController.onViewCreated();

        List mediaList = new ArrayList<>();
        // If the starting media is not in the cache, the list stays empty and the feed starts from
        // the load alone.
        Media media = MediaCache.instance.get(initialMediaId);
        if (media != null) {
            mediaList.add(media);
        }

        FeedAdapterHelper adapterHelper = this.feedController.adapterHelper;
        FeedItemStore itemStore = adapterHelper.store;
        for (Object o : mediaList) {
            if (o instanceof Media) {
                Media m = (Media) o;
                if (m.getId() != null) {
                    // The ids set keeps a media from being added twice, e.g. when the store
                    // already holds it from an earlier view.
                    if (!itemStore.ids.contains(m.getId())) {
                        itemStore.ids.add(m.getId());
                        itemStore.items.add(o);
                    }
                }
            } else if (o instanceof MediaItemSource) {
                itemStore.items.add(o);
            }
        }
        // The adapter is refreshed with the seeded item before the load request is sent.
        FeedAdapterHelper.update(adapterHelper);
        ChainingFeedController.load(this.feedController);
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }
}
