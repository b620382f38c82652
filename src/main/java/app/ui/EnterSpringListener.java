package app.ui;

import android.view.View;

/** Fades the tutorial overlay in as its entry spring goes from 0 to 1. */
public final class EnterSpringListener implements SpringListener {
    public final CoachMarkController controller;

    public EnterSpringListener(CoachMarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringActivate(Spring spring) {
        this.controller.overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.controller.overlay.setAlpha((float) spring.getCurrentValue());
    }
}
