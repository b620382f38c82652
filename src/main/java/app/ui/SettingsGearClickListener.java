/*
 * A tap dismisses the camera controller's tooltip and then opens the controller's activity options
 * menu.
 */
package app.ui;

import android.view.View;

// The camera's settings gear opens the screen's options.
public final class SettingsGearClickListener implements View.OnClickListener {
    public final CameraViewController controller;

    public SettingsGearClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.tooltipController.dismiss();
        this.controller.activity.openOptionsMenu();
    }
}
