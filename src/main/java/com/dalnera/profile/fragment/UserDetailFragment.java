package com.dalnera.profile.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.ApiError;
import app.ui.BaseFragment2;
import app.ui.FeedCache;
import app.ui.FeedState;
import app.ui.HeaderController;
import app.ui.Media;
import app.ui.ProfileFeedController;
import app.ui.SessionFactory;
import app.ui.TooltipController;
import app.ui.User;
import com.dalnera.profile.intf.AutoLaunchReelParams;
import app.ui.UserSession;

// A user's profile screen: header, story ring, highlights tray and the tabs of the user's posts.
public class UserDetailFragment extends BaseFragment2 {
    public UserSession userSession;
    public UserSession session;
    public User user;
    public String userId;
    public String userName;
    public Media lastMedia;
    public FeedState userReel;
    public FeedState broadcastReel;
    public FeedState requestReel;
    public AutoLaunchReelParams autoLaunchParams;
    public final LaunchTracker launchTracker = new LaunchTracker();
    public final ProfileLogger profileLogger = new ProfileLogger();
    public final ProfileTracker profileTracker = new ProfileTracker();
    public final ListUpdater listUpdater = new ListUpdater(this);
    public final PagingState pagingState = new PagingState();
    public final PagingState listState = new PagingState();
    public FeedCache feedCache = new FeedCache();
    public ProfileFeedController profileController;
    public FeedBinder feedBinder;
    public HeaderController headerController;
    public TooltipController tooltipController;
    public TooltipController s;
    public ProfileButtons B = new ProfileButtons();
    public View J;
    public View j;
    public View k;
    public View Z;
    public Object e;
    public app.ui.FeedPositionTooltips f = new app.ui.FeedPositionTooltips();
    public Object v;
    public boolean U;
    public boolean tooltipShown;

    @Override
    public String getModuleName() {
        return this instanceof app.ui.ProfileFragmentInterface ? "self_profile" : "profile";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.mArguments != null ? this.mArguments : getArguments();
        if (arguments != null) {
            this.userSession = SessionFactory.fromArguments(arguments);
            this.session = this.userSession;
            this.userId = arguments.getString("UserDetailFragment.EXTRA_USER_ID");
            this.userName = arguments.getString("UserDetailFragment.EXTRA_USER_NAME");
            this.autoLaunchParams = arguments.getParcelable("UserDetailFragment.EXTRA_AUTO_LAUNCH_REEL_PARAMS");
        }
    }

    public boolean J() {
        return isResumed() && this.mView != null;
    }

    public View F(View anchor) {
        return anchor != null && anchor.getVisibility() == View.VISIBLE ? anchor : this.mView;
    }

    public View getTooltipAnchor(View anchor) {
        return F(anchor);
    }

    public boolean shouldSkipRefresh() {
        return !isVisible();
    }

    public static boolean I(UserDetailFragment fragment) {
        return fragment.tooltipShown;
    }

    public static FeedState getStoryModel(UserDetailFragment fragment) {
        if (fragment.broadcastReel != null) {
            return fragment.broadcastReel;
        }
        return fragment.userReel != null ? fragment.userReel : fragment.requestReel;
    }

    public static boolean shouldShowRefreshError(ApiError apiError) {
        return apiError == null || !apiError.hasResponse();
    }

    public static void refreshUi(UserDetailFragment fragment) {
        fragment.listUpdater.notifyDataChanged();
    }

    // The story that a notification asked to open once the profile has loaded.
    public static final class LaunchTracker {
        public Object pendingLaunch;
    }

    // Times the profile's loads for the viewer's session.
    public static final class ProfileLogger {
        public String viewerSession;
        public long lastFeedLoadMillis;
        public int lastFeedLoadCount;

        public void logFeedLoaded(long elapsedMillis, List items, boolean fromCache) {
            this.lastFeedLoadMillis = elapsedMillis;
            this.lastFeedLoadCount = items == null ? 0 : items.size();
        }
    }

    // Tracks the loading of the profile's feed.
    public static final class ProfileTracker {
        public final LoadTracker tracker = new LoadTracker();
    }

    public static final class LoadTracker {
        public int markerId;
        public int itemCount;
        public long startMillis;

        public void start(int markerId, int instance, int itemCount) {
            this.markerId = markerId;
            this.itemCount = itemCount;
            this.startMillis = System.currentTimeMillis();
        }
    }

    // Redraws the profile's list when its data changes.
    public static final class ListUpdater {
        public final UserDetailFragment fragment;

        public ListUpdater(UserDetailFragment fragment) {
            this.fragment = fragment;
        }

        public void notifyDataChanged() {
            if (this.fragment.getListViewSafe() != null && this.fragment.getListViewSafe().getAdapter() instanceof android.widget.BaseAdapter) {
                ((android.widget.BaseAdapter) this.fragment.getListViewSafe().getAdapter()).notifyDataSetChanged();
            }
        }
    }

    // Where the next page of the profile's feed starts.
    public static final class PagingState {
        public String cursor;
    }

    // Hands a loaded page of posts to the profile's grid or list.
    public static final class FeedBinder {
        public final List items = new ArrayList();

        public void bind(Object feedType, List list, boolean replace) {
            if (replace) {
                this.items.clear();
            }
            this.items.addAll(list);
        }
    }

    // The buttons of the profile header that tooltips point at.
    public static final class ProfileButtons {
        public View L;
        public View M;
        public View P;
    }
}
