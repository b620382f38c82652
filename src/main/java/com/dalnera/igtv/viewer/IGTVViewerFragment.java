/*
 * Hosts the long-video viewer in a black root that stacks, from bottom to top, a video page, a
 * sponsored page, the channel guide and a comment drawer. onCreateView wires the drawer presenter,
 * channel browser, search controller and the two pages. It registers a selection listener, so a
 * card picked in the guide reaches showItem, which snapshots the guide's items, binds the matching
 * page and hides the guide. Many callbacks only flip PlaybackStateManager's paused flag. Back
 * handling and teardown go through the channel browser.
 */
package com.dalnera.igtv.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.IgtvViewerSession;
import app.ui.ApiRequest;
import app.ui.ArgumentsParser;
import app.ui.BackPressable;
import app.ui.IgtvVideoItem;
import app.ui.IgtvVideoPlayerController;
import app.ui.IgtvViewerItemView;
import app.ui.ItemClickListener;
import app.ui.ChannelMediaItem;
import app.ui.BaseFragment;
import app.ui.ChannelBrowserController;
import app.ui.ChannelState;
import app.ui.FragmentManagerCompat;
import app.ui.IgtvDrawerPresenter;
import app.ui.IgtvSponsoredOverlay;
import app.ui.PlaybackHelper;
import app.ui.InteractionCallbacks;
import app.ui.ItemDelegate;
import app.ui.IntentUtils;
import app.ui.ModalLauncher;
import app.ui.SettingsMenuListener;
import app.ui.User;
import app.ui.UserSession;
import app.ui.ViewerItemDataSource;
import com.dalnera.igtv.viewer.tvguide.IGTVSearchController;
import com.dalnera.igtv.ui.GestureManagerFrameLayout;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The long-video viewer: a full screen pager of videos with their playback, chrome, comment drawer and channel guide.
public class IGTVViewerFragment extends BaseFragment implements ViewerItemDataSource, BackPressable {
    public static final String ARGUMENT_MEDIA_ID = "IGTVViewerFragment.ARGUMENT_MEDIA_ID";
    public static final String ARGUMENT_SOURCE = "IGTVViewerFragment.ARGUMENT_SOURCE";
    public static final String ARGUMENT_ENTRY_BOUNDS = "IGTVViewerFragment.ARGUMENT_ENTRY_BOUNDS";

