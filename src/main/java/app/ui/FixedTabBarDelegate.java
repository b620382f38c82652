package app.ui;

// The screen behind a fixed tab bar: a tapped tab asks it to show that tab's page.
public interface FixedTabBarDelegate {
    void selectTab(int index);
}
