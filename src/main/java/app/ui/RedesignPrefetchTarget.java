package app.ui;

import android.view.View;

// Keeps the redesigned suggested users carousel row inflated ahead of time in the prefetcher.
public final class RedesignPrefetchTarget {
    public final NetegoPrefetcher prefetcher;

    public RedesignPrefetchTarget(NetegoPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    public void onViewReady(View view) {
        this.prefetcher.cachedView = view;
    }
}
