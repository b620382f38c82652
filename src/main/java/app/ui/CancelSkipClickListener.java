package app.ui;

import android.content.DialogInterface;

// The skip confirmation's Cancel: the user stays on the find-friends step.
public final class CancelSkipClickListener implements DialogInterface.OnClickListener {
    public final FindFriendsFragment fragment;
    public final SocialConnectType connectType;

    public CancelSkipClickListener(FindFriendsFragment fragment, SocialConnectType connectType) {
        this.fragment = fragment;
        this.connectType = connectType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
