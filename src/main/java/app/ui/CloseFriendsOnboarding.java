package app.ui;

import android.app.Activity;

// The offer to set up a close friends list, for a person who has none yet: the screen it opens from and the session.
public final class CloseFriendsOnboarding {
    public final Activity context;
    public final UserSession userSession;

    public CloseFriendsOnboarding(Activity context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }
}
