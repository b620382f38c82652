package app.ui;

import android.view.View;

// The face effects button grows in and out with its spring, and is gone at zero.
public final class MqButtonSpringListener implements SpringUpdateListener {
    public final CameraViewController controller;

    public MqButtonSpringListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        View button = this.controller.mqButton;
        button.setScaleX(value);
        button.setScaleY(value);
        button.setAlpha(value);
        button.setVisibility(value > 0.0f ? View.VISIBLE : View.GONE);
    }
}
