/*
 * Builds the auto-accept popup for a shared live broadcast. It inflates the layout into a
 * focusable PopupWindow that fills the width and wraps its height, and it keeps the avatar, title
 * and subtitle, cancel and switch-camera buttons, progress bar and camera preview. As a
 * CoBroadcastSession it exposes the circular camera preview and updates the accessibility label of
 * the switch-camera button.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textureview.CircularTextureView;

import info.greensoft.igplus.R;

import java.util.concurrent.TimeUnit;

public final class LiveWithAutoAcceptPopup implements CoBroadcastSession {

    /**
     * TimeUnit turns 5 seconds into 5000 milliseconds.
     */
    public static final long AUTO_ACCEPT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5L);
    public ObjectAnimator mAnimator;
    public final CircularImageView mAvatar;
    public final View mCancelButton;
    public final CircularTextureView mCameraPreview;
    public boolean mDestroyed;
    public final ProgressBar mProgressBar;
    public final PopupWindow mRootPopup;
    public final View mSwitchCameraButton;
    public final TextView mSubTitle;
    public final TextView mTitle;

    @Override
    public final CircularTextureView getCameraPreview() {
        return this.mCameraPreview;
    }

    @Override
    public final void updateSwitchCameraLabel(boolean z) {
        String string;
        // While the popup is not showing, the call does nothing, so the label is not brought up to
        // date later.
        if (this.mRootPopup.isShowing()) {
            View view = this.mSwitchCameraButton;
            // True picks the switch_back_camera string and false picks switch_front_camera. Only
            // the content description changes, not any visible text.
            if (z) {
                string = view.getContext().getString(R.string.switch_back_camera);
            } else {
                string = view.getContext().getString(R.string.switch_front_camera);
            }
            view.setContentDescription(string);
        }
    }

    public LiveWithAutoAcceptPopup(Context context) {
        // Inflated with no parent, because the PopupWindow below hosts the view.
        View mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_iglive_livewith_autoaccept_popup, null);
        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT. True makes the popup
        // focusable.
        this.mRootPopup = new PopupWindow(mPopupView, -1, -2, true);
        this.mAvatar = (CircularImageView) mPopupView.findViewById(R.id.iglive_reciever_avatar_imageview);
        this.mTitle = (TextView) mPopupView.findViewById(R.id.iglive_livewith_auto_accept_title);
        this.mSubTitle = (TextView) mPopupView.findViewById(R.id.iglive_livewith_auto_accept_subtitle);
        this.mCancelButton = mPopupView.findViewById(R.id.iglive_livewith_auto_accept_cancel);
        this.mSwitchCameraButton = mPopupView.findViewById(R.id.iglive_livewith_switch_camera);
        this.mProgressBar = (ProgressBar) mPopupView.findViewById(R.id.iglive_auto_accept_progress_bar);
        this.mCameraPreview = (CircularTextureView) mPopupView.findViewById(R.id.iglive_camera_preview_texture);
    }
}
