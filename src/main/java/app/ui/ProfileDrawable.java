package app.ui;

import android.content.Context;

/** A user's round profile picture at a size in dp, for a button. */
public final class ProfileDrawable extends AvatarDrawable {
    public final User user;

    public ProfileDrawable(Context context, User user, int sizeDp) {
        super(Math.round(sizeDp * context.getResources().getDisplayMetrics().density),
                Math.round(context.getResources().getDisplayMetrics().density), 0xFFDBDBDB, 0xFFFFFFFF,
                user == null ? null : user.getProfilePicUrl());
        this.user = user;
    }
}
