/*
 * Holds the views of one featured-user row, looked up once from the inflated layout. It also holds
 * the per-bind state the adapter rewrites: reel id, reel loader and reel viewer. The profile
 * picture container gets a touch helper from an avatar builder whose listener points back at this
 * holder. The direct message view sits in a view stub and is inflated only when first requested.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class FeaturedUserViewHolder  {
    public final FrameLayout profilePictureContainer;
    public final CircularImageView profilePicture;
    public final TextView usernameView;
    public final TextView fullNameView;
    public final TextView socialContextView;
    public final FollowButton followButton;
    /**
     * Kept private; its content is reached only through getDirectMessageView, which does the
     * inflating.
     */
    private final ViewStub directMessageStub;
    public final TextView viewProfileButton;
    public final GradientSpinner reelRing;
    public final TouchHelper clickHandler;

    /**
     * Reassigned by the adapter on every bind; reelId is null whenever the row shows no reel.
     */
    public ReelClickHandler reelViewer;
    public String reelId;

    public  FeaturedUserViewHolder(View view) {
        this.profilePictureContainer = (FrameLayout) view.findViewById(R.id.featured_user_profile_picture_container);
        this.reelRing = (GradientSpinner) view.findViewById(R.id.featured_user_reel_ring);
        this.profilePicture = (CircularImageView) view.findViewById(R.id.featured_user_profile_picture);
        this.usernameView = (TextView) view.findViewById(R.id.featured_user_username);
        this.fullNameView = (TextView) view.findViewById(R.id.featured_user_fullname);
        this.socialContextView = (TextView) view.findViewById(R.id.featured_user_social_context);
        this.followButton = (FollowButton) view.findViewById(R.id.featured_user_follow_button);
        this.directMessageStub = (ViewStub) view.findViewById(R.id.featured_user_direct_message_stub);
        this.viewProfileButton = (TextView) view.findViewById(R.id.featured_user_view_profile_button);

        final AvatarViewBuilder avatarBuilder = new AvatarViewBuilder(profilePictureContainer);
        avatarBuilder.enabled = true;
        avatarBuilder.listener = new AvatarClickListener(this);
        // This touch helper is what the adapter installs on the container when a reel is shown,
        // and it is reset on every bind.
        clickHandler = avatarBuilder.build();
    }

    /**
     * Stays null until getDirectMessageView first runs, so reading the field directly can give
     * null.
     */
    public View headerView;
    public ReelLoader reelLoader;

    /**
     * Lazily inflates the direct message view.
     */
    public final View getDirectMessageView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and returned on
        // later calls.
        if (headerView == null) {
            headerView = directMessageStub.inflate();
        }
        return headerView;
    }
}
