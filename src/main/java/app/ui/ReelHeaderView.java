/*
 * Exposes a header's profile image so the viewer can animate from it. The defaults chain together:
 * getReelRing falls back to getRingSpinner, which is null unless overridden, and getAvatarView and
 * getRootView both come from getProfileImageView.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// Header whose profile image opens a reel and animates into the viewer.
public interface ReelHeaderView {
    void hideProfileImage();

    void showProfileImage();

    RectF getProfileImageBounds();

    View getProfileImageView();

    default GradientSpinner getReelRing() {
        return getRingSpinner();
    }

    default GradientSpinner getRingSpinner() {
        return null;
    }

    default View getAvatarView() {
        return getProfileImageView();
    }

    default View getRootView() {
        return getProfileImageView().getRootView();
    }
}
