package app.ui;

import android.view.View;

import app.ui2.ImageViewLauncher;

// A long press on a joint live's avatars: the profile's picture is shown large.
public final class ProfileTagLongClickListener implements View.OnLongClickListener {
    public final UserDetailDelegate delegate;

    public ProfileTagLongClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onLongClick(View view) {
        ImageViewLauncher.launchImageViewer(this.delegate.actionsMenu, this.delegate.activity, this.delegate.getUser());
        return true;
    }
}
