/*
 * Hosts the activity tab. onCreateView builds a FrameLayout with a generated id plus a banner
 * toast stub, and onViewCreated puts an ActivityFeedFragment into that frame unless one is already
 * there. The id is saved with the instance state, so a recreated tab reuses it and finds the
 * restored feed. Children join through registerChild, and onFooterClicked reaches the feed
 * children among them. The banner listener is on the event bus only between onResume and onPause.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.bannertoast.BannerToast;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// The activity tab: holds the activity feed, the story impressions it shares with it and its banner toast; an account that
// may take part in branded content reaches its branded content inbox from the tab's action bar.
public final class ParentFragment extends ListViewFragment implements NewsfeedTabHost, ActionBarConfigurator {
    /**
     * Built in onCreate, so it is null before then.
     */
    public StoryImpressionTracker impressionTracker;
    /**
     * Keyed with "newsfeed", the same name getModuleName returns.
     */
    public final ImpressionConfig tabController = new ImpressionConfig("newsfeed");
    /**
     * Each child is held at most once; onFooterClicked changes only the ActivityFeedFragment ones.
     */
    public final List<FragmentLifecycleHooks> children = new ArrayList<>();
    public BannerToast bannerToast;
    /**
     * The id of the frame holding the feed; 0 means no id has been given yet.
     */
    private int containerId;
    /**
     * One lasting instance, so onPause unregisters the same object that onResume registered.
     */
    private final BannerToastListener bannerToastListener = new BannerToastListener(this);

    /**
     * Called with a child after its refresh: when its parent is this tab, the tab's banner toast
     * is hidden. While bannerToast is still null, nothing happens.
     */
    public static void onChildRefreshed(BaseFragment child) {
        if (child.mParentFragment instanceof ParentFragment) {
            BannerToast toast = ((ParentFragment) child.mParentFragment).bannerToast;
            if (toast != null) {
                toast.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registering the same child twice keeps it once.
     */
    public final void registerChild(FragmentLifecycleHooks child) {
        if (!this.children.contains(child)) {
            this.children.add(child);
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.tab_news);
        // The session comes from the fragment arguments; with no session, or an account that is
        // not eligible, no button is added.
        final UserSession session = SessionFactory.fromArguments(this.mArguments);
        if (session != null && session.getUser().isBrandedContentEligible()) {
            actionBar.createTextButton(getString(R.string.branded_content), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click uses the session captured above, so the modal opens for that user
                    // id in whatever activity is attached at the moment of the tap.
                    new ModalLauncher(ModalActivity.class, BrandedContentInboxFragment.class.getName(), new Bundle(), getActivity(), session.getUserId())
                            .launch(getActivity());
                }
            });
        }
    }

    @Override
    public final String getModuleName() {
        return "newsfeed";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because it needs the activity, which the fragment has by onCreate.
        this.impressionTracker = new StoryImpressionTracker(this, getActivity(), SessionFactory.fromArguments(this.mArguments));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Restoring the saved id before making a new one keeps the frame's id the same across
        // recreation, so the child fragment manager finds the restored feed in it.
        if (savedInstanceState != null) {
            this.containerId = savedInstanceState.getInt("containerId", this.containerId);
        }
        if (this.containerId == 0) {
            // On first creation, generateViewId gives an id that does not clash with the app's
            // resource ids.
            this.containerId = View.generateViewId();
        }
        frame.setId(this.containerId);
        // The banner toast's stub, over the feed: BannerToastListener inflates it for the first banner.
        ViewStub bannerStub = new ViewStub(inflater.getContext(), R.layout.newsfeed_banner_toast);
        bannerStub.setId(R.id.newsfeed_banner_toast_stub);
        frame.addView(bannerStub, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the restored feed already sits in the frame, so no second feed is
        // added.
        if (getChildFragmentManager().findFragmentById(this.containerId) == null) {
            ActivityFeedFragment feed = new ActivityFeedFragment();
            feed.setArguments(this.mArguments);
            // commitNow adds the feed at once, so it is attached before the visibility hint below
            // is set.
            getChildFragmentManager().beginTransaction().replace(this.containerId, feed).commitNow();
            // The tab is in front of the user: the feed fetches its stories.
            feed.setUserVisibleHint(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView so the frame keeps this id.
        outState.putInt("containerId", this.containerId);
    }

    // While the tab shows, a banner posted for it (a failed refresh of the feed) shows in its banner toast.
    @Override
    public final void onResume() {
        super.onResume();
        EventBus.instance.register(BannerEvent.class, this.bannerToastListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Taken off the bus here, so banners posted while the tab is paused never reach its toast.
        EventBus.instance.unregister(BannerEvent.class, this.bannerToastListener);
    }

    @Override
    public final void onFooterClicked(FooterItem footer) {
        // Each registered feed child gets its adapter's showAll flag set and then redraws its
        // whole list.
        for (FragmentLifecycleHooks child : this.children) {
            if (child instanceof ActivityFeedFragment) {
                NewsfeedAdapter adapter = ((ActivityFeedFragment) child).adapter;
                adapter.showAll = true;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
