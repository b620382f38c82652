/*
 * Each toggle first writes the new state into the fragment's thread model, so the screen sees it
 * without waiting, then posts the matching mute or unmute action for that thread with the
 * fragment's session.
 */
package app.ui;

import android.widget.CompoundButton;

// The switch that mutes or unmutes the thread's video-call notifications.
public final class MuteVideoCallToggle implements CompoundButton.OnCheckedChangeListener {
    public final DirectThreadDetailsFragment fragment;

    public MuteVideoCallToggle(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.thread.videoCallMuted = isChecked;
        ThreadSettingRequest.post(this.fragment.session, this.fragment.threadId, isChecked ? "mute_video_call" : "unmute_video_call", null);
    }
}
