/*
 * Dismisses its dialog before running the skip action it was given, so the dialog is gone by the
 * time skipping happens.
 */
package app.ui;

import android.content.DialogInterface;

// The skip confirmation's Skip: the find-friends step is skipped.
public final class ConfirmSkipClickListener implements DialogInterface.OnClickListener {
    public final FindFriendsFragment fragment;
    public final SocialConnectType connectType;
    /**
     * Supplied by the caller; what skipping does is decided there, not by this listener.
     */
    public final Runnable skip;

    public ConfirmSkipClickListener(FindFriendsFragment fragment, SocialConnectType connectType, Runnable skip) {
        this.fragment = fragment;
        this.connectType = connectType;
        this.skip = skip;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.skip.run();
    }
}
