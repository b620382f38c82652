package app.ui;

import android.widget.CompoundButton;

// The live composer's mute switch: keeps whether live sound is muted.
public final class MuteSoundListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveComposerBar host;

    public MuteSoundListener(LiveComposerBar host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPrefsHolder.getInstance().getPrefs().edit().putBoolean("live_sound_muted", checked).apply();
    }
}
