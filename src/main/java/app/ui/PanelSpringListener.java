package app.ui;

import android.view.View;

// Fades the gradient panel's backdrop in and out as its reveal spring moves.
public final class PanelSpringListener implements SpringListener {
    public final TextGradientPanel panel;

    public PanelSpringListener(TextGradientPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        this.panel.gradientView.setAlpha(value * this.panel.alpha);
        this.panel.gradientView.setVisibility(value > 0.0f ? View.VISIBLE : View.GONE);
    }
}
