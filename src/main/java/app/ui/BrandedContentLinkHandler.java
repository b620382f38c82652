/*
 * Responds to a link by launching a screen from the shared launcher provider for the session and a
 * fixed module name, titled with the branded-content string and tied to the fragment's activity;
 * the link's contents are ignored.
 */
package app.ui;

import android.net.Uri;

import info.greensoft.igplus.R;

public final class BrandedContentLinkHandler implements UriHandler {
    private final BaseFragment fragment;
    private final UserSession launcher;

    public BrandedContentLinkHandler(BaseFragment fragment, UserSession launcher) {
        this.fragment = fragment;
        this.launcher = launcher;
    }

    @Override
    public final void handleLink(Uri uri) {
        ReactNativeLauncherProvider.getInstance().newReactNativeLauncher(this.launcher, "IgBrandedContentOnboardingApp").setTitle(this.fragment.getString(R.string.branded_content)).setActivity(this.fragment.getActivity()).launch();
    }
}
