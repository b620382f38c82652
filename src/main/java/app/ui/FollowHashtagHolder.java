/*
 * The fields are public and unset at construction, so the code that builds a row must assign each
 * view before anything reads it.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// The views of a followed or suggested hashtag's row.
public final class FollowHashtagHolder {
    public ViewGroup container;
    public GradientSpinnerAvatarView avatarView;
    public TextView usernameView;
    public TextView subtitleView;
    public HashtagFollowButton followButton;
}
