/*
 * Opens the location-based viewer settings screen as a React Native app when tapped. The title
 * comes from a fragment string, and the launch arguments are the ones held since construction.
 * Session, title and activity are read from the settings fragment at click time, so it must still
 * be attached.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import info.greensoft.igplus.R;

public final class GeoGatingSettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Bundle launchArgs;

    public GeoGatingSettingsClickListener(SettingsFragment fragment, Bundle launchArgs) {
        this.fragment = fragment;
        this.launchArgs = launchArgs;
    }

    @Override
    public final void onClick(View v) {
        int enter = PerfTracer.startTrace(this, 362741106);
        ReactNativeLauncherProvider instance = ReactNativeLauncherProvider.getInstance();
        UserSession userSession = this.fragment.userSession;
        Bundle bundle = this.launchArgs;
        instance.newReactNativeLauncher(userSession, "IgMediaGeoGatingSettingsApp").setTitle(this.fragment.getString(R.string.settings_viewers_choose_locations_title)).setLaunchArgs(bundle).setActivity(this.fragment.getActivity()).launch();
        PerfTracer.stopTrace(this, 1303167953, enter);
    }
}
