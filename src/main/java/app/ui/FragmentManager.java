package app.ui;

// SKELETON
public class FragmentManager {
}
