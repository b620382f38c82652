package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.dalnera.user.follow.FollowButton;

// The views of a direct user row: avatar with its presence badge, names, and the follow button or blocked label.
public final class UserRowViewHolder {
    public GradientSpinnerAvatarView avatar;
    public TextView primaryName;
    public TextView secondaryName;
    public FollowButton followButton;
    public View blockedText;
}
