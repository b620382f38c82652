package app.ui;

/** ProfileCallbacks. */
public class ProfileCallbacks {
}
