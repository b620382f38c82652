package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.dalnera.user.follow.FollowButton;

/** The views of a FollowListRow; the follow and more buttons are inflated from their stubs on first use. */
public final class FollowListViewHolder {
    public ViewGroup container;
    public GradientSpinnerAvatarView avatarView;
    public TextView username;
    public TextView subtitle;
    public TextView socialContext;
    public ViewStub largeFollowButtonStub;
    public ViewStub moreButtonStub;
    public View divider;
    public FollowButton largeFollowButton;
    public ImageView moreButton;
}
