/*
 * Holds the story viewer's context: entry point, tray and viewer session ids, user session, pager
 * adapter, loader manager and fragment. It listens to the ReboundViewPager. The only state it
 * changes is currentIndex, which starts at the reel index the viewer opened on and is overwritten
 * with the position from every onPageSelected.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the story viewer's pages for the sponsored reels that may be placed among them.
public final class ReelHeaderController implements ReboundViewPager.PageListener {
    public final DirectConstants entryPoint;
    public final Context context;
    public final String traySessionId;
    public final String sessionId;
    public final UserSession userSession;
    public final ReelPagerAdapter pagerAdapter;
    public final LoaderManager loaderManager;
    public final ReelViewerFragment fragment;
    public int currentIndex;

    public ReelHeaderController(DirectConstants entryPoint, Context context, String traySessionId, String sessionId, UserSession userSession,
                                ReelPagerAdapter pagerAdapter, LoaderManager loaderManager, ReelViewerFragment fragment, int selectedReelIndex) {
        this.entryPoint = entryPoint;
        this.context = context;
        this.traySessionId = traySessionId;
        this.sessionId = sessionId;
        this.userSession = userSession;
        this.pagerAdapter = pagerAdapter;
        this.loaderManager = loaderManager;
        this.fragment = fragment;
        this.currentIndex = selectedReelIndex;
    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
    }
}
