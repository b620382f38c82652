/*
 * Holds the views of one suggested-user card and sizes it. The root view takes the given width and
 * height. The background view is enlarged by the drop-shadow drawable's padding and shifted by
 * margins so the shadow sits around the card. The constructor also looks up every child view the
 * adapter binds, and on platforms older than Lollipop it draws the username in fake bold.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class SuggestedUserCardHolder {
    public final CircularImageView avatarImage;
    public final View containerView;
    public final TextView contextText;
    public final View dismissButton;
    public final FollowButton followButton;
    public final ViewGroup mediaContainer;
    public final TextView nameText;
    public final TextView usernameText;

    /**
     * width and height are the card's size in pixels; they are applied to the root view's layout
     * params.
     */
    public SuggestedUserCardHolder(View view, int width, int height) {
        // The root's layout params must already exist, as they do for a view inflated with a
        // parent.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        View findViewById = view.findViewById(R.id.suggested_user_card_background_view);
        Drawable drawable = ColorResolver.getDrawable(view.getContext(), R.drawable.suggested_user_card_drop_shadow);
        Rect rect = new Rect();
        drawable.getPadding(rect);
        // Grow the background by the shadow padding so the card keeps its size
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById.getLayoutParams();
        // E.g. a 300 px card with 10 px left and 12 px right shadow padding gives a 322 px
        // background.
        marginLayoutParams.width = (width + rect.left) + rect.right;
        marginLayoutParams.height = (height + rect.top) + rect.bottom;
        // Margins are half the padding difference: top 4 and bottom 12 give a top margin of 4,
        // truncated, while the left margin is rounded instead.
        marginLayoutParams.topMargin = (int) ((((float) (rect.bottom - rect.top)) / 2.0f) + 0.0f);
        MarginUtil.setLeftMargin(marginLayoutParams, Math.round((((float) (rect.right - rect.left)) / 2.0f) + 0.0f));
        findViewById.setLayoutParams(marginLayoutParams);
        findViewById.setBackground(drawable);
        this.containerView = view.findViewById(R.id.suggested_user_card_container);
        this.avatarImage = (CircularImageView) view.findViewById(R.id.suggested_user_card_image);
        this.usernameText = (TextView) view.findViewById(R.id.suggested_user_card_username);
        this.nameText = (TextView) view.findViewById(R.id.suggested_user_card_name);
        this.mediaContainer = (ViewGroup) view.findViewById(R.id.suggested_user_media_container);
        this.contextText = (TextView) view.findViewById(R.id.suggested_user_card_context);
        this.followButton = (FollowButton) view.findViewById(R.id.suggested_user_card_follow_button);
        this.dismissButton = view.findViewById(R.id.dismiss_button);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.usernameText.getPaint().setFakeBoldText(true);
        }
    }
}
