package app.ui;

import android.view.View;

// Once the view mode picker is laid out, it scrolls to the selected mode, so that mode's label stands centred.
public final class ModeLayoutListener implements View.OnLayoutChangeListener {
    public final ViewModeController controller;

    public ModeLayoutListener(ViewModeController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        ReplayViewMode[] modes = this.controller.modes;
        for (int i = 0; i < modes.length && i < this.controller.layout.scrollView.getChildCount(); i++) {
            if (modes[i] == this.controller.selectedMode) {
                this.controller.layout.scrollView.scrollToIndex(i);
            }
        }
    }
}
