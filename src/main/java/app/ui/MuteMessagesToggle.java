/*
 * Writes the switch's new state into the thread, then posts a mute or unmute setting for the
 * thread id. No callback is passed, so nothing waits on the result.
 */
package app.ui;

import android.widget.CompoundButton;

// The switch that mutes or unmutes the thread's messages.
public final class MuteMessagesToggle implements CompoundButton.OnCheckedChangeListener {
    public final DirectThreadDetailsFragment fragment;

    public MuteMessagesToggle(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.thread.muted = isChecked;
        ThreadSettingRequest.post(this.fragment.session, this.fragment.threadId, isChecked ? "mute" : "unmute", null);
    }
}
