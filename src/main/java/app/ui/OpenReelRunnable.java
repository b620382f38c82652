package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;

/** Opens a tray's reel once the tray has scrolled to it. */
public class OpenReelRunnable implements Runnable {
    private final HighlightsTrayController highlights;
    private final ReelTrayController tray;
    private final String reelId;
    private final RecyclerView recyclerView;
    private final int position;
    private final ReelModel reel;
    private final DirectConstants source;
    private final String trayClickLocation;

    public OpenReelRunnable(HighlightsTrayController highlights, String reelId, RecyclerView recyclerView, int position) {
        this.highlights = highlights;
        this.tray = null;
        this.reelId = reelId;
        this.recyclerView = recyclerView;
        this.position = position;
        this.reel = null;
        this.source = null;
        this.trayClickLocation = null;
    }

    public OpenReelRunnable(ReelTrayController tray, RecyclerView recyclerView, int position, ReelModel reel,
            DirectConstants source, String trayClickLocation) {
        this.highlights = null;
        this.tray = tray;
        this.reelId = null;
        this.recyclerView = recyclerView;
        this.position = position;
        this.reel = reel;
        this.source = source;
        this.trayClickLocation = trayClickLocation;
    }

    @Override
    public void run() {
        if (this.highlights != null) {
            ReelModel model = this.highlights.adapter.getReel(this.reelId);
            HighlightsTrayController.openHighlight(this.highlights, model, Collections.singletonList(model),
                    this.recyclerView, this.position, this.highlights.trayMode);
        } else {
            ReelItemContract holder = (ReelItemContract) this.recyclerView.findViewHolderForAdapterPosition(this.position);
            ReelTrayController.launchReelViewer(this.tray, this.reel, holder, this.source, this.trayClickLocation, 0L, false);
        }
    }
}
