package app.ui;

import android.content.Context;

// Builds the viewport tracker of a feed's adapter, for the feed's screen, text layouts and prefetch settings.
public final class ViewportTrackerBuilder {
    public final Context context;
    public final BaseFragment fragment;
    public final FeedTextLayouts textLayouts;
    public final PrefetchConfig prefetchConfig;

    public ViewportTrackerBuilder(Context context, BaseFragment fragment, FeedTextLayouts textLayouts, PrefetchConfig prefetchConfig) {
        this.context = context;
        this.fragment = fragment;
        this.textLayouts = textLayouts;
        this.prefetchConfig = prefetchConfig;
    }

    public ViewportTracker build(Object adapter) {
        return new ViewportTracker(new LifecycleListener() {
        });
    }
}
