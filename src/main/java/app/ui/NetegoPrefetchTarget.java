package app.ui;

import android.view.View;

// Keeps the suggested users carousel row inflated ahead of time in the prefetcher.
public final class NetegoPrefetchTarget {
    public final NetegoPrefetcher prefetcher;

    public NetegoPrefetchTarget(NetegoPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    public void onViewReady(View view) {
        this.prefetcher.cachedView = view;
    }
}
