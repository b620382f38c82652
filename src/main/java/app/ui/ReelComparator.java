/*
 * Sorts reels with live broadcasts before replays, then by viewer count from highest to lowest.
 */
package app.ui;

import java.util.Comparator;

// Orders the live reels screen's reels: live broadcasts before replays, then the most watched first.
public final class ReelComparator implements Comparator<Object> {
    public final LiveFeedListener listener;
    public final ReelStatusResponse response;

    public ReelComparator(LiveFeedListener listener, ReelStatusResponse response) {
        this.listener = listener;
        this.response = response;
    }

    /**
     * Both arguments must be ReelModel instances, or the cast throws ClassCastException. A live
     * reel with 10 viewers sorts before a replay with 500, and replays with 300 and 500 total
     * viewers sort 500 first.
     */
    @Override
    public int compare(Object first, Object second) {
        ReelModel a = (ReelModel) first;
        ReelModel b = (ReelModel) second;
        if (a.isLive() != b.isLive()) {
            return a.isLive() ? -1 : 1;
        }
        return Integer.compare(viewerCount(b), viewerCount(a));
    }

    private static int viewerCount(ReelModel reel) {
        BroadcastState broadcast = reel.broadcast;
        if (broadcast == null) {
            return 0;
        }
        return reel.isLive() ? broadcast.viewerCount : broadcast.totalViewerCount;
    }
}
