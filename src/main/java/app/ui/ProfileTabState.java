package app.ui;

/** ProfileTabState. */
public class ProfileTabState {
}
