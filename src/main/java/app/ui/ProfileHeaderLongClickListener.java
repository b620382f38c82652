/*
 * Handles a long press on the profile header. It opens the image viewer for the delegate's user,
 * then shows the actions menu over the same activity if the delegate has one. Returning true
 * consumes the press, so no ordinary click follows it.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.ui2.ImageViewLauncher;

public final class ProfileHeaderLongClickListener implements View.OnLongClickListener {
    public final UserDetailDelegate delegate;

    public ProfileHeaderLongClickListener(final UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final ProfileActionsMenu actionsMenu = this.delegate.actionsMenu;
        final FragmentActivity activity = this.delegate.activity;
        ImageViewLauncher.launchImageViewer(actionsMenu, activity, this.delegate.getUser());
        if (actionsMenu != null) {
            actionsMenu.show(activity);
        }
        return true;
    }
}
