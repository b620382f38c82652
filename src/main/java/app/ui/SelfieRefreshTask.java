package app.ui;

import android.view.View;

/** Shows the selfie preview again once its new frame shape is laid out. */
public final class SelfieRefreshTask implements Runnable {
    public final SelfieStickerController controller;

    public SelfieRefreshTask(SelfieStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.preview.invalidateOutline();
        this.controller.preview.setVisibility(View.VISIBLE);
    }
}
