package app.ui;

import java.util.HashMap;

// The story impressions the viewer has gathered and not yet saved: view start times and durations, and the
// impressions and extras per media and per reel.
public final class ImpressionState {
    public HashMap viewStartTimes = new HashMap<>();
    public HashMap viewDurations = new HashMap<>();
    public HashMap mediaImpressions = new HashMap<>();
    public HashMap reelImpressions = new HashMap<>();
    public HashMap mediaExtras = new HashMap<>();
    public HashMap reelExtras = new HashMap<>();
    public String sessionId;
    public long startTime;

    public boolean isEmpty() {
        return this.viewStartTimes.isEmpty() && this.viewDurations.isEmpty() && this.mediaImpressions.isEmpty()
                && this.reelImpressions.isEmpty() && this.mediaExtras.isEmpty() && this.reelExtras.isEmpty();
    }
}
