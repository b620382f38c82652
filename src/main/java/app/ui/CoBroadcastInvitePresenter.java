/*
 * Sets up the UI pieces for a co-broadcast invitation: an invitation popup whose cancel button
 * reads as a decline, an auto-accept popup, a dialog for when the call cannot start, and the start
 * of the camera preview. All of them use the context of the view passed in.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import info.greensoft.igplus.R;

public final class CoBroadcastInvitePresenter {
    public final LiveWithInvitationPopup cancelSheet;
    public final LiveWithAutoAcceptPopup callHelper;
    public final Context context;
    public final View view;

    public CoBroadcastInvitePresenter(View view) {
        this.context = view.getContext();
        this.view = view;
        LiveWithInvitationPopup popup = new LiveWithInvitationPopup(this.context);
        String declineText = this.context.getString(R.string.live_decline_cobroadcast_invite);
        popup.cancelButton.setText(declineText);
        this.cancelSheet = popup;
        this.callHelper = new LiveWithAutoAcceptPopup(this.context);
    }

    /**
     * Shows a cancelable dialog whose OK button runs the given listener.
     */
    public final void showCannotStartDialog(DialogInterface.OnClickListener listener) {
        new DialogBuilder(this.context).setTitle(R.string.live_video_call_cannot_start_title).setMessage(
                R.string.live_video_call_cannot_start_description).setPositiveButton(R.string.ok, listener).setCancelable(true).create().show();
    }

    /**
     * Opens the front camera onto the surface texture of the session's texture view at the
     * requested size, with high quality for both quality arguments. The preview callback receives
     * the presenter, the camera and the session together.
     */
    public static void startPreview(CoBroadcastInvitePresenter presenter, CoBroadcastSession session, LiveCameraController camera, int width, int height) {
        camera.open(session.getTextureView().getSurfaceTexture(), CameraFacing.FRONT, 0, width, height,
                CameraQuality.HIGH, CameraQuality.HIGH, new LiveWithPreviewCallback(presenter, camera, session));
    }
}
