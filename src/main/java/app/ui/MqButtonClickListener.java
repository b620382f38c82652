/*
 * A tap on the face effects button opens or closes the effect tray, kept in step with the button's
 * activated state.
 */
package app.ui;

import android.view.View;

// The face effects button opens or closes the effect tray.
public final class MqButtonClickListener implements View.OnClickListener {
    public final CameraViewController controller;

    public MqButtonClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The button's activated state is the record of whether the tray is open, so each tap
        // flips it and the tray follows.
        boolean open = !this.controller.mqButton.isActivated();
        this.controller.mqButton.setActivated(open);
        this.controller.effectsTracker.setVisible(open);
    }
}
