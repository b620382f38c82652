package app.ui;

import com.dalnera.direct.ui.DirectSmokeOverlayView;

// Redraws the smoke overlay at each step of its spring.
public final class SmokeOverlayListener implements SpringListener {
    public final DirectSmokeOverlayView view;

    public SmokeOverlayListener(DirectSmokeOverlayView view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.view.invalidate();
    }
}
