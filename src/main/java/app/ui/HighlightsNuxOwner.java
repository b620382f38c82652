package app.ui;

import android.app.Activity;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** The highlights first-use dialog's owner, as HighlightsNuxDialogRunnable makes it. */
public final class HighlightsNuxOwner extends HighlightsNuxHost {
    public HighlightsNuxOwner(Activity context, UserSession session, ReelViewerFragment viewerFragment) {
        super(context, session, viewerFragment);
    }
}
