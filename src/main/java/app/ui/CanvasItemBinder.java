package app.ui;

import android.content.Context;

// Sizes a canvas's blocks to the screen's width and fetches their images ahead for the screen's module.
public final class CanvasItemBinder {
    public final int screenWidth;
    public final AnalyticsModule analyticsModule;
    public final UserSession session;

    public CanvasItemBinder(Context context, AnalyticsModule analyticsModule, UserSession session) {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.analyticsModule = analyticsModule;
        this.session = session;
    }

    public static void prefetchImage(CanvasItemBinder binder, String url) {
        if (url != null) {
            ImageLoader.instance.prefetch(url, binder.analyticsModule.getModuleName());
        }
    }
}
