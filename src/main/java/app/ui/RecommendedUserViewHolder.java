/*
 * Holds the views of a recommended-user row plus the per-row reel state that RecommendedUserRow
 * rewrites on each bind. Every child view is looked up once from the root. A touch helper is built
 * on the avatar container with a RecommendedUserTouchListener bound to this holder. As an
 * AvatarHolder it exposes the reel ring and the avatar image.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class RecommendedUserViewHolder implements AvatarHolder {
    public final LinearLayout root;
    public final FrameLayout avatarContainer;
    public final GradientSpinner reelRing;
    /**
     * Replaced on every bind with a binding for the current actions and position.
     */
    public RecommendedUserBinding avatarRing;
    public final CircularImageView avatarView;
    public final TextView usernameView;
    public final TextView fullnameView;
    public final TextView socialContextView;
    public final FollowButton followButton;
    public final ImageView hideButton;
    public final ImageView overflowButton;
    public final TouchHelper touchHelper;
    /**
     * Reel id of the bound user while the ring is shown, and null otherwise.
     */
    public String userId;
    /**
     * Pending reel load; the row cancels and clears it at the start of each bind.
     */
    public ReelLoader reelLoader;

    public RecommendedUserViewHolder(View rootView) {
        this.root = (LinearLayout) rootView;
        this.avatarContainer = (FrameLayout) rootView.findViewById(R.id.avatar_container);
        this.reelRing = (GradientSpinner) rootView.findViewById(R.id.row_recommended_reel_ring);
        this.avatarView = (CircularImageView) rootView.findViewById(R.id.row_recommended_user_imageview);
        this.usernameView = (TextView) rootView.findViewById(R.id.row_recommended_user_username);
        this.fullnameView = (TextView) rootView.findViewById(R.id.row_recommended_user_fullname);
        this.socialContextView = (TextView) rootView.findViewById(R.id.row_recommended_social_context);
        this.followButton = (FollowButton) rootView.findViewById(R.id.row_recommended_user_follow_button);
        this.hideButton = (ImageView) rootView.findViewById(R.id.row_recommended_hide_icon_button);
        this.overflowButton = (ImageView) rootView.findViewById(R.id.row_recommended_overflow_menu);
        // The username is drawn bold through the paint's fake-bold flag, not through a bold
        // typeface.
        this.usernameView.getPaint().setFakeBoldText(true);
        // The row attaches this helper to the avatar container only when a reel ring is shown.
        AvatarViewBuilder helper = new AvatarViewBuilder(this.avatarContainer);
        helper.enabled = true;
        helper.listener = new RecommendedUserTouchListener(this);
        this.touchHelper = helper.build();
    }

    @Override
    public final GradientSpinner getRingSpinner() {
        return this.reelRing;
    }

    @Override
    public final View getAvatarView() {
        return this.avatarView;
    }
}
