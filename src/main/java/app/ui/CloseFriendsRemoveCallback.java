/*
 * Answers a profile's request to remove someone from close friends. On success, the session's
 * store marks the user as removed and the user is told it changed. On failure, only an error toast
 * shows, using the settings' activity.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/** Answers a profile's remove-from-close-friends request: off the list on success, a toast on failure. */
public final class CloseFriendsRemoveCallback extends RequestCallback<ApiResponse> {
    private final CloseFriendsSettings settings;
    private final User user;

    public CloseFriendsRemoveCallback(CloseFriendsSettings settings, User user) {
        this.settings = settings;
        this.user = user;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // set(user, false) clears the user's flag and takes them out of the stored close friends
        // list.
        CloseFriendsStore.forSession(this.settings.session).set(this.user, false);
        // Lets observers of the user refresh their close friends state.
        this.user.notifyChanged();
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.settings.context, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
