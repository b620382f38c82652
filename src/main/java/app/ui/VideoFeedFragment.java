/*
 * Reads its launch bundle in onCreate, builds a ChainingFeedController over the session and starts
 * it, then seeds that controller's item store with the cached first video once the view exists.
 * Loading starts only after the seed is in place. Resume, pause and destroy are passed straight to
 * the controller, which lives from onCreate to onDestroy and so outlasts any one view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The video feed that a grid's video opens (VideoFeedLauncher): under its title, the video it opens with, then the
// posts that its feed path chains from it, paged as the list nears its end.
public final class VideoFeedFragment extends ListViewFragment implements ComposerSettings, ActionBarConfigurator {
    public String itemId;
    public String itemType;
    public String firstMediaId;
    public String sourceModule;
    public String title;
    public FeedUrlPath urlPath;
    public FeedChannel channel;
    public UserSession userSession;
    public ChainingFeedController feedController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value comes from the launch bundle under a fixed key. A missing key leaves its
        // field null, and a null item type gives the module name "video_feed_null".
        Bundle arguments = this.mArguments;
        this.itemId = arguments.getString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_ID");
        this.itemType = arguments.getString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_TYPE");
        this.firstMediaId = arguments.getString("VideoFeedFragment.ARGUMENT_FIRST_MEDIA_ID");
        this.sourceModule = arguments.getString("VideoFeedFragment.ARGUMENT_SOURCE_MODULE");
        this.title = arguments.getString("VideoFeedFragment.ARGUMENT_VIDEO_FEED_TITLE");
        this.urlPath = (FeedUrlPath) arguments.getSerializable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_URL_PATH");
        this.channel = (FeedChannel) arguments.getSerializable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_SERVICE_TYPE");
        this.userSession = SessionFactory.fromArguments(arguments);
        // The controller is made here, not in onViewCreated, because onViewCreated reads its
        // adapterHelper; onCreate must therefore run first.
        this.feedController = new ChainingFeedController(this, this.userSession, 5);
        this.feedController.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.feedController.onViewCreated();
        // The feed opens with its first video, as the grid had it.
        Media first = MediaCache.instance.get(this.firstMediaId);
        FeedItemStore store = this.feedController.adapterHelper.store;
        // The item is appended only when its id is new to the store's id set. A second
        // onViewCreated on the same controller therefore doesn't add it twice. A first video
        // missing from MediaCache is skipped and the feed starts with what it loads.
        if (first != null && store.ids.add(first.getId())) {
            store.items.add(first);
        }
        // The adapter is refreshed before loading, so the seeded video shows before any chained
        // posts arrive.
        FeedAdapterHelper.update(this.feedController.adapterHelper);
        ChainingFeedController.load(this.feedController);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.feedController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.feedController.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.feedController.destroy();
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setBackButtonVisible(true);
        actionBar.setTitle(this.title);
    }

    @Override
    public String getModuleName() {
        return "video_feed_" + this.itemType;
    }

    @Override
    public boolean isOrganicEligible() {
        // Organic posts may be placed in this feed.
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        // Sponsored posts are never placed in this feed.
        return false;
    }
}
