package app.ui;

import android.content.Context;

/** Prefetches the images and videos of a story's canvas, at the viewer's image size, for the viewer's module. */
public class CanvasPrefetcher {
    public final Context prefetchContext;
    public final AnalyticsModule analyticsModule;
    public final int imageSize;

    public CanvasPrefetcher(Context prefetchContext, AnalyticsModule analyticsModule, int imageSize) {
        this.prefetchContext = prefetchContext;
        this.analyticsModule = analyticsModule;
        this.imageSize = imageSize;
    }

    public static void prefetchImage(CanvasPrefetcher prefetcher, String url) {
        if (url != null) {
            ImageLoader.instance.prefetch(url, prefetcher.analyticsModule.getModuleName());
        }
    }
}
