/*
 * Opens the promotions screen for a session. With the ads manager experiment on, it starts a React
 * Native route with the user's id and access token as initial props. Otherwise it logs an
 * analytics event and replaces the current fragment with an ads settings fragment that carries the
 * entry point.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

public final class PromoteLauncher
{
  public static void launch(FragmentActivity activity, UserSession user, String entryPoint) {

    BaseFragment promoteFragment;

    // entryPoint is used only on the fragment path.
    boolean hasAdsManager = ExperimentFlags.adsManagerFlag.get(user);
    if (hasAdsManager) {
      Bundle props = new Bundle();
      props.putString("pk", user.userId);
      props.putString("accessToken", AccessTokenHelper.getAccessToken(user.userId));

      ReactNativeLauncher launcher = ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(user);
      launcher.setRoute("IgAdsManagerRoute");
      launcher.setTitle(activity.getResources().getString(R.string.promotions));
      launcher.setInitialProps(props);
      launcher.setActivity(activity);
      launcher.launch();
    } else {
      FragmentNavigator navigator = new FragmentNavigator(activity);

      Analytics analytics = Analytics.instance;
      analytics.track();

      promoteFragment = new AdsSettingsFragment();

      Bundle args = new Bundle();
      args.putString("entry_point", entryPoint);

      promoteFragment.setArguments(args);

      navigator.fragment = promoteFragment;
      navigator.replace();
    }
  }
}
