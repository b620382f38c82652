package app.ui;

import android.view.View;

// The action button of a checkpointed live broadcast's overlay: the viewer opens the broadcaster as a header tap does.
public final class LiveCheckpointClickListener implements View.OnClickListener {
    private final LiveReelHolder holder;

    public LiveCheckpointClickListener(LiveReelHolder holder, UserSession session) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.renderer.onHeaderTapped(this.holder.viewerModel);
    }
}
