package app.ui;

// Where an invite to the app is sent from.
public enum InviteLinkBuilder {
    DEFAULT, SETTINGS
}
