/*
 * A dialog button listener that holds everything the add needs. On click it first marks the
 * introduction as confirmed for the helper's session, then asks the helper's controller to add the
 * user with the given scheduler, module and source.
 */
package app.ui;

import android.content.DialogInterface;

/** The close friends introduction's confirm button: remembers it was seen, then adds the user. */
public final class AddCloseFriendTask implements DialogInterface.OnClickListener {
    private final CloseFriendsFlowHelper helper;
    private final ActionScheduler scheduler;
    private final User user;
    private final AnalyticsModule module;
    private final CloseFriendsSource source;

    public AddCloseFriendTask(CloseFriendsFlowHelper helper, ActionScheduler scheduler, User user, AnalyticsModule module, CloseFriendsSource source) {
        this.helper = helper;
        this.scheduler = scheduler;
        this.user = user;
        this.module = module;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The mark is set before the add call, so it stays in place even if that call throws.
        CloseFriendsContext.setConfirmed(this.helper.session);
        this.helper.controller.addToCloseFriends(this.scheduler, this.user, this.module, this.source);
    }
}
