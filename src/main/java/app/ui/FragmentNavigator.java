package app.ui;

// SKELETON
public class FragmentNavigator {
}
