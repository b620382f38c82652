package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayDeque;

// Tray item views kept for reuse: the tray renderer takes one from the pool before it inflates a new one.
public final class ViewRecycler {
    public final Context context;
    public final ArrayDeque<View> pool = new ArrayDeque<>();
    public boolean prefetchStarted;
    public final Prefetcher viewPool = new Prefetcher();

    public ViewRecycler(Context context) {
        this.context = context;
    }

    // Inflates tray item views ahead of need and keeps them in the pool.
    public final class Prefetcher {
        public final void prefetch(int position, ViewGroup parent, PrefetchCallback callback) {
            ViewRecycler.this.pool.add(LayoutInflater.from(ViewRecycler.this.context).inflate(R.layout.reel_item_with_background, parent, false));
            if (callback != null) {
                callback.onAllFinished();
            }
        }
    }
}
