package app.ui;

import android.view.View;

// Tapping the switch button of the live-with invitation turns its preview to the other camera and relabels the button.
public final class CobroadcastSwitchCameraClickListener implements View.OnClickListener {
    public final LiveWithAutoAcceptPopup popup;
    private boolean frontFacing = true;

    public CobroadcastSwitchCameraClickListener(LiveWithAutoAcceptPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.frontFacing = !this.frontFacing;
        this.popup.updateSwitchCameraLabel(this.frontFacing);
    }
}
