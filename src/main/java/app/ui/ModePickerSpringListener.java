package app.ui;

import android.view.View;

// Fades the view mode picker's labels with its spring: all show fully while the picker scrolls (0), and the ones
// not centred fade back to 0.4 once it settles (1).
public final class ModePickerSpringListener implements SpringListener {
    public final ViewModeController controller;

    public ModePickerSpringListener(ViewModeController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if (this.controller.layout == null || this.controller.layout.scrollView == null) {
            return;
        }
        float settled = (float) spring.getCurrentValue();
        int selected = this.controller.selectedMode.ordinal();
        for (int i = 0; i < this.controller.layout.scrollView.getChildCount(); i++) {
            View label = this.controller.layout.scrollView.getChildAt(i);
            label.setAlpha(i == selected ? 1.0f : 1.0f - 0.6f * settled);
        }
    }
}
