package app.ui;

import android.support.v4.app.Fragment;

import com.dalnera.igtv.feed.IGTVFeedTrayControllerImpl;

// Makes the long-video tray that a feed shows as one of its rows.
public final class IgtvPlugin {
    public static final IgtvPlugin instance = new IgtvPlugin();

    public IGTVFeedTrayControllerImpl createTrayController(Fragment fragment, Object host, UserSession session, Object loaderManager, MediaSourceType source, Object callback) {
        return new IGTVFeedTrayControllerImpl(fragment.getContext(), new HighlightTray());
    }
}
