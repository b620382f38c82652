package app.ui;

// What the user did on a call, as the call's analytics log it.
public enum CallEvent {
    AUDIO_OFF,
    AUDIO_ON
}
