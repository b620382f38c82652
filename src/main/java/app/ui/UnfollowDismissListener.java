package app.ui;

import android.content.DialogInterface;

// The private account unfollow confirmation closed by back or an outside tap.
public final class UnfollowDismissListener implements DialogInterface.OnCancelListener {
    public final PostActionMenu menu;
    public final User user;

    public UnfollowDismissListener(PostActionMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        UnfollowLogger.DISMISSED.log(this.user);
    }
}
