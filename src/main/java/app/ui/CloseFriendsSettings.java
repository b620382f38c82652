/*
 * Opens the close friends explanation for an activity and session and records where it was opened
 * from. It also reports whether the session's store holds any close friends. Both session fields
 * hold the same object.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Opens and gates the close friends list of a session. */
public final class CloseFriendsSettings {
    public final Activity context;
    public final UserSession session;
    public final UserSession userSession;
    /**
     * The last source passed to open, or null before open is first called.
     */
    public CloseFriendsSource lastSource;

    public CloseFriendsSettings(Activity activity, UserSession userSession) {
        this.context = activity;
        this.session = userSession;
        this.userSession = userSession;
    }

    /**
     * Gives the same result as CloseFriendsUtil.isEnabled().
     */
    public static boolean isEnabled() {
        return CloseFriendsUtil.isEnabled();
    }

    public static boolean useTopSaveButton() {
        return false;
    }

    public void open(CloseFriendsSource source) {
        this.lastSource = source;
        new CloseFriendsContext(this.context, this.session).open(source);
    }

    /**
     * Loads every entry stored under the experiment's close friends key into a new list, with no
     * query and no filter. It returns true when at least one entry is stored; a key that was never
     * synced or set leaves the list empty, so it returns false.
     */
    public boolean hasCloseFriends() {
        List friends = new ArrayList();
        CloseFriendsStore.forSession(this.session).load(ExperimentFlags.closeFriendsKey.get(), null, friends, null);
        return !friends.isEmpty();
    }
}
