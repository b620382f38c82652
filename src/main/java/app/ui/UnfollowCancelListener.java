package app.ui;

import android.content.DialogInterface;

// The cancel button of the private account unfollow confirmation.
public final class UnfollowCancelListener implements DialogInterface.OnClickListener {
    public final PostActionMenu menu;
    public final User user;

    public UnfollowCancelListener(PostActionMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UnfollowLogger.CANCELLED.log(this.user);
        dialog.dismiss();
    }
}
