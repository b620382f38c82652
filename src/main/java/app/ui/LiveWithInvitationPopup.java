/*
 * Builds and shows the invitation popup for a shared live broadcast. The constructor inflates the
 * layout into a focusable PopupWindow that fills the width and wraps its height, and it looks up
 * its views. Each call to show resets mActionTaken and loads the sender's and receiver's pictures.
 * It then attaches new confirm and cancel click listeners, the caller's dismiss listener and a
 * touch interceptor, each of which is given this popup, and shows it at the bottom of the anchor's
 * window. The camera preview is exposed through CoBroadcastSession but starts hidden.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textureview.CircularTextureView;

import info.greensoft.igplus.R;

public final class LiveWithInvitationPopup implements CoBroadcastSession {
    /**
     * Reset to false at the start of every show. The listeners attached in show receive this
     * popup.
     */
    public boolean mActionTaken;
    public final PopupWindow popup;
    private final CircularImageView mAvatar;
    private final CircularImageView mOverlayStroke;
    public final TextView attributionMessage;
    public final TextView privacyDescription;
    private final CircularTextureView mCameraPreview;
    public final TextView confirmButton;
    public final TextView cancelButton;

    @Override
    public final void updateSwitchCameraLabel(boolean z) {
    }

    public LiveWithInvitationPopup(Context context) {
        View mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_iglive_livewith_invitation_popup, null);
        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT. True makes the popup
        // focusable.
        this.popup = new PopupWindow(mPopupView, -1, -2, true);
        this.mAvatar = (CircularImageView) mPopupView.findViewById(R.id.iglive_sender_avatar_imageview);
        CircularImageView mOverlayStroke = this.mOverlayStroke = (CircularImageView) mPopupView.findViewById(R.id.iglive_camera_preview_overlay_stroke);
        this.attributionMessage = (TextView) mPopupView.findViewById(R.id.iglive_invitation_attribution_message);
        this.privacyDescription = (TextView) mPopupView.findViewById(R.id.iglive_invitation_privacy_description);
        this.mCameraPreview = (CircularTextureView) mPopupView.findViewById(R.id.iglive_camera_preview_texture);
        this.confirmButton = (TextView) mPopupView.findViewById(R.id.iglive_livewith_invitation_confirm);
        this.cancelButton = (TextView) mPopupView.findViewById(R.id.iglive_livewith_invitation_cancel);
        mOverlayStroke.C = true;
        this.mAvatar.C = true;
    }

    public final void show(View anchor, User sender, User receiver, PopupWindow.OnDismissListener listener) {
        this.mActionTaken = false;
        // The sender's picture goes in the avatar view, and the receiver's picture goes in the
        // overlay stroke view over the camera preview area.
        this.mAvatar.setUrl(sender.getProfilePicUrl());
        this.mOverlayStroke.setUrl(receiver.getProfilePicUrl());
        // New listener objects are attached on each show, replacing those from any earlier show.
        this.confirmButton.setOnClickListener(new ConfirmInvitationClickListener(this));
        this.cancelButton.setOnClickListener(new CancelInvitationClickListener(this));
        // The caller's dismiss listener replaces any listener set by an earlier show.
        this.popup.setOnDismissListener(listener);
        // GONE, so the camera preview takes no space when the popup opens.
        this.mCameraPreview.setVisibility(View.GONE);
        this.popup.setOutsideTouchable(true);
        // With ADJUST_RESIZE, the popup window is resized when the soft keyboard appears instead
        // of being covered by it.
        this.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The interceptor sees every touch dispatched to the popup before its views do.
        this.popup.setTouchInterceptor(new InvitationTouchInterceptor(this));
        this.popup.setAnimationStyle(R.style.PopupAnimationStyle);
        // Shown at the bottom of the anchor's window
        this.popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public final CircularTextureView getCameraPreview() {
        return this.mCameraPreview;
    }
}
