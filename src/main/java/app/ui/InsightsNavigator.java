/*
 * Both public methods pass through show. It asks the React Native launcher provider for launch
 * arguments built from a route, a title and props. It then makes a fragment from those arguments
 * and swaps it in through a FragmentNavigator.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// Opens the insights screens, which are React Native screens: the account's insights, or one post's.
public final class InsightsNavigator {
    public static final String ACCOUNT_INSIGHTS_ROUTE = "IgInsightsAccountInsightsRoute";
    public static final String POST_INSIGHTS_ROUTE = "IgInsightsPostInsightsRoute";

    private InsightsNavigator() {
    }

    public static void open(UserSession session, String title, FragmentManagerCompat fragmentManager, FragmentActivity activity) {
        // The account route gets empty props and the caller's title.
        show(activity, session, ACCOUNT_INSIGHTS_ROUTE, title, new Bundle());
    }

    public static void openPost(UserSession session, String mediaId, FragmentActivity activity) {
        Bundle props = new Bundle();
        // A post's screen receives its id under media_id, and its title is the insights string
        // resource.
        props.putString("media_id", mediaId);
        show(activity, session, POST_INSIGHTS_ROUTE, activity.getString(info.greensoft.igplus.R.string.insights), props);
    }

    private static void show(FragmentActivity activity, UserSession session, String route, String title, Bundle props) {
        Bundle arguments = ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(session).setRoute(route).setTitle(title).setArguments(props).build();
        FragmentNavigator navigator = new FragmentNavigator(activity);
        // The navigator's fragment is set before replace is called, so replace has the new screen
        // to show.
        navigator.fragment = ReactNativeLauncherProvider.getInstance().getFragmentFactory().createFragment(arguments);
        navigator.replace();
    }
}
