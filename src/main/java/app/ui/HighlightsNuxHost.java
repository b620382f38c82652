package app.ui;

import android.app.Activity;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** The story viewer that shows the highlights first-use dialog, with its activity and session. */
public class HighlightsNuxHost {
    public final Activity context;
    public final UserSession session;
    public final ReelViewerFragment viewerFragment;

    public HighlightsNuxHost(Activity context, UserSession session, ReelViewerFragment viewerFragment) {
        this.context = context;
        this.session = session;
        this.viewerFragment = viewerFragment;
    }
}
