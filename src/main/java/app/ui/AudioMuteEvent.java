package app.ui;

// Tells the call's session that the user's microphone is muted or not.
public final class AudioMuteEvent implements Event {
    public final boolean muted;

    public AudioMuteEvent(boolean muted) {
        this.muted = muted;
    }
}
