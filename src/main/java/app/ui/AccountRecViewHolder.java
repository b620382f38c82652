/*
 * Keeps direct references to the child views of one account recommendation cell, so an adapter can
 * rebind a recycled cell without looking each child up again.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.FadingCarouselImageView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class AccountRecViewHolder {
    public final FrameLayout root;
    public final FadingCarouselImageView backgroundImage;
    public final CircularImageView avatar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FollowButton followButton;

    public AccountRecViewHolder(View view) {
        // The passed view must be the cell's root and a FrameLayout, or this cast throws
        // ClassCastException.
        this.root = (FrameLayout) view;
        // Each child is found by id once, here, and the holder is then stored in the root's tag by
        // the adapter.
        this.backgroundImage = (FadingCarouselImageView) view.findViewById(R.id.account_recs_background_image);
        this.avatar = (CircularImageView) view.findViewById(R.id.account_recs_avatar);
        this.titleView = (TextView) view.findViewById(R.id.account_recs_title);
        this.subtitleView = (TextView) view.findViewById(R.id.account_recs_subtitle);
        this.followButton = (FollowButton) view.findViewById(R.id.account_recs_follow_button);
    }
}
