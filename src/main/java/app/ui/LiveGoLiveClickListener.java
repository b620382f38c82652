package app.ui;

import android.view.View;

// The go-live button of an ended live broadcast's overlay: the viewer opens the camera in live mode.
public final class LiveGoLiveClickListener implements View.OnClickListener {
    private final LiveReelHolder holder;

    public LiveGoLiveClickListener(LiveReelHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.renderer.onLiveEndScreenCameraTapped();
    }
}
