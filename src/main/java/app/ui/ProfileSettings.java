package app.ui;

/** ProfileSettings. */
public class ProfileSettings {
}
