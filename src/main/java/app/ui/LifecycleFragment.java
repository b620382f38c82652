package app.ui;

// A sign-up step screen: its lifecycle listeners hear its view's and its own lifecycle (BaseFragment's), and it sets
// up the action bar over it.
public abstract class LifecycleFragment extends BaseFragment implements ActionBarConfigurator {
}
