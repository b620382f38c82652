/*
 * Holds the views of a search result row, assigned by whoever inflates it. Implementing
 * ReelHeaderView lets a story viewer hide the avatar, read its on-screen bounds and show it again.
 * All four callbacks act on avatar, so it must be set before any of them runs.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

// The views of one user row in search results; its avatar is where an opened story grows from.
public final class UserRowHolder implements ReelHeaderView {
    public ViewGroup rootView;
    public ViewGroup container;
    public CircularImageView avatar;
    public GradientSpinner ringSpinner;
    public FrameLayout avatarFrame;
    public View unseenDotStart;
    public View unseenDotEnd;
    public FollowButton followButton;
    public TextView fullName;
    public TextView username;

    @Override
    public void hideProfileImage() {
        this.avatar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProfileImage() {
        this.avatar.setVisibility(View.VISIBLE);
    }

    @Override
    public RectF getProfileImageBounds() {
        // A new RectF is made on each call and filled by ViewUtils.getViewRect from the avatar.
        RectF rect = new RectF();
        ViewUtils.getViewRect(this.avatar, rect);
        return rect;
    }

    @Override
    public View getProfileImageView() {
        return this.avatar;
    }
}
