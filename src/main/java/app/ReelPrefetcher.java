package app;

import android.content.Context;

import app.ui.AnalyticsModule;
import app.ui.ReelItemModel;
import app.ui.ReelPagerAdapter;

// Works out how much of the reels ahead of the viewer to fetch ahead of time, for the screen it serves.
public final class ReelPrefetcher {
    public final Context context;
    public final AnalyticsModule host;
    public ReelPagerAdapter adapter;

    public ReelPrefetcher(Context context, AnalyticsModule host) {
        this.context = context;
        this.host = host;
    }

    public static int computePrefetchCount(ReelItemModel model, int itemCount, int budget, boolean isCurrent) {
        int remaining = model.getItemCount() - model.currentIndex - (isCurrent ? 1 : 0);
        return Math.max(0, Math.min(remaining, Math.min(itemCount, budget)));
    }
}
