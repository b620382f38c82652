package app.ui;

/** Where a close-friends toggle stands: on or off the list, or waiting for an add or remove to answer. */
public enum CloseFriendsState {
    ADDED,
    REMOVED,
    ADD_REQUESTED,
    REMOVE_REQUESTED
}
