/*
 * A single factory for the main feed's long-video controllers. Its enablement check reads a
 * setting flag and ignores the context.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;

import com.dalnera.igtv.feed.IGTVFeedController;
import com.dalnera.igtv.feed.IGTVFeedTrayControllerImpl;

import info.greensoft.igplus.R;

// Makes the main feed's long-video controllers: the action bar entry point and the in-feed tray.
public final class IGTVFeedControllerFactory {
    public static final IGTVFeedControllerFactory INSTANCE = new IGTVFeedControllerFactory();

    public boolean isIgtvEnabled(Context context) {
        return ExperimentFlags.igtvSettingFlag.get();
    }

    public IGTVFeedController createFeedController(Context context, UserSession session, Object host) {
        // The session and host are passed to the controller together with a badged navbar
        // drawable.
        return new IGTVFeedController(context, session, host, R.drawable.igtv_navbar_badged);
    }

    public IGTVFeedTrayControllerImpl createTrayController(Fragment fragment, Object callbacks, UserSession session, LoaderManager loaderManager, FeedSourceType sourceType, Object trayModel) {
        // Only the fragment's context and the tray model reach the tray controller; the callbacks,
        // session, loader manager and source type are not used.
        return new IGTVFeedTrayControllerImpl(fragment.getContext(), trayModel);
    }
}
