package app.ui;

// A screen pushed on the navigation stack with its own action bar, whose title tap scrolls it to the top.
public interface NavigationPresenter extends ActionBarConfigurator, BackPressListener {
}
