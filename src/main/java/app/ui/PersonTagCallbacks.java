package app.ui;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

// Told about the rows of a people tag list: a tagged person's tap, long press, removal and showing, and the avatar's story ring.
public interface PersonTagCallbacks {
    void onAvatarBound(ReelModel reel, GradientSpinnerAvatarView avatarView);

    void onPersonTagClicked(User user, int position);

    void onPersonTagLongClicked(User user, int position);

    void onPersonTagRemoved(User user);

    void onPersonTagImpression(User user, int position);
}
