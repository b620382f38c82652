package app.ui;

// How the sound button of a video shows: hidden, sound on or sound off.
public enum ButtonVisibility {
    HIDDEN,
    SOUND_ON,
    SOUND_OFF
}
