package app.ui;

/** ProfileController. */
public class ProfileController {
}
