package app.ui;

import android.content.res.Resources;

import info.greensoft.igplus.R;

// The post notifications menu label for a user: what a tap on it would do.
public final class FavoriteLabels {
    private FavoriteLabels() {
    }

    public static String getLabel(User user, Resources resources) {
        return resources.getString(user.postNotifications ? R.string.turn_off_post_notifications : R.string.turn_on_post_notifications);
    }
}
