/*
 * Shows a camera effect's attribution, a name and an optional profile picture, in a view inflated
 * lazily from a stub. showAttribution inflates the view if needed, fills it and animates it
 * visible. dismiss cancels the pending hideTask on the parent and hides the view, and setVisible
 * routes to one or the other. The view fields stay null until the first showAttribution.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class HintController {
    public final Runnable hideTask;
    public ViewGroup parent;
    public final LazyViewStub stubHolder;
    public View attributionView;
    public TextView nameText;
    public ViewStub stub;
    public CircularImageView profileImage;

    public HintController(ViewGroup parent) {
        this.hideTask = new HideTask(this);
        this.parent = parent;
        ViewStub stub = (ViewStub) parent.findViewById(R.id.camera_effect_attribution_stub);
        this.stub = stub;
        this.stubHolder = new LazyViewStub(stub);
    }

    public final void dismiss(boolean animate) {
        // Before inflation there is nothing to cancel or hide, so the call does nothing.
        if (this.stubHolder.isInflated()) {
            // Drops any pending post of hideTask on the parent before hiding.
            this.parent.removeCallbacks(this.hideTask);
            if (this.nameText != null) {
                ViewAnimator.setViewsHidden(animate, this.attributionView);
            }
        }
    }

    public final void showAttribution(String name, String profilePic) {
        // Inflates only once, when the stub exists and the view has not been created yet.
        if (!(this.stub == null || this.attributionView != null)) {
            this.attributionView = this.stubHolder.inflate();
            this.nameText = (TextView) this.attributionView.findViewById(R.id.camera_effect_attribution_name);
            this.profileImage = (CircularImageView) this.attributionView.findViewById(R.id.camera_effect_attribution_profile_image);
        }
        View view = this.attributionView;
        // All three views must have been found; if any lookup returned null, nothing is shown.
        if (view != null && this.nameText != null && this.profileImage != null) {
            // The view is hidden while its contents change and is then shown again
            // through ViewAnimator.
            view.setVisibility(View.GONE);
            this.nameText.setText(name);
            if (profilePic != null) {
                this.profileImage.setUrl(profilePic);
                // A null picture hides the image instead of keeping a stale
                // one.
                this.profileImage.setVisibility(View.VISIBLE);
            } else {
                this.profileImage.setVisibility(View.GONE);
            }
            ViewAnimator.setViewsVisible(true, this.attributionView);
        }
    }

    public final void setVisible(boolean visible) {
        if (visible) {
            // Before the first showAttribution there is no view, so asking to show does nothing.
            if (this.attributionView != null) {
                ViewAnimator.setViewsVisible(true, this.attributionView);
            }
        } else {
            dismiss(true);
        }
    }
}
