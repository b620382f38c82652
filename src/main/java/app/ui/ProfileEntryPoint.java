package app.ui;

// Where a screen opened from a profile was entered.
public enum ProfileEntryPoint {
    SELF_PROFILE
}
