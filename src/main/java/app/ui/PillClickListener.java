package app.ui;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import android.view.View;

// A tap on the static view mode pill moves to the next mode of the controller's list (after the last, the first)
// and shows its icon.
public final class PillClickListener implements ClickListener {
    public final ViewModeController controller;
    public final ColorFilterAlphaImageView iconView;

    public PillClickListener(ViewModeController controller, ColorFilterAlphaImageView iconView) {
        this.controller = controller;
        this.iconView = iconView;
    }

    @Override
    public boolean onItemClick(View view) {
        ReplayViewMode[] modes = this.controller.modes;
        int next = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == this.controller.selectedMode) {
                next = (i + 1) % modes.length;
            }
        }
        this.controller.setMode(modes[next]);
        this.iconView.setImageResource(modes[next].iconRes);
        return true;
    }
}
