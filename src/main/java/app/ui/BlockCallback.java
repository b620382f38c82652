package app.ui;

import android.content.Context;
import android.widget.Toast;

// When a block or unblock request fails, the user's flag goes back to what it was and a toast says so.
public class BlockCallback extends RequestCallback {
    public final BlockUserHelper helper;
    public final User user;
    public final boolean wasBlocked;
    public final Context context;

    public BlockCallback(BlockUserHelper helper, User user, boolean wasBlocked, Context context) {
        this.helper = helper;
        this.user = user;
        this.wasBlocked = wasBlocked;
        this.context = context;
    }

    @Override
    public void onFail(ApiError error) {
        this.user.blocked = this.wasBlocked;
        this.user.save();
        Toast.makeText(this.context, info.greensoft.igplus.R.string.request_failed_error, Toast.LENGTH_SHORT).show();
    }
}
