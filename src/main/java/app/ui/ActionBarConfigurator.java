package app.ui;

// A screen that sets up the action bar when it is shown.
public interface ActionBarConfigurator {
    void configureActionBar(ActionBarHelper actionBarHelper);

    default void onActionBarHeightChanged(int height) {
    }
}
