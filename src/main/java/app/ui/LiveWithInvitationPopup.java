package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textureview.CircularTextureView;

import info.greensoft.igplus.R;

public final class LiveWithInvitationPopup implements CoBroadcastSession {
    public boolean mActionTaken;
    public final PopupWindow mRootPopup;
    private final CircularImageView mAvatar;
    private final CircularImageView mOverlayStroke;
    public final TextView mAttributionMessage;
    public final TextView mPrivacyDescription;
    private final CircularTextureView mCameraPreview;
    public final TextView mConfirmButton;
    public final TextView mCancelButton;

    /**
     * This popup has no switch-camera button, so there is nothing to relabel.
     */
    @Override
    public final void updateSwitchCameraLabel(boolean z) {
    }

    public LiveWithInvitationPopup(Context context) {
        View mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_iglive_livewith_invitation_popup, null);
        this.mRootPopup = new PopupWindow(mPopupView, -1, -2, true);
        this.mAvatar = (CircularImageView) mPopupView.findViewById(R.id.iglive_sender_avatar_imageview);
        CircularImageView mOverlayStroke = this.mOverlayStroke = (CircularImageView) mPopupView.findViewById(R.id.iglive_camera_preview_overlay_stroke);
        this.mAttributionMessage = (TextView) mPopupView.findViewById(R.id.iglive_invitation_attribution_message);
        this.mPrivacyDescription = (TextView) mPopupView.findViewById(R.id.iglive_invitation_privacy_description);
        this.mCameraPreview = (CircularTextureView) mPopupView.findViewById(R.id.iglive_camera_preview_texture);
        this.mConfirmButton = (TextView) mPopupView.findViewById(R.id.iglive_livewith_invitation_confirm);
        this.mCancelButton = (TextView) mPopupView.findViewById(R.id.iglive_livewith_invitation_cancel);
        mOverlayStroke.C = true;
        this.mAvatar.C = true;
    }

    /**
     * Resets mActionTaken so each showing starts with no choice recorded, then wires listeners and
     * shows the popup.
     */
    public final void show(View anchor, User sender, User receiver, PopupWindow.OnDismissListener listener) {
        this.mActionTaken = false;
        // The sender's picture goes in the avatar and the receiver's picture in the overlay
        // stroke.
        this.mAvatar.setUrl(sender.getProfilePicUrl());
        this.mOverlayStroke.setUrl(receiver.getProfilePicUrl());
        this.mConfirmButton.setOnClickListener(new ConfirmInvitationClickListener(this));
        this.mCancelButton.setOnClickListener(new CancelInvitationClickListener(this));
        this.mRootPopup.setOnDismissListener(listener);
        // 8 is View.GONE, so the camera preview takes no space when the popup opens.
        this.mCameraPreview.setVisibility(8);
        this.mRootPopup.setOutsideTouchable(true);
        // 16 is SOFT_INPUT_ADJUST_RESIZE.
        this.mRootPopup.setSoftInputMode(16);
        this.mRootPopup.setTouchInterceptor(new InvitationTouchInterceptor(this));
        this.mRootPopup.setAnimationStyle(R.style.PopupAnimationStyle);
        // Shown at the bottom of the anchor's window
        this.mRootPopup.showAtLocation(anchor, 80, 0, 0);
    }

    @Override
    public final CircularTextureView getCameraPreview() {
        return this.mCameraPreview;
    }
}
