/*
 * Opens a megaphone flow for an existing user from a link. The entry point comes from the link's
 * query, the flow is built for the session, and whether the activity has a main container decides
 * if the flow's fragment is pushed into it or the flow launches on its own.
 */
package app.ui;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

public final class MegaphoneLinkHandler implements UriHandler {
    private final FragmentActivity activity;
    private final UserSession launcher;

    public MegaphoneLinkHandler(FragmentActivity activity, UserSession launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void handleLink(Uri uri) {
        String fallbackEntryPoint;
        String entryPoint = uri.getQueryParameter("entry_point");
        // With no entry_point parameter the MEGAPHONE entry point name is used instead.
        if (entryPoint == null) {
            fallbackEntryPoint = MegaphoneEntryPoint.MEGAPHONE.toString();
        } else {
            fallbackEntryPoint = entryPoint;
        }
        ExperimentUtils.INSTANCE.logExposure();
        // The container check is passed in so the flow is built for the same path chosen just
        // below.
        MegaphoneFlow megaphoneFlow = new MegaphoneFlowFactory(fallbackEntryPoint, MegaphoneUserType.EXISTING_USER, hasMainContainer()).create(this.launcher.session);
        if (hasMainContainer()) {
            BaseFragment fragment = megaphoneFlow.getFragment();
            // Commits the flow's fragment into this activity with the default source.
            FragmentNavigator navigator = new FragmentNavigator(this.activity);
            navigator.fragment = fragment;
            navigator.source = MegaphoneSource.DEFAULT;
            navigator.build().commit();
        } else {
            megaphoneFlow.launch(this.activity);
        }
    }

    /**
     * True when the activity's layout contains the main container view, found by id.
     */
    public final boolean hasMainContainer() {
        boolean z = false;
        if (this.activity.findViewById(R.id.layout_container_main) != null) {
            z = true;
        }
        return z;
    }
}
