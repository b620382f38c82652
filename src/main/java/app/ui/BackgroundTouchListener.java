package app.ui;

import android.view.View;

// Tapping the text colour button moves the backdrop to the next gradient of the set and remembers it.
public final class BackgroundTouchListener implements ClickListener {
    public final TextGradientPanel panel;

    public BackgroundTouchListener(TextGradientPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onItemClick(View view) {
        TextGradientPanel panel = this.panel;
        panel.gradientIndex = (panel.gradientIndex + 1) % panel.gradientSet.styles.length;
        panel.prefs.sharedPrefs.edit().putInt("text_to_camera_gradient_background_index_" + panel.gradientSet.name, panel.gradientIndex).apply();
        TextGradientPanel.updateGradientAlpha(panel);
        TextGradientPanel.applyGradientBackground(panel);
        return true;
    }
}
