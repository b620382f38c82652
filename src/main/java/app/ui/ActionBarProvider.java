package app.ui;

// A half sheet that sets up the action bar of the screen it is shown in.
public interface ActionBarProvider extends ActionBarConfigurator {
}
