package app.ui;

// The activity that holds the app's tab bar.
public interface TabBarHost {
    TabBarController getTabBarController();
}
