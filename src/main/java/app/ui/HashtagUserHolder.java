package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// The views of a hashtag row in a list of people and hashtags.
public final class HashtagUserHolder {
    public ViewGroup container;
    public GradientSpinnerAvatarView avatarView;
    public TextView usernameView;
    public TextView fullNameView;
    public HashtagFollowButton followButton;
}
