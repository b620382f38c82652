package app.ui;

import android.app.Dialog;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** The story viewer's dialog helper: the viewer it serves while resumed, and the dialog it shows. */
public class ReelAnimator {
    public final UserSession userSession;
    public ReelViewerFragment viewerFragment;
    public Dialog activeDialog;

    public ReelAnimator(UserSession userSession, ReelViewerFragment viewerFragment) {
        this.userSession = userSession;
        this.viewerFragment = viewerFragment;
    }
}
