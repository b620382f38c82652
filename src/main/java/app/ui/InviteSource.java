package app.ui;

// Where an invite of friends was started from.
public enum InviteSource {
    SETTINGS,
    PROFILE
}
