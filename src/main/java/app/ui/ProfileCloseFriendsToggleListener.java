/*
 * Opens a confirmation dialog when the close-friends control on a profile is tapped. The user's
 * current close-friend state decides which dialog: a remove dialog with a red Remove button, or an
 * add dialog with body text and an Add button. Both show the close-friends pile image and a title
 * naming the user, offer edit and cancel buttons, and close on an outside touch. Confirming hands
 * the user, the PROFILE_ACTIONS entry point and a callback built around this listener to a confirm
 * listener.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ProfileCloseFriendsToggleListener implements View.OnClickListener {
    public final ProfileController owner;

    public ProfileCloseFriendsToggleListener(ProfileController owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = PerfTracer.begin(this, -1070638695);
        // The state is read at click time, so a tap made after it changed opens the opposite
        // dialog.
        if (this.owner.user.isCloseFriend()) {
            CloseFriendsController closeFriends = this.owner.closeFriends;
            User user = this.owner.user;
            EntryPoint entryPoint = EntryPoint.PROFILE_ACTIONS;
            // The callback receives this listener, through which it can reach the owning
            // ProfileController and its user.
            RemoveCloseFriendsCallback callback = new RemoveCloseFriendsCallback(this);
            String username = user.getUsername();
            DialogBuilder3 builder = new DialogBuilder3(closeFriends.activity).setImage(CloseFriendsController.createCloseFriendsPile(closeFriends, user));
            builder.title = closeFriends.activity.getString(R.string.close_friends_v4_confirm_remove_dialog_title, new Object[]{username});
            builder.setPrimaryButton(closeFriends.activity.getString(R.string.remove), new RemoveConfirmListener(closeFriends, user, entryPoint, callback), true, ButtonStyle.RED).setAuxiliaryButton(R.string.close_friends_v4_confirm_dialog_edit_button, new RemoveEditListener(closeFriends)).setNegativeButton(R.string.cancel, null).setCanceledOnTouchOutside(true).create().show();
        } else {
            CloseFriendsController closeFriends2 = this.owner.closeFriends;
            User user2 = this.owner.user;
            EntryPoint entryPoint2 = EntryPoint.PROFILE_ACTIONS;
            AddCloseFriendsCallback callback2 = new AddCloseFriendsCallback(this);
            String username2 = user2.getUsername();
            DialogBuilder3 builder2 = new DialogBuilder3(closeFriends2.activity).setImage(CloseFriendsController.createCloseFriendsPile(closeFriends2, user2));
            builder2.title = closeFriends2.activity.getString(R.string.close_friends_v4_confirm_add_dialog_title, new Object[]{username2});
            builder2.setBodyText(R.string.close_friends_v4_confirm_add_dialog_message).setPrimaryButton(R.string.close_friends_v4_confirm_add_dialog_add_button, new AddConfirmListener(closeFriends2, user2, entryPoint2, callback2)).setAuxiliaryButton(R.string.close_friends_v4_confirm_dialog_edit_button, new AddEditListener(closeFriends2)).setNegativeButton(R.string.cancel, null).setCanceledOnTouchOutside(true).create().show();
        }
        PerfTracer.end(this, 376067718, traceToken);
    }
}
