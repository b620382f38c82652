package app.ui;

// SKELETON
public enum InviteLinkBuilder {
    DEFAULT, SETTINGS
}
