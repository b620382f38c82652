package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Puts each suggested user card inflated ahead of time into the prefetcher, for the carousel's adapter to take.
public final class PrefetchCountListener implements AsyncRowInflater.Callback {
    public final NetegoPrefetcher prefetcher;

    public PrefetchCountListener(NetegoPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        this.prefetcher.cards.add(view);
    }
}
