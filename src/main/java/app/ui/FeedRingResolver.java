package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// Opens the list of who viewed a story: the story's dashboard, over the screen that asks.
public final class FeedRingResolver {
    public static final FeedRingResolver instance = new FeedRingResolver();

    private FeedRingResolver() {
    }

    public final void openViewerList(UserSession userSession, Activity activity, String reelId, String itemId, String moduleName) {
        ReelDashboardFragment dashboard = new ReelDashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID", reelId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_ITEM_ID", itemId);
        bundle.putString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_MODULE", moduleName);
        dashboard.setArguments(bundle);
        FragmentNavigator navigator = new FragmentNavigator((FragmentActivity) activity);
        navigator.fragment = dashboard;
        navigator.replace();
    }
}
