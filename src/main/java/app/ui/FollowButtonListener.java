/*
 * Lays the featured-user row out again whenever the follow status changes. When the helper says a
 * message button should show, the follow button is condensed to a fixed width and the direct
 * message view is inflated and wired. Otherwise the follow button fills the row by weight and the
 * message view is hidden. The request and failure callbacks do nothing.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class FollowButtonListener implements UserUpdateListener {
    public final FeaturedUserListener presenter;
    public final FeaturedUserViewHolder viewHolder;
    public final UserSession userSession;
    public final User featuredUserItem;
    public final Context context;

    public FollowButtonListener(FeaturedUserListener presenter, FeaturedUserViewHolder viewHolder, UserSession userSession, User featuredUserItem, Context context) {
        this.presenter = presenter;
        this.viewHolder = viewHolder;
        this.userSession = userSession;
        this.featuredUserItem = featuredUserItem;
        this.context = context;
    }

    @Override
    public  void onStatusRequested(User user) {
    }

    @Override
    public  void onStatusFailed(User user) {
    }

    @Override
    public  void onStatusChanged(User user) {
        // One helper check, repeated with the same session and user, decides the button size, the
        // width and weight, and the message view together.
        viewHolder.followButton.setFollowButtonSize(FeaturedUserHelper.shouldShowMessageButton(userSession, featuredUserItem) ? FollowButtonSize.CONDENSED : FollowButtonSize.FULL);
        LinearLayout.LayoutParams followButtonParams = (LinearLayout.LayoutParams) viewHolder.followButton.getLayoutParams();
        if (FeaturedUserHelper.shouldShowMessageButton(userSession, featuredUserItem)) {
            followButtonParams.width = context.getResources().getDimensionPixelSize(R.dimen.follow_button_condensed_width);
            followButtonParams.weight = 0.0f;
        } else {
            // Width 0 with weight 1 lets the LinearLayout give the follow button all the remaining
            // space. The condensed case instead uses a fixed width and weight 0.
            followButtonParams.width = 0;
            followButtonParams.weight = 1.0f;
        }
        if (FeaturedUserHelper.shouldShowMessageButton(userSession, featuredUserItem)) {
            // The first call inflates the stub. A new click listener for the featured user is set
            // on every status change.
            viewHolder.getDirectMessageView().setVisibility(View.VISIBLE);
            viewHolder.getDirectMessageView().setOnClickListener(new DirectMessageClickListener(presenter, featuredUserItem));
        } else {
            // Reads the field directly instead of calling getDirectMessageView, so a message view
            // that was never inflated stays uninflated.
            ViewUtils.hide(viewHolder.headerView);
        }
        // The params are edited in place and set back last, so the new width and weight take
        // effect.
        viewHolder.followButton.setLayoutParams(followButtonParams);
    }
}
