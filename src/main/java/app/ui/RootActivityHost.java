package app.ui;

// The root activity, which shows or hides its tab bar and bottom bar for a screen.
public interface RootActivityHost {
    void setTabBarVisibility(int visibility);

    void setBottomBarVisibility(int visibility);

    void setHostVisibility(int visibility);

    void onViewerPositionChanged(int position);
}
