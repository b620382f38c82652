package app.ui;

// Hears the contact point step's email and phone tabs switch (KeyboardMonitor), and the keyboard show and hide.
public interface ContactPointSwitcherListener {
    void onTabSwitched(KeyboardMonitor switcher);

    void onKeyboardShown();

    void onKeyboardHidden();
}
