/*
 * On confirm, builds a close friends request for this one user and hands it to the controller's
 * loader; the callback given at construction receives the answer.
 */
package app.ui;

import android.content.DialogInterface;

// The profile's close friends dialog confirmed: adds the user to the close friends list; the callback tells the profile.
public final class AddConfirmListener implements DialogInterface.OnClickListener {
    private final CloseFriendsController closeFriends;
    private final User user;
    private final EntryPoint entryPoint;
    private final AddCloseFriendsCallback callback;

    public AddConfirmListener(CloseFriendsController closeFriends, User user, EntryPoint entryPoint, AddCloseFriendsCallback callback) {
        this.closeFriends = closeFriends;
        this.user = user;
        this.entryPoint = entryPoint;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The entry point maps to a CloseFriendsSource by its enum name, so each EntryPoint needs
        // a source with the same name or valueOf throws IllegalArgumentException. The user's id is
        // the only id in the first list, and the second list is passed empty.
        ApiRequest request = CloseFriendsRequests.create(this.closeFriends.userSession, this.closeFriends.analyticsModule,
                CloseFriendsSource.valueOf(this.entryPoint.name()), java.util.Collections.singletonList(this.user.getId()), new java.util.ArrayList<String>());
        // The callback is attached before load so that the answer reaches it.
        request.callback = this.callback;
        this.closeFriends.dataLoader.load(request);
    }
}
