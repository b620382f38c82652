package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The answer to a block or unblock: the backend's state is kept; a failure puts the user back and says so. The dialog's
// callback hears of either.
public final class BlockRequestCallback extends RequestCallback {
    public final User user;
    public final UserSession session;
    public final BlockCallback callback;
    public final Context context;

    public BlockRequestCallback(User user, UserSession session, BlockCallback callback, Context context) {
        this.user = user;
        this.session = session;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof FriendshipResponse) {
            this.user.blocked = ((FriendshipResponse) response).blocking;
        }
        this.user.save();
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }

    @Override
    public void onFail(ApiError error) {
        this.user.blocked = !this.user.blocked;
        this.user.save();
        Toast.makeText(this.context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
        if (this.callback != null) {
            this.callback.onFail(error);
        }
    }
}
