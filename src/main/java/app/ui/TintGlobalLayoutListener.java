package app.ui;

import android.view.ViewTreeObserver;

// The photo under the tint tool, once laid out at its size, is drawn again with its tint.
public final class TintGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TintAdjustController controller;

    public TintGlobalLayoutListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        if (this.controller.container == null) {
            return;
        }
        this.controller.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.controller.callback != null) {
            this.controller.callback.requestRender();
        }
    }
}
