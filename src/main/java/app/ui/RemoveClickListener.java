/*
 * Sends a close friends request for the toggle's user, then marks the toggle as remove-requested
 * and redraws its button. CloseFriendsRemoveToggleCallback receives the answer.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;

/** Confirming a close friend's removal: sends the remove request and holds the button until it answers. */
public final class RemoveClickListener implements DialogInterface.OnClickListener {
    private final CloseFriendsToggle toggle;

    public RemoveClickListener(CloseFriendsToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        User user = this.toggle.user;
        // The request carries an empty id list and a list holding only this user's id.
        ApiRequest request = ApiRequestFactory.createRequest(this.toggle.source, this.toggle.session, UnitType.NETEGO_UNIT,
                new ArrayList<String>(), Collections.singletonList(user.getId()));
        request.callback = new CloseFriendsRemoveToggleCallback(this.toggle, user);
        this.toggle.scheduler.schedule(request);
        // The state changes right after scheduling, not in the callback, so the button shows the
        // pending removal while the request is in flight.
        this.toggle.state = CloseFriendsState.REMOVE_REQUESTED;
        CloseFriendsToggle.updateButtonState(this.toggle);
    }
}
