/*
 * Static helper with no instances: it hands the avatar view one picture URL per hashtag.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// Shows a hashtag's picture in a row's avatar.
public final class HashtagAvatarBinder {
    private HashtagAvatarBinder() {
    }

    public static void bind(GradientSpinnerAvatarView avatarView, Hashtag hashtag) {
        // avatarUrl is used when set, otherwise profilePicUrl, which may itself be null; the
        // second argument is always null.
        avatarView.setAvatarUrl(hashtag.avatarUrl != null ? hashtag.avatarUrl : hashtag.profilePicUrl, null);
    }
}
