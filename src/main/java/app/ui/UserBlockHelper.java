package app.ui;

import android.app.Activity;

/** Blocks a conversation's member: the block dialog asks first, then the block is sent. */
public final class UserBlockHelper {
    private UserBlockHelper() {
    }

    public static void block(Activity activity, UserSession session, User user, AnalyticsModule module, BlockUserListener listener) {
        BlockUserDialog.showBlockDialog(activity, session, user, false, listener);
    }
}
