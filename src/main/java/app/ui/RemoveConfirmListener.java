/*
 * Builds a close friends request from the controller's session and analytics module and sends it
 * through the controller's data loader. The answer goes to the callback passed in, which clears
 * the user's close friend flag or shows an error toast.
 */
package app.ui;

import android.content.DialogInterface;

// The profile's close friends dialog confirmed: takes the user off the close friends list; the callback tells the profile.
public final class RemoveConfirmListener implements DialogInterface.OnClickListener {
    private final CloseFriendsController closeFriends;
    private final User user;
    private final EntryPoint entryPoint;
    private final RemoveCloseFriendsCallback callback;

    public RemoveConfirmListener(CloseFriendsController closeFriends, User user, EntryPoint entryPoint, RemoveCloseFriendsCallback callback) {
        this.closeFriends = closeFriends;
        this.user = user;
        this.entryPoint = entryPoint;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The source is looked up by the entry point's name, so valueOf throws
        // IllegalArgumentException if CloseFriendsSource has no constant with that name. The id
        // lists hold nothing and the user's id.
        ApiRequest request = CloseFriendsRequests.create(this.closeFriends.userSession, this.closeFriends.analyticsModule,
                CloseFriendsSource.valueOf(this.entryPoint.name()), new java.util.ArrayList<String>(), java.util.Collections.singletonList(this.user.getId()));
        request.callback = this.callback;
        this.closeFriends.dataLoader.load(request);
    }
}
