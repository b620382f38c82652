/*
 * Holds the story viewer's root view, fragment, view finder and session, plus one mutable flag
 * that setShown records without touching any view.
 */
package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Tracks whether the story viewer's react tooltip is shown.
public final class ReelViewerStateTracker {
    public final View rootView;
    public final ReelViewerFragment fragment;
    public final ReelViewFinder viewFinder;
    public final UserSession userSession;
    /**
     * False until setShown is called; nothing in this class resets it on its own.
     */
    public boolean shown;

    public ReelViewerStateTracker(View rootView, ReelViewerFragment fragment, ReelViewFinder viewFinder, UserSession userSession) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.viewFinder = viewFinder;
        this.userSession = userSession;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
