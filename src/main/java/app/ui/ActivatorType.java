package app.ui;

// The kinds of account setup step that a feed megaphone's button starts.
public enum ActivatorType {
    CONTACT_IMPORTER_ACTIVATOR,
    COMPLETE_PROFILE_ACTIVATOR,
    ADD_PHONE_NUMBER_ACTIVATOR,
    FB_CONNECTED_ACTIVATOR,
    ADD_PROFILE_PHOTO_ACTIVATOR
}
