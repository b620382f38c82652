package app.ui;

import android.content.DialogInterface;

// OK on the linked-network story's notice: remembered for the account, then the share goes on.
public final class OkClickListener implements DialogInterface.OnClickListener {
    private final UserSession session;
    private final Runnable callback;

    public OkClickListener(UserSession session, Runnable callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserPrefs.forUser(this.session).prefs.edit().putBoolean("user_permission_share_story_to_messenger", true).apply();
        this.callback.run();
    }
}