    /**
     * Holds the same session object as userSession; both are set together in onCreate.
     */
    public UserSession session;
    public UserSession userSession;
    public IgtvViewerSession analyticsSession;
    public Object sourceChannel;
    /**
     * A snapshot of the guide's items taken at the last selection; currentIndex points into it.
     */
    public final List<Object> items = new ArrayList<>();
    public int currentIndex;
    public final VideoPlayerController mVideoPlayerController = new VideoPlayerController();
    public final PlaybackStateManager mVideoPlaybackStateManager = new PlaybackStateManager();
    public final GestureObserver mChromeRevealGestureObserver = new GestureObserver();
    public final GestureObserver mVideoSeekObserver = new GestureObserver();
    public IgtvDrawerPresenter mModalDrawerController;
    public final TvGuideController mTVGuideController = new TvGuideController();
    public boolean searchRevealed;
    public IGTVSearchController searchController;
    /**
     * Counts bound items through onItemBound; nothing here resets it.
     */
    public int boundItems;
    public final ChannelState channelState = new ChannelState();
    public final InteractionCallbacks interactionCallbacks = new InteractionCallbacks();
    public ChannelBrowserController channelBrowserController;
    /**
     * Filled by addListener with each item view that registers.
     */
    public final List<IgtvVideoItem> itemViews = new ArrayList<>();
    public IgtvViewerItemView itemView;
    public IgtvSponsoredOverlay sponsoredPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession current = ArgumentsParser.getUserSession(getArguments());
        this.session = current;
        this.userSession = current;
    }

    @Override
    public String getModuleName() {
        return "igtv_viewer";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Opaque black, so nothing behind the viewer shows through when the pages are hidden.
        root.setBackgroundColor(0xFF000000);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The video's page lies under the guide and shows once a card of the guide is picked.
        View page = inflater.inflate(R.layout.igtv_viewer_item, root, false);
        // The page stays hidden until showItem makes it visible.
        page.setVisibility(View.GONE);
        root.addView(page);
        // A sponsored video shows on a page of its own, with its sponsor under the owner's name.
        View sponsoredView = inflater.inflate(R.layout.igtv_viewer_item, root, false);
        sponsoredView.setVisibility(View.GONE);
        root.addView(sponsoredView);
        ViewGroup guideRoot = (ViewGroup) inflater.inflate(R.layout.igtv_channel_browser, root, false);
        // Added after both pages, so the guide draws over them until showItem hides it.
        root.addView(guideRoot);
        // The drawer of an item's comments, insights or likes rises over the video from the bottom.
        GestureManagerFrameLayout drawerLayout = new GestureManagerFrameLayout(inflater.getContext());
        // The drawer starts invisible and is added last, so it lies over everything else.
        drawerLayout.setVisibility(View.INVISIBLE);
        FrameLayout drawerContainer = new FrameLayout(inflater.getContext());
        // Child fragments put into the drawer through the child fragment manager go into this
        // container.
        drawerContainer.setId(R.id.fragment_container);
        drawerContainer.setBackgroundColor(0xFFFFFFFF);
        // The container starts with zero height inside the drawer.
        drawerLayout.addView(drawerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        root.addView(drawerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mModalDrawerController = new IgtvDrawerPresenter(getActivity(), new FragmentManagerCompat(getChildFragmentManager()), drawerLayout, drawerContainer, 0.6f, this.session, this, null, new PlaybackHelper(this));
        // An existing analytics session is kept; the same one is shared with the channel browser
        // and the search controller.
        if (this.analyticsSession == null) {
            this.analyticsSession = new IgtvViewerSession(this);
        }
        // The browser reports selections through interactionCallbacks; the listener registered
        // below turns them into showItem calls.
        this.channelBrowserController = new ChannelBrowserController(getActivity(), getLoaderManager(), guideRoot, this, this.channelState, this.interactionCallbacks, this.session, true, false, new ItemDelegate() {
        }, this.analyticsSession);
        // A long press on the guide's settings button opens settings, or offers to create a channel.
        guideRoot.findViewById(R.id.settings_button).setOnLongClickListener(new SettingsMenuListener(this.channelBrowserController));
        // The guide opens on the viewer's own channel, whose videos load from the backend.
        this.channelBrowserController.selectChannel(this.session.getCurrentUser(), false, false);
        // Built after the browser; until it exists, showItem returns without doing anything.
        this.itemView = new IgtvViewerItemView(page, this.session, this, this);
        // The channel search slides in over the guide when its search field or button is tapped.
        this.searchController = new IGTVSearchController(this, root, this.session, this, this.analyticsSession);
        // Registered so that the search controller follows the fragment's lifecycle events.
        registerLifecycleListener(this.searchController);
        this.sponsoredPage = new IgtvSponsoredOverlay(sponsoredView, this);
        this.mTVGuideController.guideView = guideRoot;
        // Recorded as visible to match the guide view, which starts shown.
        this.mTVGuideController.visible = true;
        // This registration is the only link here from a guide pick to showItem.
        this.interactionCallbacks.register(new ItemClickListener() {
            @Override
            public void onSelectionChanged(InteractionCallbacks callbacks, ChannelMediaItem newSelection, ChannelMediaItem previousSelection) {
                showItem(newSelection);
            }
        });
        return root;
    }

    @Override
    public void addListener(IgtvVideoItem item) {
        this.itemViews.add(item);
    }

    // Plays the picked item of the guide's channel on the video's page, with the guide out of the way.
    private void showItem(ChannelMediaItem item) {
        if (item == null || this.itemView == null) {
            return;
        }
        // Example: with the guide holding [a, b, c], picking b gives index 1; picking x, which is
        // not in the list, gives [a, b, c, x] and index 3.
        this.items.clear();
        this.items.addAll(this.channelBrowserController.itemAdapter.items);
        this.currentIndex = this.items.indexOf(item);
        if (this.currentIndex < 0) {
            this.items.add(item);
            this.currentIndex = this.items.size() - 1;
        }
        // An item counts as sponsored only if it has media and that media is sponsored.
        boolean sponsored = item.hasMedia() && item.getMedia().isSponsored();
        // Only the page that will show is bound to the item.
        if (sponsored) {
            this.sponsoredPage.bind(item, this.currentIndex);
        } else {
            this.itemView.bind(item, this.currentIndex);
        }
        // Exactly one of the two pages is left visible, and the guide is then hidden with GONE.
        this.sponsoredPage.itemView.setVisibility(sponsored ? View.VISIBLE : View.GONE);
        this.itemView.rootView.setVisibility(sponsored ? View.GONE : View.VISIBLE);
        this.mTVGuideController.setVisible(false);
    }

    // Back goes through the channel guide first: a page back in the creator intro, or the guide's sheet down.
    @Override
    public boolean onBackPressed() {
        // Returns false once the browser is gone or when it does not handle the press, leaving
        // back to the default handling.
        return this.channelBrowserController != null && this.channelBrowserController.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (this.mModalDrawerController != null) {
            this.mModalDrawerController.destroy();
        }
        if (this.channelBrowserController != null) {
            this.channelBrowserController.destroy();
            // Cleared so that a back press after teardown returns false instead of reaching a
            // destroyed browser.
            this.channelBrowserController = null;
        }
        super.onDestroyView();
    }

    public static ChannelMediaItem getCurrentItem(IGTVViewerFragment fragment) {
        // Returns null for an index of -1 or one past the current snapshot; the entries are the
        // ChannelMediaItems that showItem copied in.
        return fragment.currentIndex >= 0 && fragment.currentIndex < fragment.items.size() ? (ChannelMediaItem) fragment.items.get(fragment.currentIndex) : null;
    }

    public static void onItemBound(IGTVViewerFragment fragment) {
        fragment.boundItems++;
    }

    public static void enableChromeRevealGesture(IGTVViewerFragment fragment) {
        fragment.mChromeRevealGestureObserver.enabled = true;
    }

    public void schedule(ApiRequest request) {
        // The request runs at once; nothing here queues or delays it.
        request.execute();
    }

    public boolean shouldInterceptTouch(MotionEvent event) {
        // Touches are intercepted unless a seek gesture is under way.
        return !this.mVideoSeekObserver.active;
    }

    public void onSearchRevealed() {
        this.searchRevealed = true;
        // Playback is paused before the search is revealed.
        this.mVideoPlaybackStateManager.setPaused(true);
        if (this.searchController != null) {
            this.searchController.searchController.reveal();
        }
    }

    public void showMoreOptions(Object itemView) {
        // Only pauses; no menu is opened here.
        this.mVideoPlaybackStateManager.setPaused(true);
    }

    public void togglePlayback(Object itemView) {
        // Flips the paused flag, so two calls return it to where it started.
        this.mVideoPlaybackStateManager.setPaused(!this.mVideoPlaybackStateManager.paused);
    }

    public void onTitleSpanClicked(Object itemView, String text) {
        // Title, description and caption spans all go through openLink, which acts only on http or
        // https text.
        openLink(text);
    }

    public void onDescriptionSpanClicked(Object itemView, String text) {
        openLink(text);
    }

    public void onCaptionSpanClicked(Object itemView, String text) {
        openLink(text);
    }

    public void onHashtagClicked(Object overlay, String hashtag) {
        // Hashtag and mention taps only pause playback; neither opens anything here.
        this.mVideoPlaybackStateManager.setPaused(true);
    }

    public void onMentionClicked(Object overlay, String username) {
        this.mVideoPlaybackStateManager.setPaused(true);
    }

    public void onUrlClicked(Object overlay, String url) {
        openLink(url);
    }

    public void openProfile(Object itemView, User user) {
        // A missing user or a detached fragment does nothing, and playback is not paused.
        if (user == null || getActivity() == null) {
            return;
        }
        this.mVideoPlaybackStateManager.setPaused(true);
        Bundle bundle = new Bundle();
        bundle.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        // Opens the profile in a modal activity under the viewer's user id, or under null when
        // there is no session.
        new ModalLauncher(ModalActivity.class, "profile", bundle, getActivity(), this.session == null ? null : this.session.userId).launch(getActivity());
    }

    private void openLink(String text) {
        if (text != null && (text.startsWith("http://") || text.startsWith("https://")) && getContext() != null) {
            this.mVideoPlaybackStateManager.setPaused(true);
            IntentUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)), getContext());
        }
    }

    // The video players of the viewer, one per bound item view.
    public static final class VideoPlayerController extends IgtvVideoPlayerController {
        /**
         * Refers to the inherited map itself, not a copy, so changes through either name show in
         * both.
         */
        public final Map<Object, Object> playersByHolder = this.playersByItem;
    }

    // Whether the viewer's playback is paused.
    public static final class PlaybackStateManager {
        public boolean paused;

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        // An overlay over the video, such as the creator intro, holds its playback while it shows.
        public void setOverlayShowing(boolean showing) {
            // Showing pauses and hiding resumes, even if playback was paused before the overlay
            // showed.
            setPaused(showing);
        }
    }

    // A touch gesture the viewer follows, and whether it is switched on and under way.
    public static final class GestureObserver {
        /**
         * Gestures start enabled and not active.
         */
        public boolean enabled = true;
        public boolean active;
    }

    // The guide of channels, and the channel opened in it.
    public static final class TvGuideController {
        public Object openChannelOwner;
        public boolean visible;
        public View guideView;

        public void setVisible(boolean visible) {
            this.visible = visible;
            if (this.guideView != null) {
                // Hides the guide with GONE, so it takes no space while a page shows.
                this.guideView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public void openChannel(Object owner, boolean animate, boolean fromSearch) {
            // Only records the owner; the guide's visibility is unchanged.
            this.openChannelOwner = owner;
        }
    }
}
