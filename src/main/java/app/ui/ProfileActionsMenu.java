package app.ui;

/** ProfileActionsMenu. */
public class ProfileActionsMenu {
}
