package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Scrolling a canvas: the fixed header and the watch timer follow whether the canvas's first element is still on
// screen, and its video plays only while it is mostly visible.
public final class PlayerScrollListener extends ItemScrollListener {
    public final CanvasPlayerModule module;

    public PlayerScrollListener(CanvasPlayerModule module) {
        this.module = module;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean onScreen = CanvasPlayerModule.getFirstChildTop(this.module) > 0;
        CanvasPlayerModule.setHeaderVisibility(this.module, onScreen ? View.VISIBLE : View.INVISIBLE);
        if (onScreen) {
            CanvasPlayerModule.startWatchTimer(this.module);
        } else {
            CanvasPlayerModule.pauseWatchTimer(this.module);
        }
        if (CanvasPlayerModule.isMostlyVisible(this.module)) {
            this.module.updatePlayback();
        } else if (this.module.host.isVideo() && this.module.player.getState() == PlaybackState.PLAYING) {
            this.module.player.pause();
        }
    }
}
