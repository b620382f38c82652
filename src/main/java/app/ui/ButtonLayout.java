package app.ui;

// The button rows a terms screen can show.
public enum ButtonLayout {
    NONE,
    NO_BUTTON,
    TOS_TWO_BUTTON,
    TOS_THREE_BUTTON
}
