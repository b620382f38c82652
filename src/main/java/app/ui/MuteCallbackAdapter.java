package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/** Tells the viewer how a mute from a profile's menu went, and redraws the profile once it is muted. */
public final class MuteCallbackAdapter {
    private final ProfileOptionListener listener;

    public MuteCallbackAdapter(ProfileOptionListener listener) {
        this.listener = listener;
    }

    public void onMuted(User user) {
        ProfileActionContext owner = this.listener.owner;
        Toast.makeText(ProfileActionContext.getContext(owner), ProfileActionContext.getContext(owner).getString(R.string.mute_follow_muted_toast, user.getUsername()), Toast.LENGTH_SHORT).show();
        if (owner.mediaState != null) {
            owner.mediaState.notifyDataSetChanged();
        }
    }

    public void onError() {
        Toast.makeText(ProfileActionContext.getContext(this.listener.owner), R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
