package app.ui;

/** ProfileNavigator. */
public interface ProfileNavigator {
}
