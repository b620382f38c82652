package app.ui;

import android.support.v7.widget.RecyclerView;

// Logs the face effects that scrolled into the tray once its scrolling stops.
public final class TrayScrollListener extends RecyclerView.OnScrollListener {
    public final FaceEffectPickerController controller;

    public TrayScrollListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            FaceEffectPickerController.logPendingImpressions(this.controller);
        }
    }
}
