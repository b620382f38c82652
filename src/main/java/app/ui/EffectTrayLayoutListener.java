package app.ui;

import android.view.ViewTreeObserver;

// Once the face effect tray is first laid out, logs the effects it shows.
public final class EffectTrayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FaceEffectPickerController controller;

    public EffectTrayLayoutListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        this.controller.mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FaceEffectPickerController.logPendingImpressions(this.controller);
    }
}
