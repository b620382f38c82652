package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// Muting a post's owner from the feed menu: on success the owner is marked muted and the user is told.
public final class MuteCallback extends RequestCallback {
    public final PostActionMenu menu;

    public MuteCallback(PostActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onSuccess(Object result) {
        this.menu.media.getUser().isMuted = true;
        this.menu.media.notifyChanged();
        Toast.makeText(this.menu.activity, this.menu.activity.getString(R.string.mute_follow_muted_toast, this.menu.media.getUser().getUsername()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFail(ApiError error) {
        Toast.makeText(this.menu.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
