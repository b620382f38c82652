package app.ui;

import android.view.View;

// A tap on a live story page's header: the viewer opens the broadcaster.
public final class LiveViewerListener implements View.OnClickListener {
    private final LiveReelHolder holder;

    public LiveViewerListener(LiveReelHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.renderer.onHeaderTapped(this.holder.viewerModel);
    }
}
