package app.ui;

import android.view.ViewTreeObserver;

// Samples the eyedropper's colour once its loupe has been laid out.
public final class SampleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final EyedropperController controller;

    public SampleOnPreDrawListener(EyedropperController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onPreDraw() {
        this.controller.pickerImage.getViewTreeObserver().removeOnPreDrawListener(this);
        EyedropperController.sampleColor(this.controller);
        return true;
    }
}
