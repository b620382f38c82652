/*
 * Posts one pending advance to the next reel on the main thread and drops it when a page is
 * selected or the advancer is reset. It also builds the viewer's analytics module name from the
 * reel's entry source. The remaining fields hold the values it was built with.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.reels.fragment.ReelViewerFragment;

/** Advances the story viewer to the next reel when scheduled, and names the viewer's module from where it was opened. */
public class ReelAdvancer implements ReboundViewPager.PageListener {
    private final ReelViewerFragment fragment;
    public final AnalyticsModule module;
    public final ReelPagerAdapter adapter;
    public final ReelAnalyticsHelper analytics;
    public final UserSession userSession;
    public final DirectConstants source;
    public final String pushNotifType;
    public final int gridColumnCount;
    public final String traySessionId;
    public final String sessionId;
    /**
     * Bound to the main looper, so the advance runs on the UI thread whichever thread schedules
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            ReelViewerFragment.advanceReel(fragment);
        }
    };

    public ReelAdvancer(ReelViewerFragment fragment, AnalyticsModule module, ReelPagerAdapter adapter, ReelAnalyticsHelper analytics, UserSession userSession,
            DirectConstants source, String pushNotifType, int gridColumnCount, String traySessionId, String sessionId) {
        this.fragment = fragment;
        this.module = module;
        this.adapter = adapter;
        this.analytics = analytics;
        this.userSession = userSession;
        this.source = source;
        this.pushNotifType = pushNotifType;
        this.gridColumnCount = gridColumnCount;
        this.traySessionId = traySessionId;
        this.sessionId = sessionId;
    }

    public void scheduleAdvance() {
        // Removing first keeps at most one advance queued, however often this is called.
        handler.removeCallbacks(advance);
        handler.post(advance);
    }

    public void cancel() {
        handler.removeCallbacks(advance);
    }

    public void reset() {
        cancel();
    }

    @Override
    public void onPageSelected(int position) {
        // A page change drops any pending advance, so a manual swipe is not followed by an extra
        // jump.
        cancel();
    }

    public String getModuleName(ReelGroup reel) {
        // A null reel passes null on, which gives the plain "reel_" name.
        return ReelAnalyticsHelper.getModuleName(this.analytics, reel != null ? reel.getReel() : null);
    }
}
