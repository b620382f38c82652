/*
 * Flips the text gradient panel between opaque and see-through on each tap, saves the choice, and
 * refreshes the button, the gradient's alpha and the camera switch.
 */
package app.ui;

import android.view.View;

// Tapping the alpha toggle switches the backdrop between opaque and see-through and remembers it.
public final class AlphaToggleListener implements ClickListener {
    public final TextGradientPanel panel;

    public AlphaToggleListener(TextGradientPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onItemClick(View view) {
        TextGradientPanel panel = this.panel;
        // The flag is flipped first so the saved value, the button state and both refreshes all
        // read the new setting.
        panel.opaque = !panel.opaque;
        panel.prefs.sharedPrefs.edit().putBoolean("text_to_camera_gradient_is_opaque", panel.opaque).apply();
        panel.alphaToggleButton.setSelected(!panel.opaque);
        TextGradientPanel.updateGradientAlpha(panel);
        // The camera switch is offered only while the backdrop is see-through and an editor is
        // active.
        TextGradientPanel.updateCameraSwitch(panel, !panel.opaque && panel.editor.hasActiveEditor());
        return true;
    }
}
