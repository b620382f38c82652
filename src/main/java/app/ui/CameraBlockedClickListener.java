package app.ui;

import android.content.DialogInterface;

// OK on the "can't use camera" dialog: the capture that the shutter began never starts, so the shutter is ready again.
public final class CameraBlockedClickListener implements DialogInterface.OnClickListener {
    public final BroadcastStarter starter;

    public CameraBlockedClickListener(BroadcastStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.starter.host.shutterButton.reset();
        this.starter.host.modeController.onCaptureEnded();
    }
}
