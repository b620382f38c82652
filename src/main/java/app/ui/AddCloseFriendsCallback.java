package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// The profile's close friends change answered: the profile's user is on the list once it succeeds.
public final class AddCloseFriendsCallback extends RequestCallback<ApiResponse> {
    private final ProfileCloseFriendsToggleListener listener;

    public AddCloseFriendsCallback(ProfileCloseFriendsToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        this.listener.owner.user.closeFriend = true;
        this.listener.owner.user.notifyChanged();
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.listener.owner.closeFriends.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
