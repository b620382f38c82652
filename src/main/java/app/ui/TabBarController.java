package app.ui;

// The app's bottom tab bar, as its host activity hands it to the screens in its tabs.
public final class TabBarController {
}
